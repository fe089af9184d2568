/*
 * A waiting dialog built on the progress_dlg layout, showing a prompt message in tvWaitPromp. Only
 * the theme-and-message constructor supplies a message. onCreate writes it into the text view, and
 * setPrompMsg can change it afterwards.
 */
package com.renbevel.dajiaotong.custom.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;

/**
 * 友好等待框
 * 
 * 
 */
public class MyAlertDialog extends AlertDialog {

	String msg; // 提示字符
	TextView waitMsg;

	protected MyAlertDialog(Context context) {
		super(context);
	}

	public MyAlertDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public MyAlertDialog(Context context, int theme,String msg) {
		super(context, theme);
		this.msg = msg;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.progress_dlg);
		// Without a message, waitMsg stays null, so later setPrompMsg calls have no effect.
		if (msg != null) {
			waitMsg = (TextView) findViewById(R.id.tvWaitPromp);
			waitMsg.setText(msg);
		}
	}

	public void setPrompMsg(String msg) {
		if (waitMsg != null)
			waitMsg.setText(msg);
	}
	
	
}
