/*
 * Shows short toasts with the mytoast layout, where the tip background depends on success, warn or
 * error. One static Toast is created on first use and reused. Each call inflates a new view, fills
 * it, and sets it on that shared toast before showing it.
 */
package com.renbevel.dajiaotong.custom.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renbevel.dajiaotong.R;

/**
 * 自定义Toast显示
 *
 */
public class MyToast extends Toast {

	public MyToast(Context context) {
		super(context);
	}

	/**
	 * This is shared by every call and built with the Context of the first caller.
	 */
	static Toast toast = null;
	
	/**
	 * Toast显示方式类型枚举类
	 *
	 */
	public enum MyToastType {
		success, warn, error
	}

	/**
	 * 显示提示框
	 * @param mContext     context对象
	 * @param s                    提示内容
	 * @param type              显示类型 ：分为success和 warn 和error
	 */
	public static void Show(Context mContext, String s, MyToastType type) {
		Toast mToast = structToast(mContext, s, type);
		mToast.show();
	}

	// 构造自定义Toast
	private static Toast structToast(Context mContext, String s,
			MyToastType type) {
		// The Toast is created only once; later calls replace its view, so a newer message
		// replaces the older one's content.
		if (toast == null) {
			toast = new Toast(mContext);
		}
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.mytoast, null);
		// 设置背景图片
		TextView tv_tip = (TextView) view.findViewById(R.id.tv_tip);
		// A null type throws NullPointerException here, because switch on an enum dereferences it.
		switch (type) {
		case success:
			tv_tip.setBackgroundResource(R.drawable.toast_tip_success);
			break;
		case warn:
			tv_tip.setBackgroundResource(R.drawable.toast_tip_warn);
			break;
		case error:
			tv_tip.setBackgroundResource(R.drawable.toast_tip_error);
			break;
		}

		TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
		tv_text.setText(s);
		toast.setView(view);
		toast.setDuration(Toast.LENGTH_SHORT);
		return toast;
	}
}
