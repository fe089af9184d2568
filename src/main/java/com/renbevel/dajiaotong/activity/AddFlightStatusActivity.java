/*
 * Looks up flight status on a chosen date, either by flight number or by a departure and arrival
 * city pair. Two tab buttons switch between the two forms, slide a cursor under the active tab and
 * cross-fade the forms. City and date pickers are started for a result, and their replies update
 * the shown values. The city pair is saved to shared preferences on every change and restored in
 * onCreate. A search builds a signed parameter string, runs it on a SearchFlightAsync task, and
 * then opens the detail screen for one result or the list screen for several. The inherited pd
 * dialog and isClosed flag let the task drop its result once the user has backed out.
 */
package com.renbevel.dajiaotong.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.calendarview.CalendarViewActivity;
import com.renbevel.dajiaotong.custom.view.MyToast.MyToastType;
import com.renbevel.dajiaotong.custom.view.TitleView;
import com.renbevel.dajiaotong.engine.FlightNumDetailEngine;
import com.renbevel.dajiaotong.model.Flight;
import com.renbevel.dajiaotong.model.SearchFlightItem;
import com.renbevel.dajiaotong.model.SearchFlightRoot;
import com.renbevel.dajiaotong.utils.Util;
import com.renbevel.dajiaotong.utiltools.DateUtil;
import com.renbevel.dajiaotong.utiltools.DeviceUtil;
import com.renbevel.dajiaotong.utiltools.MD5;
import com.renbevel.dajiaotong.utiltools.NetworkUtils;

import java.io.Serializable;
import java.util.List;

