/*
 * A yes/no dialog that uses a caller-supplied layout, puts msg into that layout's tv_message view
 * and sends clicks on btn_yes and btn_no to doOk or undo before dismissing. The layout must
 * contain all three ids, or onCreate fails with a null view. Callers go through showMyDialog so
 * that the window is made transparent and untitled before display and the dialog becomes
 * non-cancelable, leaving the two buttons as the way to close it.
 */
package com.renbevel.dajiaotong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;

public class NormalDialog extends Dialog {

	private int layout;
	private MyDialogCallBack myCallBack;
	private String msg;

	/**
	 * Both methods run before dismiss(), so they execute while the dialog is still showing.
	 */
	public interface MyDialogCallBack {
		void doOk();

		void undo();
	}

	public NormalDialog(Context context, int layout,
			MyDialogCallBack myCallBack, String msg) {
		super(context);
		this.layout = layout;
		this.myCallBack = myCallBack;
		this.msg = msg;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout);

		// 设置提示信息
		TextView tv_message = (TextView) findViewById(R.id.tv_message);
		tv_message.setText(msg);

		// 确定按钮
		Button btn_yes = (Button) findViewById(R.id.btn_yes);
		btn_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myCallBack.doOk();
				dismiss();
			}
		});

		// 取消按钮
		Button btn_no = (Button) findViewById(R.id.btn_no);
		btn_no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				myCallBack.undo();
				dismiss();
			}
		});
	}

	@Override
	protected void onStop() {
		Log.d("TAG", "releaseDialog is dismiss!");

	}

	public void showMyDialog() {
		getWindow().setBackgroundDrawableResource(android.R.color.transparent); // 将大背景设为透明
		// Must come before the content is set, which first happens in onCreate during show().
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		show();
		setCancelable(false);
	}
}
