package com.renbevel.dajiaotong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.utiltools.DeviceUtil;

/**
 * 启动页：首次运行进入新手引导（NavigationImageFragment 结束时把 IsShowNavigation 置为 false），之后直接进入主界面。
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_activity);
		((TextView) findViewById(R.id.tv_version)).setText("V" + DeviceUtil.getVersion(this));
		final boolean showNavigation = getSharedPreferences("djtConfig", MODE_PRIVATE).getBoolean("IsShowNavigation", true);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(SplashActivity.this, showNavigation ? NavigationPageActivity.class : TabMainActivity.class));
				finish();
			}
		}, 1500);
	}
}
