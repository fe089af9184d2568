/*
 * Shows the app version, then after 1.5 seconds opens the guide, the update notes or the main
 * tabs, and finishes itself. The choice is read from djtConfig before the delay, and LastVersion
 * is overwritten at once so the next launch compares against this one.
 */
package com.renbevel.dajiaotong.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.utiltools.DeviceUtil;

/**
 * 启动页：首次运行进入新手引导（NavigationImageFragment 结束时把 IsShowNavigation 置为 false），之后版本与上次启动时不同则先看更新说明（UpdateLogActivity），否则直接进入主界面。
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_activity);
		String version = DeviceUtil.getVersion(this);
		((TextView) findViewById(R.id.tv_version)).setText("V" + version);
		SharedPreferences sp = getSharedPreferences("djtConfig", MODE_PRIVATE);
		final boolean showNavigation = sp.getBoolean("IsShowNavigation", true);
		// The default is the current version, so a first run never selects the update log; a
		// stored "1.2" with current "1.3" does, unless the guide is still due.
		final boolean showUpdateLog = !version.equals(sp.getString("LastVersion", version));
		sp.edit().putString("LastVersion", version).commit();
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(SplashActivity.this, showNavigation ? NavigationPageActivity.class
						: showUpdateLog ? UpdateLogActivity.class : TabMainActivity.class));
				finish();
			}
		}, 1500);
	}
}
