/*
 * Shows a train-ticket booking web page inside a WebView, for the departure and arrival station,
 * train number and date passed in the launching Intent. onCreate reads those extras through
 * setupView, URL-encodes the station names and builds the page address with a code from JsonNet.
 * loadurl queues a message that shows a spinner dialog, then loads the address on the UI thread.
 * The WebView client dismisses the spinner when a page finishes, and the back key walks the web
 * history before closing the screen.
 */
package com.renbevel.dajiaotong.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.utils.JsonNet;

import java.net.URLEncoder;

public class BookTicketTrainAct extends BaseActivity implements View.OnClickListener{
	
	public static final String TAG="BookTicketTrainAct";
	private ImageView backBtn;
	private TextView title_text;
	private ImageView aboutBtn;
	LayoutInflater inflater;
	
	WebView mWebView;
	String voteId;
	ProgressDialog pd;
	
	String[] requestResult = new String[2];
	private String DepName;
	private String ArrName;
	private String TrainNum;
	private String DepDate;
	String url;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
		setContentView(R.layout.book_ticket_train_activity);
        // Must run before the encoding below, since it is setupView that fills the four fields
        // from the Intent extras.
        setupView();
        String code = JsonNet.getKey_Train(BookTicketTrainAct.this);
        // Only the station names are encoded, because they may hold non-ASCII text; if encoding
        // fails the exception is printed and the unencoded value stays in the field.
        try {
			DepName=URLEncoder.encode(DepName, "UTF-8");
			ArrName=URLEncoder.encode(ArrName, "UTF-8");
        } catch (Exception e) {
    			e.printStackTrace();
    	};
        
        // TrainNum and DepDate go in exactly as received, so a DepName of "北京" becomes
        // "%E5%8C%97%E4%BA%AC" while the date keeps its original characters.
        url="http://m.changxing.example/WebTicket/web/login.asp?DepName="+DepName+"&ArrName="+ArrName+"&TrainNum="+TrainNum+"&DepDate="+DepDate+"&Code="+code;
        loadurl(mWebView,url);
	}
	
	private void setupView()
	{
		pd=new ProgressDialog(this);
		
		Intent intent=getIntent();
		DepName=intent.getStringExtra("DepName");
		ArrName=intent.getStringExtra("ArrName");
		TrainNum=intent.getStringExtra("TrainNum");
		DepDate=intent.getStringExtra("DepDate");
		
		 backBtn = (ImageView) findViewById(R.id.backBtn);
		 backBtn.setVisibility(View.VISIBLE);
		 backBtn.setOnClickListener(this);
	     title_text = (TextView) findViewById(R.id.title_text);
	     title_text.setText("预订火车票");
	     aboutBtn = (ImageView) findViewById(R.id.aboutBtn);
	     aboutBtn.setVisibility(View.INVISIBLE);

	     mWebView = (WebView) findViewById(R.id.mwebview);
	     mWebView.getSettings().setJavaScriptEnabled(true);  
	     mWebView.setScrollBarStyle(0);  
	     // The client keeps later link clicks in this WebView and closes the progress dialog when
	     // each page finishes loading.
	     mWebView.setWebViewClient(new MyWebViewClient(this,mWebView));
	     
	     pd = new ProgressDialog(this);
		 pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		 pd.setMessage("数据载入中，请稍候！");
	}
	
	Handler handler=new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
        	 if (!Thread.currentThread().isInterrupted()) {
        		 // What 0 shows to 1 hides; loadurl sends only 0, and the dismissal comes from
        		 // onPageFinished or the back key.
        		 switch (msg.what) {
                 case 0:
                  	  pd.show();
		     		  // Called after show, so this custom layout replaces the dialog's content
		     		  // that was set up when it was shown.
		     		  pd.setContentView(R.layout.my_progress_dialog);
                     break;
                 case 1:
			        	 pd.dismiss();
			         	 break;       
        		 }
            }
        	super.handleMessage(msg);
        }
    };
    
 
        
    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;		
		default:
			break;
		}
	}
   
     
    public class MyWebViewClient extends WebViewClient {
    	private Context con;
    	public MyWebViewClient(Context con,WebView web)
    	{
 
    		this.con=con;
    		
    	}
 
 
    	   @Override 
    	   public boolean shouldOverrideUrlLoading(WebView view, String url) {
    	           view.loadUrl(url);
    	           return true;
    	   }

    	   @Override
    	   public void onPageStarted(WebView view, String url, Bitmap favicon) {
    	           super.onPageStarted(view, url, favicon);
    	   }

    	   @Override
    	   public void onPageFinished(WebView view, String url) {
    	 
    	           // Runs for every finished page, including redirects, so the spinner from the
    	           // first load closes on the first completed page.
    	           pd.dismiss();
    	           super.onPageFinished(view, url);
    	   }

    	   @Override
    	   public void onLoadResource(WebView view, String url) {
    	           super.onLoadResource(view, url);
    	   }
    }
    
    
    public void loadurl(final WebView view,final String url)
    {
    	// The worker thread only queues two UI-thread tasks: the show message is queued first, so
    	// the spinner appears before loadUrl runs.
    	new Thread(){
    		@Override
    		public void run(){
    		   //加载需要显示的网页
    		   handler.sendEmptyMessage(0);
    		   // WebView methods run on the UI thread only.
    		   view.post(new Runnable() {
    			   public void run() {
    				   view.loadUrl(url);
    			   }
    		   });
    		}
    	}.start();
    }
    
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
    	// Returning true tells the system the back key was handled here.
    	boolean flag = true;
		// Back first steps through the page history; after two in-page navigations, two presses go
		// back and the third closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
			mWebView.goBack();
		} else if(keyCode == KeyEvent.KEYCODE_BACK) {
			pd.dismiss();
			finish();
		}else{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}  
     
}
