/*
 * Ties an optional waiting dialog to a loopj request: it is shown on start and cancelled on
 * finish, and a failure shows a toast using the dialog's context.
 */
package com.renbevel.dajiaotong.net;

import android.app.AlertDialog;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.renbevel.dajiaotong.utils.Util;

/**
 * 请求期间显示等待对话框，失败时提示
 */
public class DefaultLoopJHandler extends AsyncHttpResponseHandler {

	private AlertDialog mDialog;

	public DefaultLoopJHandler(AlertDialog dialog) {
		mDialog = dialog;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (mDialog != null) {
			mDialog.show();
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		if (mDialog != null) {
			mDialog.cancel();
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		// Without a dialog there is no context for the toast, so a failure stays silent.
		if (mDialog != null) {
			Util.showToast(mDialog.getContext(), "网络连接失败，请稍后重试");
		}
	}
}
