/*
 * A general header bar. Its background comes from an attribute or falls back to navbar_bg, and it
 * shows a title, an optional subtitle, and an optional right-side text and image. initAttribute
 * reads positions 0, 1, 2, 3, 5 and 6 of titleView, then setupView inflates layout_title and shows
 * only the optional parts whose attribute was given. Setters adjust the parts after construction.
 */
package com.renbevel.dajiaotong.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;

/**
 * 头部控件，可设置返回按钮隐藏或显示、副标题设置、提示内容的设置等
 * 
 * 
 */
public class TitleView extends RelativeLayout {
	ImageButton mBtnBack;
	TextView mTitle, mSubTitle, mTxtRight;
	ImageView mImgRight;
	boolean isShowBack = true; // 是否显示返回按钮 默认true
	/**
	 * null means the attribute was absent, and setupView hides the matching optional part.
	 */
	String titleContent=null,subTitle=null,rightPrompt=null;
	Drawable bg=null;
	Drawable rightBg=null;

	public TitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttribute(context, attrs);
		setupView(context);
	}

	public TitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttribute(context, attrs);
		setupView(context);
	}

	public TitleView(Context context) {
		this(context, null);
	}

	void initAttribute(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.titleView);
			bg=a.getDrawable(0);
			isShowBack = a.getBoolean(1, true);
			titleContent=a.getString(2);
			subTitle=a.getString(3);
			rightPrompt=a.getString(5);
			rightBg=a.getDrawable(6);
			a.recycle();
		}
	}

	void setupView(Context context) {
		// The background is applied before inflating, so it sits behind the inflated children.
		if(bg!=null) this.setBackgroundDrawable(bg);
		else this.setBackgroundResource(R.drawable.navbar_bg);
		LayoutInflater.from(context).inflate(R.layout.layout_title,
				this);
		mBtnBack = (ImageButton) findViewById(R.id.btnBack);
		mTitle = (TextView) findViewById(R.id.txtTitle);
		mSubTitle = (TextView) findViewById(R.id.subTitle);
		mTxtRight = (TextView) findViewById(R.id.txtRight);
		mImgRight = (ImageView) findViewById(R.id.imgRight);
		
		mBtnBack.setVisibility(isShowBack ? View.VISIBLE : View.GONE);
		if (titleContent == null)
			titleContent = "";
		mTitle.setText(titleContent);
		// A missing subtitle is GONE, so the title takes the subtitle's space.
		if(subTitle==null) mSubTitle.setVisibility(View.GONE);
		else {
			mSubTitle.setVisibility(View.VISIBLE);
			mSubTitle.setText(subTitle);
		}
		if(rightPrompt!=null) {
			mTxtRight.setVisibility(View.VISIBLE);
			mTxtRight.setText(rightPrompt);
		} else mTxtRight.setVisibility(View.GONE);
		if(rightBg!=null) {
			mImgRight.setVisibility(View.VISIBLE);
			mImgRight.setImageDrawable(rightBg);
		}else mImgRight.setVisibility(View.GONE);
	}

	/**
	 * 设置返回按钮响应监听
	 * 
	 * @param listener
	 */
	public void setOnBackListener(OnClickListener listener) {
		mBtnBack.setOnClickListener(listener);
	}
	/**
	 * 设置右按钮响应监听
	 * 
	 * @param listener
	 */
	public void setOnRightListener(OnClickListener listener) {
		// These checks use the construction-time attribute values; setRightButton does not change
		// rightPrompt or rightBg, so a listener only reaches parts configured in XML.
		if(rightPrompt!=null) mTxtRight.setOnClickListener(listener);
		if(rightBg!=null) mImgRight.setOnClickListener(listener);
	}
	/**
	 * 设置右按钮
	 * 
	 */
	public void setRightButton(String prompt) {
		// A null prompt leaves the text and its visibility as they were.
		if(prompt!=null) {
			mTxtRight.setVisibility(View.VISIBLE);
			mTxtRight.setText(prompt);
		}
	}
	/**
	 * 设置右按钮
	 * 
	 */
	public void setRightButton(Drawable drawable) {
		mImgRight.setVisibility(View.VISIBLE);
		mImgRight.setImageDrawable(drawable);
	}

	public void setTitleText(String content){
		mTitle.setText(content);
	}
	public void setTitleColor(int color){
		mTitle.setTextColor(color);
	}

	public void setSubTitle(String subContent){
		// A null subContent leaves the subtitle as it is; this method never hides it.
		if (subContent!=null) {
			mSubTitle.setText(subContent);
			mSubTitle.setVisibility(View.VISIBLE);
		}
	}
	public void setSubtitleColor(int color){
		mSubTitle.setTextColor(color);
	}
}
