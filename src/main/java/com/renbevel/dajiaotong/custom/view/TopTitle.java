/*
 * Title-bar widget: a RelativeLayout that inflates a layout with a title TextView and two buttons,
 * then styles them from optional XML attributes. Every constructor chains to the three-argument
 * one. That constructor calls setupView before applyAttributes because the attribute step writes
 * into the children that setupView looks up. Afterwards the public setters act directly on those
 * three children.
 */
package com.renbevel.dajiaotong.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;

public class TopTitle extends RelativeLayout{

	/**
	 * XML visibility codes that the switches in applyAttributes turn into View.VISIBLE, INVISIBLE
	 * and GONE; any other value leaves the button as inflated.
	 */
	static final int VisiVisiable = 0;
	static final int VisiInvisiable = 1;
	static final int VisiGone = 2;

	Button mBtnBack;
	Button mBtnAbout;
	TextView mTitle;
	
	public TopTitle(Context context) {
		this(context,null);
	}
	public TopTitle(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}
	public TopTitle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupView(context);
		applyAttributes(context, attrs);
	}
	/**
	 * With null attrs nothing is applied. If the visibility attributes are absent, the back button
	 * defaults to visible and the about button to gone.
	 */
	void applyAttributes(Context context, AttributeSet attrs){
		if(attrs!=null){
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TopTitle);
			String title = ta.getString(1);
			int titleColor = ta.getColor(2, context.getResources().getColor(R.color.dark_gray));
			int visiBtnBack = ta.getInt(0, VisiVisiable);
			int visiBtnAbout = ta.getInt(3, VisiGone);
			Drawable bgLeft = ta.getDrawable(4);
			Drawable bgRight = ta.getDrawable(5);
			Drawable bgBackground = ta.getDrawable(6);
			String txLeft = ta.getString(7) ;
			String txRight = ta.getString(8);
			ta.recycle();
			
			mTitle.setText(title);
			mTitle.setTextColor(titleColor);
			
			switch(visiBtnBack){
			case VisiVisiable:
				mBtnBack.setVisibility(View.VISIBLE);
				break;
			case VisiInvisiable:
				mBtnBack.setVisibility(View.INVISIBLE);
				break;
			case VisiGone:
				mBtnBack.setVisibility(View.GONE);
				break;
			}
			
			switch(visiBtnAbout){
			case VisiVisiable:
				mBtnAbout.setVisibility(View.VISIBLE);
				break;
			case VisiInvisiable:
				mBtnAbout.setVisibility(View.INVISIBLE);
				break;
			case VisiGone:
				mBtnAbout.setVisibility(View.GONE);
				break;
			}
			
			// Runs after the switches, so a drawable forces the button visible even if its
			// visibility attribute said gone.
			if(bgLeft!=null){
				mBtnBack.setVisibility(View.VISIBLE);
				mBtnBack.setBackgroundDrawable(bgLeft);
			}
			if(bgRight!=null){
				mBtnAbout.setVisibility(View.VISIBLE);
				mBtnAbout.setBackgroundDrawable(bgRight);
			}
			// Replaces the default background set in setupView.
			if(bgBackground!=null){
				setBackgroundDrawable(bgBackground);
			}
			if(txLeft!=null){
				mBtnBack.setText(txLeft);
			}
			if(txRight!=null){
				mBtnAbout.setText(txRight);
			}
		}
	}
	/**
	 * Inflating with attachToRoot true makes the layout's views children of this view, so
	 * findViewById here finds them.
	 */
	void setupView(Context context){
		setBackgroundResource(R.drawable.navibar_mi_bg);
		LayoutInflater.from(context).inflate(R.layout.top_title, this, true);
		mTitle = (TextView) findViewById(R.id.txtTitle);
		mBtnBack = (Button) findViewById(R.id.btnBack);
		mBtnAbout = (Button) findViewById(R.id.btnAbout);
	}
	public void setTitle(int resId){
		mTitle.setText(resId);
	}
	public void setTitle(String title){
		mTitle.setText(title);
	}
	public void setOnBackListener(View.OnClickListener listener){
		mBtnBack.setOnClickListener(listener);
	}
	public void setOnAboutListener(View.OnClickListener listener){
		mBtnAbout.setOnClickListener(listener);
	}
	/**
	 * Takes a View constant such as View.GONE directly, not the 0 to 2 XML codes.
	 */
	public void setBtnBackVisiable(int visibility){
		mBtnBack.setVisibility(visibility);
	}
	public void setBtnAboutVisiable(int visibility){
		mBtnAbout.setVisibility(visibility);
	}
}
