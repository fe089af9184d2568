/*
 * The main search header. It reads layout attributes, inflates layout_search_title into itself,
 * and binds a back button, departure and arrival city texts, a date text and previous/next day
 * buttons. Every constructor runs initAttribute before setupView, because setupView applies the
 * fields that initAttribute fills. Public setters later change texts, sizes, listeners and
 * visibility.
 */
package com.renbevel.dajiaotong.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;

/**
 * 主界面头部控件，可设置返回按钮隐藏或显示、出发城市名设置、目的城市名设置、提示内容的设置等
 * 
 * 
 * 
 */
public class SearchTitleView extends RelativeLayout {
	ImageButton mBtnBack;
	TextView mTitleDep, mTitleArr;
	TextView mDateInfo;

	Button mCalendarPre;
	Button mCalendarPost;

	/**
	 * These defaults stay in place when attrs is null, as in the one-argument constructor.
	 */
	boolean isShowBack = true; // 是否显示返回按钮 默认true
	String datePromp = null;// 日期控件提示内容
	String depCity = null; // 出发城市
	String arrCity = null; // 目的城市

	public SearchTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttribute(context, attrs);
		setupView(context);
	}

	public SearchTitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttribute(context, attrs);
		setupView(context);
	}

	public SearchTitleView(Context context) {
		this(context, null);
	}

	/**
	 * Reads positions 1, 5, 7 and 8 of the titleView styleable, which TitleView also uses.
	 * getString gives null for an unset attribute, and setupView turns that null into an empty
	 * string. recycle releases the TypedArray, so it must not be used afterwards.
	 */
	void initAttribute(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.titleView);
			isShowBack = a.getBoolean(1, true);
			datePromp = a.getString(5);
			depCity = a.getString(7);
			arrCity = a.getString(8);
			a.recycle();
		}
	}

	/**
	 * The layout must be inflated into this view before findViewById can find its children.
	 */
	void setupView(Context context) {
		LayoutInflater.from(context).inflate(
				R.layout.layout_search_title, this);
		mBtnBack = (ImageButton) findViewById(R.id.btnBack);
		mTitleDep = (TextView) findViewById(R.id.depCity);
		mTitleDep.setSelected(true); // 设置跑马灯模式
		mTitleArr = (TextView) findViewById(R.id.arrCity);
		mTitleArr.setSelected(true);
		mDateInfo = (TextView) findViewById(R.id.dateInfo);

		mCalendarPre = (Button) findViewById(R.id.calendar_pre);
		mCalendarPost = (Button) findViewById(R.id.calendar_post);

		// GONE removes the back button from layout, so the remaining header children are laid out
		// without its space.
		mBtnBack.setVisibility(isShowBack ? View.VISIBLE : View.GONE);
		// After setup, depCity, arrCity and datePromp are never null.
		if (depCity == null)
			depCity = "";
		mTitleDep.setText(depCity);

		if (arrCity == null)
			arrCity = "";
		mTitleArr.setText(arrCity);

		if (datePromp == null) {
			datePromp = "";
		}
		mDateInfo.setText(datePromp);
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
	 * 设置前一天按钮响应监听
	 * 
	 * @param listener
	 */
	public void setOnPreCalendarListener(OnClickListener listener) {
		mCalendarPre.setOnClickListener(listener);
	}

	/**
	 * 设置后一天按钮响应监听
	 * 
	 * @param listener
	 */
	public void setOnPostCalendarListener(OnClickListener listener) {
		mCalendarPost.setOnClickListener(listener);
	}

	/**
	 * 设置头部日历中前一天和后一天按钮是否隐藏
	 * 
	 * @param visiable
	 */
	public void setCalendarButtonVisisble(boolean visiable) {
		
		// INVISIBLE keeps the buttons' space, so the date text does not shift when they are
		// hidden.
		mCalendarPre.setVisibility(visiable ? VISIBLE : INVISIBLE);
		mCalendarPost.setVisibility(visiable ? VISIBLE : INVISIBLE);
	}
	/**
	 * 设置头部日期显示是否隐藏
	 * 
	 * @param visiable
	 */
	public void setDateInfoVisiable(boolean visiable) {
		// Showing the date again does not bring the day buttons back;
		// setCalendarButtonVisisble(true) must be called separately.
		mDateInfo.setVisibility(visiable ? VISIBLE : INVISIBLE);
		//如果不显示日期，则也不显示前一天和后一天按钮
		if(!visiable) setCalendarButtonVisisble(visiable);
	}

	/**
	 * 设置出发城市名称
	 * 
	 * @param cityName
	 */
	public void setDepCity(String cityName) {
		mTitleDep.setText(cityName);
	}

	/**
	 * 设置目的城市名称
	 * 
	 * @param cityName
	 */
	public void setArrCity(String cityName) {
		mTitleArr.setText(cityName);
	}

	/**
	 * 设置日期显示内容
	 * 
	 * @param content
	 */
	public void setDateInfo(String content) {
		mDateInfo.setText(content);
	}

	/**
	 * 设置出发城市字号大小
	 * 
	 * @param unit
	 *            公式：TypedValue.COMPLEX_UNIT_SP 或
	 *            TypedValue.COMPLEX_UNIT_PX等单位加上显示大小即为所需的大小
	 * @param size
	 *            显示大小
	 */
	public void setDepTxtSize(int unit, float size) {
		// Only the departure text changes; the arrival text has its own setter, setArrTxtSize.
		mTitleDep.setTextSize(unit, size);
	}

	/**
	 * 设置到达城市字号大小
	 * 
	 * @param unit
	 *            公式：TypedValue.COMPLEX_UNIT_SP 或
	 *            TypedValue.COMPLEX_UNIT_PX等单位加上显示大小即为所需的大小
	 * @param size
	 *            显示大小
	 */
	public void setArrTxtSize(int unit, float size) {
		mTitleArr.setTextSize(unit, size);
	}
}
