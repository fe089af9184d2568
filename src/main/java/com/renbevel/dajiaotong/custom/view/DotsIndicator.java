/*
 * Horizontal, centred row of ImageView dots whose count and highlighted position come from XML
 * attributes or from setupDots and setFocuseByIndex. setupDots must run before focus is set,
 * because highlighting only touches dots that already exist as children.
 */
package com.renbevel.dajiaotong.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renbevel.dajiaotong.R;

/**
 * 翻页圆点指示器，当前页圆点高亮
 * 
 */
public class DotsIndicator extends LinearLayout {

	int dotsCount = 0; // 圆点个数
	int focuseIndex = 0; // 当前高亮的圆点

	public DotsIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.DotsIndicator);
			dotsCount = a.getInt(R.styleable.DotsIndicator_dotsCount, 0);
			focuseIndex = a.getInt(R.styleable.DotsIndicator_focuseIndex, 0);
			a.recycle();
		}
		// Saved first because setupDots resets focuseIndex to 0; the XML focus value is applied
		// again afterwards.
		int index = focuseIndex;
		setupDots(dotsCount);
		setFocuseByIndex(index);
	}

	public DotsIndicator(Context context) {
		this(context, null);
	}

	/**
	 * 按个数重建圆点，焦点回到第一个
	 */
	public void setupDots(int count) {
		removeAllViews();
		dotsCount = count;
		// 3 dp on each side, so neighbouring dots end up 6 dp apart.
		int margin = (int) (3 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			ImageView dot = new ImageView(getContext());
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.setMargins(margin, 0, margin, 0);
			addView(dot, lp);
		}
		setFocuseByIndex(0);
	}

	/**
	 * 高亮第index个圆点
	 */
	public void setFocuseByIndex(int index) {
		// Stored even when the index is out of range; then no dot matches and every dot shows
		// dot_w.
		focuseIndex = index;
		for (int i = 0; i < getChildCount(); i++) {
			((ImageView) getChildAt(i))
					.setImageResource(i == index ? R.drawable.dot_b
							: R.drawable.dot_w);
		}
	}
}