public class AddFlightStatusActivity extends BaseActivity implements
		OnClickListener {
	private View btnExchange;
	private View rldepartLayout;
	private TextView departcity;
	private TextView tvDepartCode;
	private TextView arrivecity;
	private View rlarriveLayout;
	private TextView tvArriveCode;
	/**
	 * Static, so both codes are shared by every instance of this activity and outlive it;
	 * displayLastCity overwrites them from preferences in each onCreate.
	 */
	private static String mDepCode;// 出发地城市三字码
	private static String mArrCode;// 到达地城市三字码
	private TextView flightCityBtn;
	private TextView flightNumBtn;
	private ImageView iv_way_type_cursor;
	private EditText etflight_status_edit = null;
	private TextView flightmonth = null;
	private TextView flightweek = null;
	private TextView flightday = null;
	private String year = null;
	private String month = null;
	private String week = null;
	private String day = null;
	private String flightnum = null;
	/**
	 * True while the flight-number tab is active (the default); onClickSearch uses it to choose
	 * between the number request and the city-pair request.
	 */
	private boolean mIsSearchByNum = true;
	/**
	 * Half of the cursor parent's measured width, set by the pre-draw listener; it stays 0 until
	 * the first draw, so a tab tap before then animates by zero.
	 */
	private int bmpW;
	/**
	 * Always 0 here, so the cursor's travel between tabs equals bmpW.
	 */
	private int offset = 0;
	private Animation animation = null;
	/**
	 * The only search task kept; reqSearchFlight cancels it before starting a new one.
	 */
	private SearchFlightAsync mSearchByNumAsync = null;
	private View llflightlayout;
	private View llFlightNumLayout;
	/**
	 * Today's date, captured once in setDefaultDateValue; toFlightListPage compares the selected
	 * date against it to decide whether to send "今天" as the week label.
	 */
	String curY, curM, curD;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.add_flight_act);
		// The system's short animation time, used as the duration of the cross-fade between the
		// two forms.
		mAnimationDuration = getResources().getInteger(
				android.R.integer.config_shortAnimTime);
		// initView must run before displayLastCity, because displayLastCity writes into the text
		// views that initView looks up.
		initView();
		InitImageView();
		// 把用户最近选择的出发地、目的地显示出来
		displayLastCity();
	}

	/*
	 * 初始化动画，这个就是页卡滑动时，下面的横线也滑动的效果，在这里需要计算一些数据
	 */
	private void InitImageView() {
		iv_way_type_cursor = (ImageView) findViewById(R.id.iv_way_type_cursor);
		final View rl_cursor_parent = findViewById(R.id.rl_cursor_parent);

		ViewTreeObserver vto = rl_cursor_parent.getViewTreeObserver();
		vto.addOnPreDrawListener(new OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// The listener removes itself on its first call, so the width is measured and the
				// cursor resized only once.
				rl_cursor_parent.getViewTreeObserver().removeOnPreDrawListener(this); // 只需量一次，否则每帧都重新布局
				int screenW = rl_cursor_parent.getMeasuredWidth();
				// Two tabs share the width, so a 720px parent gives a 360px cursor that slides
				// 360px between tabs.
				bmpW = screenW / 2;
				iv_way_type_cursor.setLayoutParams(new FrameLayout.LayoutParams(
						bmpW, FrameLayout.LayoutParams.MATCH_PARENT));
				// Returning true lets this frame draw with the new layout params.
				return true;
			}
		});

		// An identity translation, so the cursor image starts at the left, under the number tab.
		Matrix matrix = new Matrix();
		matrix.postTranslate(0, 0);
		iv_way_type_cursor.setImageMatrix(matrix);
	}

	private void setAnimWay(boolean isOneWay) {
		// With offset 0 and bmpW 360, one is 360: the number tab animates from 360 back to 0, and
		// the city tab from 0 to 360.
		int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
		if (isOneWay) {
			animation = new TranslateAnimation(one, 0, 0, 0);
		} else {
			animation = new TranslateAnimation(0, one, 0, 0);
		}
		// A TranslateAnimation does not move the view itself, so fillAfter is what keeps the
		// cursor under the chosen tab after 200ms.
		animation.setFillAfter(true);// True:图片停在动画结束位置
		animation.setDuration(200);
		iv_way_type_cursor.startAnimation(animation);
	}

	private void initView() {
		// Back on the progress dialog sets isClosed so onPostExecute ignores the result, and
		// returns false so the dialog still handles back itself; every other key is consumed, so
		// it cannot affect the dialog.
		pd.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getRepeatCount() == 0) {
					isClosed = true;
					return false;
				} else {
					return true;
				}
			}
		});

		TitleView titleView = (TitleView) findViewById(R.id.titleView);
		titleView.setOnBackListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AddFlightStatusActivity.this.finish();
				isClosed = true;
			}
		});
		
		findViewById(R.id.tvFlightNumName).requestFocus();
		flightNumBtn = (TextView) findViewById(R.id.ivFlightNum);
		flightNumBtn.setOnClickListener(this);
		flightCityBtn = (TextView) findViewById(R.id.ivFlightCity);
		flightCityBtn.setOnClickListener(this);
		// White marks the active tab and orange the inactive one; this matches the state
		// oneWayOnClick sets, since the number tab is the default.
		flightNumBtn.setTextColor(Color.rgb(0xff, 0xff, 0xff));
		flightCityBtn.setTextColor(Color.rgb(0xff, 0x96, 0x00));
		llflightlayout = findViewById(R.id.llPartFlightCity);
		llFlightNumLayout = findViewById(R.id.llPartFlightNum);
		// 交换出发地和目的地
		btnExchange = this.findViewById(R.id.btnExchange);
		btnExchange.setOnClickListener(this);
		// 出发地
		rldepartLayout = this.findViewById(R.id.rlDepartBtn);
		rldepartLayout.setOnClickListener(this);
		tvDepartCode = (TextView) this.findViewById(R.id.tvDepCode);
		departcity = (TextView) this.findViewById(R.id.tvDepartCityValues);
		// 目的地
		rlarriveLayout = this.findViewById(R.id.rlArriveBtn);
		rlarriveLayout.setOnClickListener(this);
		tvArriveCode = (TextView) this.findViewById(R.id.tvArrCode);
		arrivecity = (TextView) this.findViewById(R.id.tvArriveCityValues);

		// 航班号输入框
		etflight_status_edit = (EditText) findViewById(R.id.etFlightStatus);
		// 开始查询航班号航班
		findViewById(R.id.ivSearchFlightWay).setOnClickListener(this);
		// 查询日期选择
		findViewById(R.id.rlFlightDate).setOnClickListener(this);
		flightmonth = (TextView) findViewById(R.id.tvFlightMonth);
		flightweek = (TextView) findViewById(R.id.tvFlightWeek);
		flightday = (TextView) findViewById(R.id.tvFlightDay);
		setDefaultDateValue();
	}

	/* 设置默认的出发日期 */
	private void setDefaultDateValue() {
		year = DateUtil.getCurrDayDay(this, 3, 0);
		day = DateUtil.getCurrDayDay(this, 0, 0);
		week = DateUtil.getCurrDayDay(this, 1, 0);
		month = DateUtil.getCurrDayDay(this, 2, 0);
		
		// Keeps a copy of today's values, because year, month and day are overwritten later by the
		// calendar result.
		curY = year;
		curM = month;
		curD = day;

		flightmonth.setText(month + "月");
		flightweek.setText(week);
		flightday.setText(day);

	}

	/**
	 * Preference keys in the "djtconfig" file, shared by saveLastCity and displayLastCity.
	 */
	private static final String KeyDepCode = "flightDepCode";// 三字码
	private static final String KeyArrCode = "flightArrCode";// 三字码
	private static final String KeyDepSite = "flightDepSite";// 汉字
	private static final String KeyArrSite = "flightArrSite";
	/**
	 * Used only when nothing has been saved yet, so a first launch shows PEK to SHA.
	 */
	private static final String DefDepCode = "PEK";
	private static final String DefArrCode = "SHA";
	private static final String DefDepSite = "北京首都";
	private static final String DefArrSite = "上海虹桥";
	private int mAnimationDuration;

	private void oneWayOnClick() {
		setAnimWay(true);
		mIsSearchByNum = true;
		// View.animate() exists only from API 12, so older devices swap visibility at once with no
		// fade.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			showContentOrLoadingIndicator(true);
		} else {
			llFlightNumLayout.setVisibility(View.VISIBLE);
			llflightlayout.setVisibility(View.INVISIBLE);
		}
		flightNumBtn.setTextColor(Color.rgb(0xff, 0xff, 0xff));
		flightCityBtn.setTextColor(Color.rgb(0xff, 0x96, 0x00));
	}

	private void roundWayOnClick() {
		setAnimWay(false);
		// Leaving the number tab hides the soft keyboard the flight-number EditText may have
		// opened.
		hideKeyboard();
		mIsSearchByNum = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			showContentOrLoadingIndicator(false);
		} else {
			llFlightNumLayout.setVisibility(View.INVISIBLE);
			llflightlayout.setVisibility(View.VISIBLE);
		}
		flightNumBtn.setTextColor(Color.rgb(0xff, 0x96, 0x00));
		flightCityBtn.setTextColor(Color.rgb(0xff, 0xff, 0xff));
	}
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	private void showContentOrLoadingIndicator(boolean contentLoaded) {
		// Decide which view to hide and which to show.
		final View showView = contentLoaded ? llFlightNumLayout : llflightlayout;
		final View hideView = contentLoaded ? llflightlayout : llFlightNumLayout;

		// Set the "show" view to 0% opacity but visible, so that it is visible
		// (but fully transparent) during the animation.
		showView.setAlpha(0f);
		showView.setVisibility(View.VISIBLE);

		// Animate the "show" view to 100% opacity, and clear any animation
		// listener set on the view. Remember that listeners are not limited to
		// the specific animation describes in the chained method calls.
		// Listeners are set on the ViewPropertyAnimator object for the view,
		// which persists across several animations.
		showView.animate().alpha(1f).setDuration(mAnimationDuration).setListener(null);

		// Animate the "hide" view to 0% opacity. After the animation ends, set
		// its visibility to INVISIBLE.
		hideView.animate().alpha(0f).setDuration(mAnimationDuration).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Runs only after the fade, so the form stays visible while its alpha drops and
				// becomes INVISIBLE only at the end.
				hideView.setVisibility(View.INVISIBLE);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnExchange:
			onExchangeClick();
			break;
		case R.id.rlDepartBtn:
			departToOnClick();
			break;
		case R.id.rlArriveBtn:
			arriveToOnClick();
			break;
		case R.id.ivFlightNum:
			oneWayOnClick();
			break;
		case R.id.ivFlightCity:
			roundWayOnClick();
			break;
		case R.id.rlFlightDate:
			depDateValueOnClick();
			break;
		case R.id.ivSearchFlightWay:
			onClickSearch();
			break;
		case R.id.btnBack:
			finish();
			break;

		default:
			break;
		}

	}

	void hideKeyboard() {
		View foucsView = getCurrentFocus();
		// With no focused view there is no window token to pass, so nothing is hidden.
		if (foucsView != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(foucsView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses rather than hides, so the dialog's window is not left attached after the
		// activity is gone.
		if (pd != null) {
			pd.dismiss();
		}
	}

	/**
	 * Only installs a cancel listener that logs; the dialog itself is shown by
	 * SearchFlightAsync.onPreExecute.
	 */
	void showProcDialog(final String msg) {
		pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				Util.Debug("cancel pro dialog and cancel asyncTask");
			}
		});
	}

	void hideProc() {
		if (pd != null) {
			// hide keeps the dialog object so later searches can show it again; only onDestroy
			// dismisses it.
			pd.hide();
		}
	}

	/**
	 * 查询
	 * */
	private void onClickSearch() {
		// getStringExtra returns null when the picker sent no code, so a missing code falls back
		// to the codes shown on screen, and both are taken together.
		if (mDepCode == null || mArrCode == null) {
			mDepCode = tvDepartCode.getText().toString();
			mArrCode = tvArriveCode.getText().toString();
		}
		// Only the number search validates input; the city search always runs, since the codes are
		// restored from preferences or defaults.
		if (mIsSearchByNum) {// 航班号查询
			if (validateField()) {
				showProcDialog(getString(R.string.pull_and_wait));
				reqSearchFlight(true);
			}
		} else {// 城市对查询
			showProcDialog(getString(R.string.pull_and_wait));
			reqSearchFlight(false);
		}
	}

	private void toFlightDetailPage(SearchFlightItem searchFlightInfo) {
		Flight flightItem = new Flight();
		// A single hit skips the list and passes the query date together with the converted flight
		// to the detail screen.
		flightItem.setFlightInfo(FlightSearchDetailActivity.transInfo(searchFlightInfo));
		Intent intent = new Intent(this, FlightSearchDetailActivity.class);
		Bundle data = new Bundle();
		data.putString("year", year);
		data.putString("month", month);
		data.putString("day", day);
		data.putSerializable("flight_info", flightItem);
		intent.putExtras(data);
		this.startActivity(intent);
	}

	private void toFlightListPage(List<SearchFlightItem> searchFlights, boolean isNumType) {
		Intent intent = new Intent();
		Bundle data = new Bundle();
		data.putString("year", year);
		data.putString("month", month);
		// If the chosen date equals today, the week field becomes "今天"; for any other date it is
		// the weekday string from the calendar.
		if (!year.equals(curY) || !month.equals(curM) || !day.equals(curD)) {
			data.putString("week", week);
		} else {
			data.putString("week", "今天");
		}
		data.putString("day", day);
		if (!isNumType) {
			data.putString("depcity", mDepCode);
			data.putString("arrivecity", mArrCode);
		} else {
			data.putString("search_flight_num", flightnum);
		}
		data.putSerializable("search_flight_infos", (Serializable) searchFlights);
		// Tells the list screen which keys it gets: depcity and arrivecity for a city search, or
		// search_flight_num for a number search.
		data.putBoolean("is_search_by_num", isNumType);
		intent.putExtras(data);
		intent.setClass(this, FlightSearchListActivity.class);
		this.startActivity(intent);
	}

	/**
	 * 验证航班号
	 */
	private boolean validateField() {
		// 获取航班号
		flightnum = etflight_status_edit.getText().toString().trim();
		boolean isValidate = true;
		if (flightnum == null || "".equals(flightnum)) {
			isValidate = false;
		}
		if (!isValidate) {
			etflight_status_edit.requestFocus();
			showToast(getResources().getString(
					R.string.tip_empty_flight_num),
					MyToastType.warn);
		}

		return isValidate;
	}

	/**
	 * 出发地市选择
	 * */
	private void departToOnClick() {

		String departvalues = departcity.getText().toString().trim();
		String arrivevalues = arrivecity.getText().toString().trim();
		Intent mIntent = new Intent();
		mIntent.setClass(this, SelectCityAct.class);
		mIntent.putExtra("depart_name", departvalues);
		mIntent.putExtra("arrive_name", arrivevalues);
		mIntent.putExtra("is_add_flight", true);
		// Request code 4; onActivityResult handles it only when the result code is 7.
		startActivityForResult(mIntent, 4);
	}

	/* 目的地城市选择 */
	private void arriveToOnClick() {
		String departvalues = departcity.getText().toString().trim();
		String arrivevalues = arrivecity.getText().toString().trim();
		Intent mIntent = new Intent();
		mIntent.setClass(getApplicationContext(), SelectCityAct.class);
		mIntent.putExtra("depart_name", departvalues);
		mIntent.putExtra("arrive_name", arrivevalues);
		// arrive_flag is sent only from here, which tells the picker that the arrival end is being
		// chosen.
		mIntent.putExtra("arrive_flag", true);
		mIntent.putExtra("is_add_flight", true);
		startActivityForResult(mIntent, 4);
	}

	/**
	 * 处理城市回调，出发地与目的地
	 */
	private void getDepartAndArriveCityRes(Intent data) {
		// The picker returns both names and both codes, so choosing either end replaces the whole
		// pair.
		String cityName_1 = data.getStringExtra("cityName_1");
		mDepCode = data.getStringExtra("source_1");
		String cityName_2 = data.getStringExtra("cityName_2");
		mArrCode = data.getStringExtra("source_2");
		showDep2ArrPrompt(cityName_1, cityName_2);
		// 保存最后一次选择的两个城市
		saveLastCity(mDepCode, mArrCode, cityName_1, cityName_2);
	}

	/**
	 * 交换
	 * */
	private void onExchangeClick() {
		// Saves the pair already swapped, from the current fields, before swapping them in memory,
		// so the preferences and the screen end up the same.
		saveLastCity(mArrCode, mDepCode, arrivecity.getText().toString().trim(), departcity.getText().toString().trim());// 保存最后一次选择的两个城市
		// 创建动画
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.refreshable_list_rotate);
		btnExchange.startAnimation(anim);
		String temp = mArrCode;
		mArrCode = mDepCode;
		mDepCode = temp;
		// 交换显示
		String departvalues = arrivecity.getText().toString().trim();
		String arrivevalues = departcity.getText().toString().trim();
		departcity.setText(departvalues);
		arrivecity.setText(arrivevalues);
		tvDepartCode.setText(mDepCode);
		tvArriveCode.setText(mArrCode);
	}

	void showDep2ArrPrompt(String depSite, String arrSite) {
		// The codes are always written, even when null, while an empty name leaves the old label
		// in place.
		tvDepartCode.setText(mDepCode);
		tvArriveCode.setText(mArrCode);

		if (!TextUtils.isEmpty(depSite)) {
			departcity.setText(depSite);
		}
		if (!TextUtils.isEmpty(arrSite)) {
			arrivecity.setText(arrSite);
		}
	}

	// 保存最后一次选择的两个城市
	private void saveLastCity(String dCode, String aCode, String depSite, String arrSite) {
		SharedPreferences sp = getSharedPreferences("djtconfig", Activity.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(KeyDepCode, dCode);
		edit.putString(KeyArrCode, aCode);
		edit.putString(KeyDepSite, depSite);
		edit.putString(KeyArrSite, arrSite);
		// commit writes at once, so the next onCreate's displayLastCity sees the new pair.
		edit.commit();
	}

	// 显示最后一次选择的两个城市
	private void displayLastCity() {
		SharedPreferences sp = getSharedPreferences("djtconfig", Activity.MODE_PRIVATE);
		mDepCode = sp.getString(KeyDepCode, DefDepCode);
		mArrCode = sp.getString(KeyArrCode, DefArrCode);
		String depSite = sp.getString(KeyDepSite, DefDepSite);
		String arrSite = sp.getString(KeyArrSite, DefArrSite);
		showDep2ArrPrompt(depSite, arrSite);
	}

	/**
	 * 日历
	 * */
	private void depDateValueOnClick() {
		Intent mIntent = new Intent();
		mIntent.setClass(this, CalendarViewActivity.class);
		mIntent.putExtra("is_depart", "is_depart");
		// Sends the date now on screen so the calendar can start from it.
		mIntent.putExtra(CalendarViewActivity.LAST_DATE, getCurrSelectedBackDate());
		startActivityForResult(mIntent, 5);
	}

	private String getCurrSelectedBackDate() {
		// Rebuilds "year-month-day" from the labels by cutting the trailing "月" from the month
		// label, so "7月" and "15" give "<current year>-7-15"; the year is always the current one.
		String thisYear = DateUtil.getCurrDayDay(this, 3, 0);
		String arrive_date_str = flightmonth.getText().toString();
		return thisYear + "-" + arrive_date_str.substring(0, arrive_date_str.length() - 1) + "-"
				+ flightday.getText().toString();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 4:
			// Only result code 7 carries city data; any other result leaves the pair unchanged.
			if (resultCode == 7) {// 出发地、目的地
				getDepartAndArriveCityRes(data);
			}
			break;
		case 5:
			getDateRes(resultCode, data);
			break;
		default:
			break;
		}
	}

	private void getDateRes(int resultCode, Intent data) {
		switch (resultCode) {
		// Only result code 1 carries a new departure date; any other result keeps the old one.
		case 1:
			getDepDateRes(data);
			break;
		default:
			break;
		}
	}

	/**
	 * 处理日期回调，出发日期
	 */
	private void getDepDateRes(Intent data) {
		year = data.getStringExtra("departYear");
		month = data.getStringExtra("departMonth");
		week = data.getStringExtra("departWeek");
		day = data.getStringExtra("departday");
		// Uses the same label format as setDefaultDateValue, which getCurrSelectedBackDate relies
		// on when it strips the "月".
		flightmonth.setText(month + "月");
		flightweek.setText(week);
		flightday.setText(day);
	}

	private void getArrDateRes(Intent data) {
		flightday.setText(data.getStringExtra("departday"));
		flightweek.setText(data.getStringExtra("departWeek"));
		flightmonth.setText(data.getStringExtra("departMonth") + "月");
	}

	private void reqSearchFlight(boolean isNumType) {
		// Starts a new task only when a network is available; the old task is cancelled at that
		// point.
		if (beforeAsyncTask(mSearchByNumAsync)) {
			mSearchByNumAsync = new SearchFlightAsync(isNumType);
			mSearchByNumAsync.execute();
		}
	}

	private boolean beforeAsyncTask(AsyncTask asyncTask) {
		boolean isNetworkGood = true;
		int networkState = NetworkUtils.getNetworkState(this);
		// Network state 0 counts as offline; in that case the previous task is not cancelled and
		// no new one starts.
		if (networkState == 0) {
			showToast("对不起！当前您的网络不够给力哦，请检查您的网络连接", MyToastType.error);
			isNetworkGood = false;
		} else if (asyncTask != null) {
			// A cancelled AsyncTask calls onCancelled rather than onPostExecute, so only the
			// newest search can open a result page.
			asyncTask.cancel(true);
		}
		return isNetworkGood;
	}

	private class SearchFlightAsync extends
			AsyncTask<String, Void, List<SearchFlightItem>> {
		boolean isNumType = true;

		public SearchFlightAsync(boolean isNumType) {
			this.isNumType = isNumType;
		}

		@Override
		protected List<SearchFlightItem> doInBackground(String... params) {
			String reqParam;
			// Runs on a background thread and reads flightnum, the date and the codes as they were
			// when execute was called.
			if (isNumType) {
				reqParam = getParamByNum();
			} else {
				reqParam = getParamByCity();
			}
			final Class<?> c = SearchFlightRoot.class;
			String content = FlightNumDetailEngine.getInstance().makeParams(
					AddFlightStatusActivity.this, reqParam);
			// A null root or a missing allFlights gives null, which onPostExecute reports as no
			// flights found.
			SearchFlightRoot searchFlight = (SearchFlightRoot) Util
					.parseData(c, content);
			return (searchFlight != null && searchFlight.allFlights != null) ? searchFlight.allFlights.flights
					: null;
		}

		@Override
		protected void onPostExecute(List<SearchFlightItem> result) {
			super.onPostExecute(result);
			// The dialog is hidden for every outcome; the result is used only if back was not
			// pressed after onPreExecute.
			hideProc();
			// 用户没有关闭
			if (!isClosed) {
				// 没查到数据
				if (result == null || result.size() == 0) {
					showToast(getResources().getString(R.string.search_empty_flights),
							MyToastType.warn);
				} else {
					// Exactly one flight opens the detail screen directly; two or more open the
					// list screen.
					if (result.size() == 1) {
						toFlightDetailPage(result.get(0));
					} else {
						toFlightListPage(result, isNumType);
					}
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd.show();
			// Reset here so an earlier back press does not suppress this search's result.
			isClosed = false;
		}
	}

	private String getParamByNum() {
		// Keys and values are paired by index, and the code signing the other fields comes last.
		String[] key = { "mobileid", "macid", "flightnum", "flightdate", "code" };
		String[] value = { DeviceUtil.getPhoneId(this),
				DeviceUtil.getMacAddress(this), flightnum, getParamDate(),
				getCodeByNum() };
		return getParam(key, value);
	}

	private String getCodeByNum() {
		String[] key = { "mobileid", "macid", "flightnum", "flightdate" };
		String[] value = { DeviceUtil.getPhoneId(this),
				DeviceUtil.getMacAddress(this), flightnum,
				getParamDate() + "YOUR_SIGN_SALT" };
		// Hashes the joined string twice: MD5 is applied to the hex result of the first MD5.
		return MD5.encode(MD5.encode(getParam(key, value))); // MD5
	}

	private String getParamByCity() {
		String[] key = { "mobileid", "macid", "depcity", "arrcity",
				"flightdate", "code" };
		String[] value = { DeviceUtil.getPhoneId(this),
				DeviceUtil.getMacAddress(this), mDepCode, mArrCode,
				getParamDate(), getCodeByCity() };
		return getParam(key, value);
	}

	private String getCodeByCity() {
		String[] key = { "mobileid", "macid", "depcity", "arrcity",
				"flightdate" };
		String[] value = { DeviceUtil.getPhoneId(this),
				DeviceUtil.getMacAddress(this), mDepCode, mArrCode,
				getParamDate() + "YOUR_SIGN_SALT" };
		return MD5.encode(MD5.encode(getParam(key, value))); // MD5
	}

	private String getParamDate() {
		StringBuffer sb = new StringBuffer();
		// Joins the fields with hyphens exactly as stored, with no zero padding added here.
		sb.append(year).append("-").append(month).append("-").append(day);
		return sb.toString();
	}

	/**
	 * 按返回键，关闭页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sets isClosed before finishing, so a search still running will not open a page once
		// it completes.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			isClosed = true;
			finish();
		}
		return false;
	}
}
