/*
 * Shows the About screen as a list whose rows come from a string-array resource. Tapping a row
 * opens feedback, the navigation guide, the about-us page or a recommended ad wall; row 2 instead
 * toggles following an official Weibo account. The follow path starts in attentionDJTWeibo. If no
 * valid stored token exists, SSO authorization starts, and its listener saves the token and calls
 * sendAttentionWeibo. That method runs a background POST, saves the new follow flag, and messages
 * the handler, which shows a toast and refreshes the list so row 2's icon matches the saved flag.
 */
package com.renbevel.dajiaotong.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.net.MyCookieHttpClient;
import com.renbevel.dajiaotong.utils.ConfigSPUtil;
import com.renbevel.dajiaotong.utils.Util;
import com.punchbox.PunchBox;
import com.punchbox.exception.PBException;
import com.punchbox.listener.AdListener;
import com.punchbox.request.RecommendedRequest;
import com.punchbox.view.RecommendedView;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.sso.SsoHandler;
import com.weibo.sdk.android.util.AccessTokenKeeper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AboutAct extends BaseActivity implements AdListener{
	
	private ImageView backBtn;
	private TextView title_text;
	private LayoutInflater inflater;
	private ProgressDialog pd;
	MAdapter mAdapter;
	
	private Weibo mWeibo; 
	private Oauth2AccessToken mAccessToken; 
	private SsoHandler mSsoHandler;
	
	/**
	 * Set in onPreExecute and cleared in onPostExecute, both on the UI thread; while true,
	 * sendAttentionWeibo refuses to start a second request.
	 */
	private boolean isRequesting=false;
	
	private PunchBox mPB;
	//立即届购广告
	private static String mPunchBoxID = "YOUR_PUNCHBOX_APP_ID";
	//admobi ID
	private static String mAdMobiID = "YOUR_ADMOBI_APP_ID";
	//推荐墙
	private RecommendedView mRecomView = null;
	
	
	/**
	 * Bundle key that carries the toast text from the background task to the handler.
	 */
	private String key_msg = "key_msg";
	/**
	 * The only message code the handler reacts to.
	 */
	public static final int msg_what_attentioned = 7;
	
	/**
	 * Created with the activity, so it runs handleMessage on the thread that built it;
	 * doInBackground uses it to reach the UI, since toasts and adapter updates must not run on the
	 * worker thread.
	 */
	Handler handler = new Handler() {
	    @Override
	    public void handleMessage(Message msg) {
	      switch (msg.what) {
	      case msg_what_attentioned:
	    	String msg_handler = msg.getData().getString(key_msg);
	      	Toast.makeText(AboutAct.this, msg_handler, Toast.LENGTH_SHORT).show();
	      	
	      	// Rebinds every row, so getView re-reads the saved follow flag for row 2.
	      	mAdapter.notifyDataSetChanged();
	        }
	    }
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
		initCtrlView();
	}
	
	private void initCtrlView(){
		inflater=LayoutInflater.from(this);
		pd=new ProgressDialog(this);
		
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("关于");
		
		backBtn = (ImageView) findViewById(R.id.backBtn);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		
		//立即届购jar
		mPB = PunchBox.getInstance();
		// Must run before getRecommended calls loadAd on the recommended view.
		mPB.init(this, mPunchBoxID, mAdMobiID, "1.0");
		
		//推荐墙
		mRecomView = (RecommendedView)this.findViewById(R.id.recommendedview);
		
		// SsoHandler needs this instance in getAccessToken.
		mWeibo = Weibo.getInstance("YOUR_WEIBO_APP_KEY", "http://open.weibo.com/apps/YOUR_WEIBO_APP_ID/privilege/oauth",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		
		ListView lvAboutList=(ListView) findViewById(R.id.lvAboutList);
		
		mAdapter=new MAdapter();
		lvAboutList.setAdapter(mAdapter);
		lvAboutList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent=null;
				// Positions follow the order of the aboutActItems array, so reordering that array
				// changes which action a row triggers; rows 2 and 4 leave intent null, so the
				// check below skips startActivity.
				if(arg2==0)
				{
					intent=new Intent();
					intent.setClass(getApplicationContext(), FeedBackAct.class);
				}
				else if(arg2==1)
				{
					intent=new Intent();
					intent.putExtra("launchByAbout",true);
					intent.setClass(getApplicationContext(), NavigationPageActivity.class);
				}
				else if(arg2==2)//微博关注大交通网
				{
					attentionDJTWeibo();
				}
				else if(arg2==3)
				{
					intent=new Intent();
					intent.setClass(getApplicationContext(), AboutUsAct.class);
				}
				else if(arg2==4){
					getRecommended(arg0);
				}
				if(intent != null)
				{
					startActivity(intent);
				}
			}
		});
		
	}
	
	//推荐墙
	public void getRecommended(View v) {
		// When the layout has no such view, tapping the row does nothing; otherwise this activity
		// receives the ad callbacks, which are all empty.
		if (mRecomView != null) {
			RecommendedRequest request = new RecommendedRequest();
			mRecomView.setAdListener(this);
			mRecomView.loadAd(request);
		}
	}
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		}
	}
	class MAdapter extends BaseAdapter
	{
		private String[] about_items=null;
		
		public MAdapter() {
			about_items=getResources().getStringArray(R.array.aboutActItems);
		}
		@Override
		public int getCount() {
			return about_items.length;
		}

		@Override
		public Object getItem(int position) {
			return about_items[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			String item_name=(String) getItem(position);
			
			if (convertView == null) 
			{
				convertView=inflater.inflate(R.layout.about_act_item, null);
			}
			// With 5 items, row 0 gets the top background, row 4 the bottom one and rows 1 to 3
			// the middle one; with a single item, position 0 wins and gets the top background.
			if (position == 0)
			{
				convertView.setBackgroundResource(R.drawable.main_more_list_top_bg);
			} else if (position == getCount() - 1)
			{
				convertView.setBackgroundResource(R.drawable.main_more_list_bottom_bg);
			} else
			{
				convertView.setBackgroundResource(R.drawable.main_more_list_middle_bg);
			}
			ImageView ivAboutHead=(ImageView) convertView.findViewById(R.id.ivAboutHead);
			ImageView ivAboutGo=(ImageView) convertView.findViewById(R.id.ivAboutGo);
			TextView tvAboutName=(TextView) convertView.findViewById(R.id.tvAboutName);
			
			// Recycled views can land on any row, so the else branch resets both icons; otherwise
			// row 2's follow icons would show on other rows.
			if(position == 2){//微博关注
				ivAboutHead.setBackgroundResource(R.drawable.icon_sina);
				boolean isAttentionDJT=ConfigSPUtil.getIsAttentionDJT(AboutAct.this);
				//只是显示一个是否关注大交通网
				if(isAttentionDJT){
					ivAboutGo.setBackgroundResource(R.drawable.bn_yes_bg);
				}else{
					ivAboutGo.setBackgroundResource(R.drawable.bn_no_bg);
				}
			}
			else{
				ivAboutHead.setBackgroundResource(0);
				ivAboutGo.setBackgroundResource(R.drawable.detail_profile_go);
			}
			
			tvAboutName.setText(item_name);
			
			return convertView;
		}
	}
	
	
	//关注大交通微博
	private void attentionWeibo(final boolean attentionY2N) {
		new AsyncTask<Void, Void, Void>() {
        	protected void onPreExecute() {
        		// Runs on the UI thread before doInBackground, so the flag is set before a second
        		// tap can pass the check in sendAttentionWeibo.
        		AboutAct.this.isRequesting = true;
        		pd.show();
        	}
			@Override
			protected Void doInBackground(Void... params) {
				//关注微博	access_token uid
				Message msg = new Message();
				msg.what = msg_what_attentioned;
				Bundle bundle = new Bundle(); 
				
				List<NameValuePair> form = new ArrayList<NameValuePair>();
				form.add(new BasicNameValuePair("access_token", mAccessToken.getToken()));
				form.add(new BasicNameValuePair("uid","2727082563"));
				form.add(new BasicNameValuePair("screen_name", "大交通网"));
				
				String url;
				if(attentionY2N){
					url = "https://api.weibo.com/2/friendships/create.json";
				}else{
					url = "https://api.weibo.com/2/friendships/destroy.json";
				}
				
				String res_json = MyCookieHttpClient.getInstance(AboutAct.this, null)
						.httpsPost(url, form, null);
				
				// A null response means the request failed: the saved flag stays and a message is
				// posted.
				if(res_json == null){
					bundle.putString(key_msg, "操作失败");
					
					msg.setData(bundle);
					handler.sendMessage(msg);
				}
				else{
					// Only the "id" field is read; a non-empty id counts as success.
					String id = JSONObject.parseObject(res_json).getString("id");//只获得id
					
					// With a missing or empty id, no flag is saved and no message is sent, so no
					// toast appears; onPostExecute still closes the dialog.
					if(id==null||"".equals(id)){
					}else{
						if(attentionY2N){
							bundle.putString(key_msg, "关注成功");
							// The saved flag equals the requested state, so the next tap sends the
							// opposite request.
							ConfigSPUtil.saveIsAttentionDJT(AboutAct.this, attentionY2N);
						}
						else{
							bundle.putString(key_msg, "取消关注成功");
							ConfigSPUtil.saveIsAttentionDJT(AboutAct.this, attentionY2N);
						}
						
						msg.setData(bundle);
						handler.sendMessage(msg);
					}
				}
				
				return null;
			}
			protected void onPostExecute(Void result) {
				AboutAct.this.isRequesting=false;
	    		pd.dismiss();
			}
        }.execute();
	}

	@Override
	public void onReceiveAd() {}

	@Override
	public void onFailedToReceiveAd(PBException error) {}

	@Override
	public void onPresentScreen() {}

	@Override
	public void onDismissScreen() {}

	/**
	 * If the token is not valid, getAccessToken starts authorization and returns false; the
	 * request is then sent from AuthDialogListener.onComplete.
	 */
	void attentionDJTWeibo()
	{
		if(getAccessToken())
		{
			sendAttentionWeibo();
		}
	}
	void sendAttentionWeibo()
	{
		// A followed state sends an unfollow, anything else sends a follow.
		boolean isAttentionDJT=ConfigSPUtil.getIsAttentionDJT(AboutAct.this);
		
		if(!isRequesting)
		{
			if(isAttentionDJT){
				attentionWeibo(false);
			}else{
				attentionWeibo(true);
			}
		}
		else
		{
			Util.showToast(AboutAct.this, "正在发送请求");
		}
	}
	void afterAttenionDJTWeibo()
	{
		
	}
	
	/**
	 * Returns true only for a stored, still-valid token; otherwise it starts SSO authorization and
	 * returns false at once.
	 */
	boolean getAccessToken()
	{
		boolean result=false;
		mAccessToken = AccessTokenKeeper.readAccessToken(this);
		if (mAccessToken.isSessionValid()) {
			String format = "access_token \u4ecd\u5728\u6709\u6548\u671F\u5185,\u65E0\u9700\u518D\u6B21\u767B\u5F55 naccess_token:"
					+ mAccessToken.getToken() + ", \u6709\u6548\u671F\uff1A" + mAccessToken.getExpiresTime();
			result=true;
		} 
		else 
		{
			// Kept in a field so onActivityResult can hand it the authorization result.
			mSsoHandler = new SsoHandler(this, mWeibo);
			mSsoHandler.authorize(new AuthDialogListener(),null);
		}
	
		return result;
	}
	
	class AuthDialogListener implements WeiboAuthListener {

		@Override
		public void onComplete(Bundle values) {
			String token = values.getString("access_token");
			String expires_in = values.getString("expires_in");
			mAccessToken = new Oauth2AccessToken(token, expires_in);
			// An invalid token from the callback is neither stored nor used, so no request
			// follows.
			if (mAccessToken.isSessionValid()) {
				AccessTokenKeeper.keepAccessToken(AboutAct.this, mAccessToken);
				
				//获得授权后发送关注请求
				sendAttentionWeibo();
			}
		}

		@Override
		public void onError(WeiboDialogError e) {
			// On any auth failure only a long toast is shown; no follow request is sent.
			Toast.makeText(getApplicationContext(),
					"微博认证错误 : " + e.getMessage(), Toast.LENGTH_LONG).show();
		}

		@Override
		public void onCancel() {
			Toast.makeText(getApplicationContext(), "取消", Toast.LENGTH_LONG)
					.show();
		}

		@Override
		public void onWeiboException(WeiboException e) {
			Toast.makeText(getApplicationContext(),
					"微博认证异常：" + e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// SSO authorization returns through the activity result; forwarding it lets the SsoHandler
		// finish and call AuthDialogListener.
		if (mSsoHandler != null) {
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

}
