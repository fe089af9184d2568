/*
 * Hosts the app's bottom tab bar and checks for a newer app version at start-up. onCreate hides
 * the title bar, stores screen metrics in static fields, adds the tabs and then queries the
 * version address. If the JSON reply has a Version higher than the installed version name, an
 * update dialog appears, and accepting it starts ApkUpdateService with the download address. The
 * tab image views are collected 300 ms later, once the widget holds its children.
 */
package com.renbevel.dajiaotong.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.custom.view.AnimationTabHost;
import com.renbevel.dajiaotong.net.AsyncHttp;
import com.renbevel.dajiaotong.net.CallbackHttp;
import com.renbevel.dajiaotong.net.ReqHttp;
import com.renbevel.dajiaotong.net.RespHttp;
import com.renbevel.dajiaotong.utils.ApkHelper;
import com.renbevel.dajiaotong.utils.Util;
import com.renbevel.dajiaotong.utiltools.NetworkUtils;

@SuppressWarnings("deprecation")
public class TabMainActivity extends TabActivity{

	//sys info 
	public static int SYS_SCREEN_WIDTH;	//屏幕宽度
	public static int SYS_SCREEN_HEIGHT;	// 屏幕高度
	
	public static int CONTACT_GROUP_LABLE;	//显示分组的宽度

	private AnimationTabHost mTabHost;
	private TabWidget mTabWidget;

	private ImageView[] views ;
	
	private int mExitCounter = 0;
	
