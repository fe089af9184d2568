/*
 * Serves as the base for the app's activities. It builds the shared waiting dialog in onCreate,
 * records destruction in isClosed, and offers toast and query-string helpers. Its empty onClick
 * lets subclasses register themselves as click listeners and override only what they need.
 */
package com.renbevel.dajiaotong.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.custom.view.MyToast;
import com.renbevel.dajiaotong.utils.Util;

/**
 * 界面基类：等待框、自定义Toast、请求参数拼接
 * 
 */
public class BaseActivity extends Activity implements View.OnClickListener {

	protected AlertDialog pd; // 等待框，super.onCreate之后可用
	protected boolean isClosed = false; // 界面是否已销毁

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pd = Util.getCustProcDlg(getString(R.string.pull_and_wait), this);
	}

	@Override
	protected void onDestroy() {
		// Set before super.onDestroy, so callbacks arriving during or after teardown can check it.
		isClosed = true;
		super.onDestroy();
	}

	/**
	 * 是否全屏，须在setContentView之前调用
	 * 
	 * @param flag
	 *            1 全屏
	 */
	protected void isFull(int flag) {
		if (flag == 1) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	/**
	 * 显示自定义Toast
	 */
	protected void showToast(String msg, MyToast.MyToastType type) {
		MyToast.Show(this, msg, type);
	}

	/**
	 * 拼接请求参数 key1=value1&key2=value2
	 */
	protected String getParam(String[] key, String[] value) {
		StringBuffer sb = new StringBuffer();
		// Loops over value.length, so key needs at least as many entries and at least one pair is
		// expected. With keys {"a","b"} and values {"1","2"}, the buffer holds "a=1&b=2&" and the
		// last character is cut to give "a=1&b=2". Values are appended as they are, without URL
		// encoding.
		for (int i = 0; i < value.length; i++) {
			sb.append(key[i]);
			sb.append("=");
			sb.append(value[i]);
			sb.append("&");
		}
		return sb.toString().subSequence(0, sb.toString().length() - 1).toString();
	}

	@Override
	public void onClick(View v) {
	}
}
