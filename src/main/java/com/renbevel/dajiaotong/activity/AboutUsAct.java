/*
 * Shows the About Us page with the app version and two buttons. One opens a mail chooser for a
 * support address and the other opens the website in a browser; the back icon closes the page.
 */
package com.renbevel.dajiaotong.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.utiltools.DeviceUtil;
import com.renbevel.dajiaotong.utiltools.StringUtil;

public class AboutUsAct extends BaseActivity
{
	private ImageView backBtn;
	private Button btn_service,btn_site;//联系客服,进入官网
	private TextView title_text,tv_version_code;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us_activity);
		initCtrlView();
	}
	
	private void initCtrlView(){
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("关于大交通");
		
		tv_version_code = (TextView) findViewById(R.id.tv_version_code); 
		String version_name = DeviceUtil.getVersion(this);
		// The version text is set only when non-empty; otherwise the layout's own text stays.
		if(StringUtil.notEmptyOrNull(version_name)){
			tv_version_code.setText(version_name);
		}
		
		backBtn = (ImageView) findViewById(R.id.backBtn);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		
		btn_service = (Button) findViewById(R.id.btn_service);
		btn_service.setOnClickListener(this);
		
		btn_site = (Button) findViewById(R.id.btn_site);
		btn_site.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_service:
			sendEmail("");
			break;
		case R.id.btn_site:
			startBroswer();
			break;
		case R.id.backBtn:
			finish();
			break;
		}
	}
	
	
	/**
	 * phone_msg becomes the mail body; the only caller passes an empty string.
	 */
	private void sendEmail(String phone_msg){
		Intent intent = new Intent(Intent.ACTION_SEND); 
		intent.putExtra(Intent.EXTRA_EMAIL, new String[]{ "service@transit-app.example" });   
		intent.putExtra(Intent.EXTRA_SUBJECT, "大交通");

		intent.putExtra(Intent.EXTRA_TEXT, phone_msg);   
		intent.setType("application/octet-stream");      
		// This second setType replaces the first, so the chooser filters on "plain/text".
		intent.setType("plain/text");      
		startActivity(Intent.createChooser(intent, "Mail Chooser"));  
	}
	
	private void startBroswer(){
		Intent intent = new Intent();        
		// A VIEW action with an http URI lets the system pick a browser.
		intent.setAction("android.intent.action.VIEW");    
		Uri content_url = Uri.parse("http://www.transit-app.example");   
		intent.setData(content_url);  
		startActivity(intent);
	}
}