	final String APK_LOAD_URL = "https://apk.app-vendor.example/Android/app.apk";
	final String URL_UPDATE_VER = "https://www.app-vendor.example/Version/Version.asp?ID=app_Android";		//更新版本地址

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // hide title bar
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.main_hometabhost);
		getSystemInfo(this);	//获取系统屏幕信息
		initTabView();
		updateVersion();
	}
	
	// 获取系统信息
	private void getSystemInfo(Activity act) {
		DisplayMetrics dm = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(dm);
		SYS_SCREEN_WIDTH = dm.widthPixels;
		SYS_SCREEN_HEIGHT = dm.heightPixels;
		// Integer division runs first. For a width of 1080, 1080 / 5 = 216 and 216 * 3 = 648,
		// about three fifths of the width.
		CONTACT_GROUP_LABLE = SYS_SCREEN_WIDTH / 5 * 3;
	}
	
	private void initTabView() {
		mTabWidget = (TabWidget) findViewById(android.R.id.tabs);
		mTabHost = (AnimationTabHost) findViewById(android.R.id.tabhost);

		// The Handler is built on the UI thread, so initBottomMenu runs there after the delay,
		// when initIndicator has already added the indicators it reads.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				initBottomMenu();
			}
		}, 300);
		
		initIndicator();
	}
	
	private void initIndicator() {
		// Each tab tag is the string form of the id given, so the tags are "0", "1" and "3" in
		// order, while the widget children are indexed 0 to 2.
		setIndicator(0, new Intent(this, MainActivity.class), R.drawable.tab_search_bg ,R.string.tab1);
		setIndicator(1, new Intent(this, FlightStatusActivity.class), R.drawable.tab_flight_bg ,R.string.tab2);

		setIndicator(3, new Intent(this, MyCenterAct.class), R.drawable.tab_mycenter_bg , R.string.tab4);
	}
	
	/**
	 * 效果是上图下文字
	 * 
	 * @param tabId
	 * @param intent
	 * @param image_id
	 * @param txt_id
	 */
	private void setIndicator(int tabId, Intent intent, int image_id, int txt_id) {
		// Inflated without a parent; addTab attaches it as the TabSpec indicator.
		View localView = LayoutInflater.from(this.mTabHost.getContext()).inflate(R.layout.tab_widget_view, null);

		ImageView img = (ImageView) localView.findViewById(R.id.main_activity_tab_image);
		img.setImageResource(image_id);

		TextView txt = (TextView) localView.findViewById(R.id.main_activity_tab_str);
		txt.setText(txt_id);

		String str = String.valueOf(tabId);
		TabHost.TabSpec localTabSpec = this.mTabHost.newTabSpec(str).setIndicator(localView).setContent(intent);
		this.mTabHost.addTab(localTabSpec);
	}

	/**
	 * 根据顺序获得底部导航条的图片id 默认从左到右 从0开始
	 * 
	 * @param index
	 * @param isSelect
	 *            是否被选择 选择时，返回_s,否则返回_n的图片
	 * @return
	 */
	protected int getImageId(int index, boolean isSelect) {
		// Any index other than 0 or 1 returns -1, including the tab tagged 3.
		int result = -1;
		switch (index) {
		case 0:
			if (isSelect) {
				result = R.drawable.tab_search_s;
			} else {
				result = R.drawable.tab_search_n;
			}
			break;

		case 1:			//航班动态
			if (isSelect) {
				result = R.drawable.tab_flight_s;
			} else {
				result = R.drawable.tab_flight_n;
			}
			break;
		
		}
		return result;
	}

	/**
	 * 初始化底部菜单
	 */
	protected void initBottomMenu() {
		// Each widget child is cast to LinearLayout, which holds only while every indicator comes
		// from tab_widget_view.
		int viewCount = mTabWidget.getChildCount();
		views = new ImageView[viewCount];

		for (int i = 0; i < views.length; i++) {
			LinearLayout v = (LinearLayout) mTabWidget.getChildAt(i);
			views[i] = (ImageView) v.findViewById(R.id.main_activity_tab_image);
		}
	}

	/**
	 * Only stored and read here; other code decides when to reset or increment it.
	 */
	public void setExitCounter(int exitCounter) {
		this.mExitCounter = exitCounter;
	}

	public void countExitCounter() {
		this.mExitCounter++;
	}

	public int getExitCounter() {
		return mExitCounter;
	}

	/*=========================================================
	 * 		版本更新
	 *=========================================================*/
	void updateVersion() {

		// A network state of 0 is taken as offline: a toast is shown and no request is sent.
		int netType = NetworkUtils.getNetworkState(this);
		if(netType == 0) {
			Util.showToast(this, "当前网络不可用，请检查网络连接");
		} else {
			ReqHttp req = new ReqHttp(URL_UPDATE_VER, null, ReqHttp.ReqType.ReqUpdateVer, 1);
			new AsyncHttp(this, req, new CallbackHttp() {
				
				@Override
				public void onDataRecv(RespHttp response) {
					if (response.getContent() != null) {
						String res = response.getContent();
						JSONObject obj;
						// A reply that fails to parse, or parses to null, ends the check silently.
						try {
							obj = JSONObject.parseObject(res);
						} catch (JSONException e) {
							return;
						}
						if (obj == null) {
							return;
						}
						// A missing Version field yields null, which is passed on unchanged.
						String strVer = obj.getString("Version");
						checkVersioin(strVer, APK_LOAD_URL);
					}
				}
			}).execute();
		}
	}

	void checkVersioin(String serverVer, String downUrl) {
		String appVer = ApkHelper.getVersionName(this);
		// A positive result means the server version is newer; an equal or older one shows
		// nothing.
		if (ApkHelper.compareVersion(serverVer, appVer) > 0) {// 新版本
			showDownLoad(downUrl);
		}
	}

	public void showDownLoad(final String downUrl) {
		// Not cancelable, so the back key cannot dismiss it; the negative button just closes it.
		Dialog dialog = new AlertDialog.Builder(this).setTitle("软件更新")
				.setMessage("检测到新版本，是否现在更新？")
				// 设置内容
				.setCancelable(false)
				.setPositiveButton("更新",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

								if (downUrl != null && downUrl.length() > 0) {
									startDownService(downUrl);
								} else {
									Util.showToast(TabMainActivity.this, "软件更新失败，下载地址有误");
								}
							}
						})
				.setNegativeButton("暂不更新",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						}).create();// 创建
		// 显示对话框
		dialog.show();
	}
	
	//启动下载服务
	String mApkUrl;
	void startDownService(String downUrl) {
		this.mApkUrl = downUrl;
		Intent it = new Intent(this, ApkUpdateService.class);
		// The service has to read this exact key spelling to get the address.
		it.putExtra("down_apk_ulr", mApkUrl);
		startService(it);
	}
	
	void Debug(String info) {
	}
}
