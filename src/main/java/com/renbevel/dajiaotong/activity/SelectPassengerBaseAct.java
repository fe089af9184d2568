/*
 * Base screen for choosing passengers: it inflates the shared layout, wires the back button to
 * finish, and keeps the list, confirm and add views for subclasses. onCreate calls initCtrlView
 * before fetchData, so an overriding fetchData can already use those views. It also offers a
 * content/progress switch and a single progress dialog that is reused between calls and dismissed
 * on destroy.
 */
package com.renbevel.dajiaotong.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.custom.view.TopTitle;
import com.renbevel.dajiaotong.utils.Util;

public class SelectPassengerBaseAct extends BaseActivity {
	/**
	 * One dialog instance, handed back to Util on each show so it can be reused instead of
	 * stacked.
	 */
	AlertDialog mProcDialog;

	TopTitle mTopTitle;
	ListView mListPassenger;
	Button mBtnConfirm;
	Button mAddNewPassenger;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.select_passenger_act);
		initCtrlView();
		fetchData();
	}

	void initCtrlView() {
		mTopTitle = (TopTitle) findViewById(R.id.topTitle);
		mTopTitle.setOnBackListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mAddNewPassenger = (Button) findViewById(R.id.btnAddNewPassenger);
		mListPassenger = (ListView) findViewById(R.id.lvPassenger);
		mBtnConfirm = (Button) findViewById(R.id.btnConfirm);
	}

	/**
	 * Does nothing here; it is the hook that subclasses override to start loading.
	 */
	void fetchData() {

	}

	/**
	 * 切换显示内容/进度条
	 * */
	void toggleShowContent(boolean showContent) {
		// Exactly one of the two panels is visible: false shows the progress view, true shows the
		// content.
		findViewById(R.id.partContent).setVisibility(
				showContent ? View.VISIBLE : View.GONE);
		findViewById(R.id.progress).setVisibility(
				showContent ? View.GONE : View.VISIBLE);

	}

	void showProcDlg(String msg) {
		// Passes the current dialog in and stores whatever Util returns, so later calls and
		// hideProcDlg use the same instance.
		mProcDialog = Util.showCustProcDlg(mProcDialog, msg, this);
	}

	void showProcDlg(int msgId) {
		mProcDialog = Util.showCustProcDlg(mProcDialog, msgId, this);
	}

	void hideProcDlg() {
		// hide keeps the dialog for reuse; only onDestroy dismisses it for good.
		if (mProcDialog != null)
			mProcDialog.hide();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mProcDialog != null)
			mProcDialog.dismiss();
	}

}
