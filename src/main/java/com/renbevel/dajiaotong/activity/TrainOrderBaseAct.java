/*
 * Base screen for train order pages. It loads the order layout and binds the captcha image and
 * input, the welcome name, and a ViewPager of order pages whose dots indicator follows the
 * selected page. It also wires the submit and captcha-refresh buttons, though onClick here acts
 * only on the back button and lets other ids fall to the default case. Helpers switch between the
 * progress view, the content part and an error tip, and between the captcha spinner and its image.
 */
package com.renbevel.dajiaotong.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.app.MyApp;
import com.renbevel.dajiaotong.custom.view.DotsIndicator;
import com.renbevel.dajiaotong.custom.view.TopTitle;
import com.renbevel.dajiaotong.utils.Util;

/**
 * 订单 基类
 * 
 ***/
public class TrainOrderBaseAct extends BaseFragActivity implements View.OnClickListener 
{
	/**
	 * Created in initCtrlView but not shown or dismissed by this class.
	 */
	ProgressDialog pd;
	TextView tv_total;
	ViewPager mViewPager;
	EditText etPassCode;
	ImageView ivPassCode;
	DotsIndicator mDotsIndicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.train_order);
		
		initCtrlView();
	}
	
	/**
	 * 显示错误
	 * 
	 ***/
	void showEmptyTip(int errorTipRes)
	{
		TextView tv_tipEmpty = (TextView) findViewById(R.id.tipEmpty);
		tv_tipEmpty.setText(errorTipRes);
		tv_tipEmpty.setVisibility(View.VISIBLE);
		// The tip replaces both the content part and the progress view, so only the message stays
		// visible.
		findViewById(R.id.partContent).setVisibility(View.GONE);
		findViewById(R.id.progress).setVisibility(View.GONE);
	}
	
	void initCtrlView() 
	{
		pd = new ProgressDialog(this);
		TopTitle topTitle = (TopTitle) findViewById(R.id.topTitle);
		topTitle.setOnBackListener(this);
		topTitle.setOnAboutListener(this);
		
		ivPassCode = (ImageView) findViewById(R.id.imagePassCode);  // 验证码
		etPassCode = (EditText) findViewById(R.id.etPassCode); // 验证码输入
		
		TextView txtWelcome = (TextView) findViewById(R.id.txtWelcome);
		// Shows the user name held by the application instance.
		txtWelcome.setText(MyApp.getInstance().getUserName());
		
		mViewPager = (ViewPager) findViewById(R.id.orderPager);
		mViewPager.setPageMargin(10);
		mViewPager.setOnPageChangeListener(pageChangeListener);
		
		mDotsIndicator = (DotsIndicator) findViewById(R.id.dots_indicator);

		findViewById(R.id.btnSubmit).setOnClickListener(this);
		
		findViewById(R.id.btnChangeRandom).setOnClickListener(this);
		
		tv_total = (TextView) findViewById(R.id.orderSum);
	}
	
	/**
	 * Only onPageSelected acts: it moves the indicator focus to the selected index so the dots
	 * stay in step with the pages.
	 */
	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			mDotsIndicator.setFocuseByIndex(position);
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}
		
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) {
		case R.id.btnBack: 
			//回到前一页面
			finish();
			break;
	
		default:
			break;
		}
	}
	
	/**
	 * With true the content shows and the progress hides, and false does the reverse. The error
	 * tip is left untouched, so a tip from showEmptyTip stays visible.
	 */
	void toggleShowContent(boolean flag) {
		findViewById(R.id.progress).setVisibility(flag ? View.GONE : View.VISIBLE);
		findViewById(R.id.partContent).setVisibility(flag ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * 验证码显示
	 * 
	 ***/
	void showPassCode(boolean isShow, Bitmap bmp) 
	{
		// With isShow false only the spinner appears and the current bitmap stays until a new one
		// is set.
		if (isShow)
		{
			findViewById(R.id.procPassCode).setVisibility(View.INVISIBLE);
			ivPassCode.setImageBitmap(bmp);
		} 
		else 
		{
			findViewById(R.id.procPassCode).setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Logs with a "TrainOrder: " prefix, and only when Util reports debug mode.
	 */
	void Debug(String info)
	{
		if (Util.isDebugMode())
		{
			Util.Debug("TrainOrder: " + info);
		}
	}
	
	void Log2File(final String filePath, final String info)
	{
	}
}
