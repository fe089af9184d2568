/*
 * Home search screen where the user picks departure and arrival cities, one-way or round trip, and
 * travel dates, then opens SearchLineAct with these as extras. Cities are chosen in SelectCityAct
 * and dates in CalendarViewActivity, both started for a result. onActivityResult routes each reply
 * first by request code, then by result code. The city and date labels on screen are the working
 * state: the search and calendar requests read month and day back from them, while the year is
 * kept in separate fields. The last city pair is stored in the "djtconfig" preferences and
 * restored in onCreate.
 */
package com.renbevel.dajiaotong.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.app.MyApp;
import com.renbevel.dajiaotong.calendarview.CalendarViewActivity;
import com.renbevel.dajiaotong.utiltools.DateUtil;

/**
 * 首页
 * */
public class MainActivity extends SubTabBaseActivity implements
		View.OnClickListener {

	// 标记当前选择的是否是单程 (false为往返,下同)
	private boolean mIsSingleTrack = true;
	private TextView oneway;// 单程
	private TextView roundway;// 往返
	private View rlArriveBtn;
	private ImageView iv_way_type_cursor;// 单程往返动画的指示器
	private int offset = 0;// 光标偏移量
	private int bmpW;// 标签宽度
	private TextView arrivecityname;
	private TextView departcityname;
	private View RlDepartDate;// 选择出发时间
	private ImageView changeBtn;
	/**
	 * Cached city names, refreshed from the labels before a city picker starts and used when
	 * swapping; they mirror what saveLastCity stores.
	 */
	private String departvalues;
	private String arrivevalues;
	private TextView arriveweek;
	private TextView arriveday;
	private TextView arrivemonth;
	private View rlDepartBtn;
	private TextView departmonth;
	private TextView departweek;
	private TextView departday;
	private String departyear, arriveyear;// 所选日期的年份
	private View arrivelayout;
	private TextView searchwayBtn;
	private ImageView aboutBtn;
	// 默认出发 、 到达的城市
	private static final String DefDepCity = "北京";
	private static final String DefArrCity = "上海";

	/**
	 * Result codes from the calendar; getDateRes uses them to pick which set of date labels to
	 * update.
	 */
	public static final int result_code_date_depart = 1;
	public static final int result_code_date_arrive = 2;

	/**
	 * Request codes given to startActivityForResult; onActivityResult switches on them.
	 */
	public static final int request_code_select_city = 4;
	public static final int request_code_select_date = 5;

	/**
	 * Only this result code from the city picker updates the labels; any other reply, such as a
	 * cancel, leaves them as they are.
	 */
	public static final int result_code_select_depart_and_arrive_city = 7;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isFull(1);
		// mAnimationDuration is read before any fade can run, and initView must run before
		// displayLastCity, which writes into the city labels that initView finds.
		setContentView(R.layout.activity_main_search);
		mAnimationDuration = getResources().getInteger(
				android.R.integer.config_shortAnimTime);
		initView();
		InitImageView();
		displayLastCity();
	}

	/**
	 * @Title: InitImageView
	 * @Description: 初始化动画的指示器
	 */
	private void InitImageView() {
		iv_way_type_cursor = (ImageView) findViewById(R.id.iv_way_type_cursor);
		final View rl_cursor_parent = findViewById(R.id.rl_cursor_parent);
		// 动态获取布局控件的宽度。
		ViewTreeObserver vto = rl_cursor_parent.getViewTreeObserver();
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				
				// This listener is never removed, so on every frame before drawing it re-measures
				// the parent; when its width changed it resets the cursor to half of it (720 px
				// parent gives a 360 px cursor), since each new LayoutParams lays out once more.
				// Returning true lets the draw go ahead.
				screenW = rl_cursor_parent.getMeasuredWidth();
				if (bmpW != screenW / 2) {
					bmpW = screenW / 2;
					iv_way_type_cursor
							.setLayoutParams(new FrameLayout.LayoutParams(bmpW, FrameLayout.LayoutParams.MATCH_PARENT));
				}

				return true;
			}
		});

		// A zero translation keeps the cursor at the left edge, under the one-way tab, which
		// matches the mIsSingleTrack start value.
		Matrix matrix = new Matrix();
		matrix.postTranslate(0, 0);
		iv_way_type_cursor.setImageMatrix(matrix);// 设置动画初始位置
	}

	/**
	 * View的查找与控件监听。
	 * */
	private void initView() {
		aboutBtn = (ImageView) findViewById(R.id.aboutBtn);
		aboutBtn.setVisibility(View.VISIBLE);
		aboutBtn.setOnClickListener(this);
		oneway = (TextView) findViewById(R.id.oneWay);
		oneway.setOnClickListener(this);
		roundway = (TextView) findViewById(R.id.roundWay);
		roundway.setOnClickListener(this);

		rlDepartBtn = findViewById(R.id.RlDepartTo);
		rlDepartBtn.setOnClickListener(this);
		departcityname = (TextView) findViewById(R.id.departcityvalue);
		changeBtn = (ImageView) findViewById(R.id.changeImg);
		changeBtn.setOnClickListener(this);
		rlArriveBtn = findViewById(R.id.RlArriveTo);
		rlArriveBtn.setOnClickListener(this);
		arrivecityname = (TextView) findViewById(R.id.arrivecityvalue);
		RlDepartDate = findViewById(R.id.RlDepartDate);
		RlDepartDate.setOnClickListener(this);

		View depLayout = findViewById(R.id.depLayout);
		depLayout.setOnClickListener(this);
		departmonth = (TextView) findViewById(R.id.depmonth);
		departweek = (TextView) findViewById(R.id.departweek);
		departday = (TextView) findViewById(R.id.departday);

		arrivelayout = findViewById(R.id.arriveLayout);
		arrivelayout.setOnClickListener(this);
		arrivemonth = (TextView) findViewById(R.id.arrivemonth);
		arriveweek = (TextView) findViewById(R.id.arriveweek);
		arriveday = (TextView) findViewById(R.id.arriveday);

		searchwayBtn = (TextView) findViewById(R.id.searchWayBtn);
		searchwayBtn.setOnClickListener(this);
		setDefaultDateValue();
	}

	/**
	 * 设置默认值
	 */
	private void setDefaultDateValue() {
		// Each month label gets a one-character "月" suffix, which the date getters strip again, so
		// the suffix must stay exactly one character.
		departmonth.setText(DateUtil.getCurrDayDay(this, 2, 1) + "月");
		departweek.setText(DateUtil.getCurrDayDay(this, 1, 1));
		departday.setText(DateUtil.getCurrDayDay(this, 0, 1));
		departyear = DateUtil.getCurrDayDay(this, 3, 1);

		arrivemonth.setText(DateUtil.getCurrDayDay(this, 2, 2) + "月");
		arriveweek.setText(DateUtil.getCurrDayDay(this, 1, 2));
		arriveday.setText(DateUtil.getCurrDayDay(this, 0, 2));
		arriveyear = DateUtil.getCurrDayDay(this, 3, 2);
	}

	/*
	 * 保存最后更改的出发、到达城市。
	 */
	private void saveLastCity(String dName, String aName) {
		// Mode 0 is private mode. The keys must match the ones displayLastCity reads, and commit
		// writes synchronously.
		SharedPreferences sp = getSharedPreferences(
				"djtconfig", 0);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("departvalues", dName);
		edit.putString("arrivevalues", aName);
		edit.commit();
	}

	private void displayLastCity() {
		SharedPreferences sp = getSharedPreferences(
				"djtconfig", 0);
		departvalues = sp.getString("departvalues", null);
		arrivevalues = sp.getString("arrivevalues", null);
		// On first run, or if either key is missing, both labels fall back to the default pair,
		// and that pair is saved so later starts read it back.
		if (departvalues == null || arrivevalues == null) {
			departcityname.setText(DefDepCity);
			arrivecityname.setText(DefArrCity);
			saveLastCity(DefDepCity, DefArrCity);
		} else {
			departcityname.setText(departvalues);
			arrivecityname.setText(arrivevalues);
		}
	}

	@Override
	protected void onDestroy() {
		// clear userName
		MyApp.getInstance().setUserName(null);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Both RlDepartDate and depLayout open the departure calendar, so the departure date can
		// still be picked through depLayout after round-trip mode detaches RlDepartDate.
		switch (v.getId()) {
		case R.id.oneWay:
			oneWayOnClick();
			break;
		case R.id.roundWay:
			roundWayOnClick();
			break;
		case R.id.RlDepartTo:
			departToOnClick();
			break;
		case R.id.changeImg:
			changeValueOnClick();
			break;
		case R.id.RlArriveTo:
			arriveToOnClick();
			break;
		case R.id.RlDepartDate:
		case R.id.depLayout:
			depDateValueOnClick();
			break;
		case R.id.arriveLayout:
			arriveDateValueOnClick();
			break;
		case R.id.searchWayBtn:
			Intent intent = new Intent();
			// ArrDate is sent even for a one-way search; is_single_track tells the receiver which
			// trip type was chosen.
			intent.putExtra("is_single_track", mIsSingleTrack);
			intent.putExtra("DepName", departcityname.getText().toString());
			intent.putExtra("ArrName", arrivecityname.getText().toString());
			intent.putExtra("DepDate", getCurrSelectedDepDate());
			intent.putExtra("ArrDate", getCurrSelectedBackDate());
			intent.setClass(getApplicationContext(), SearchLineAct.class);
			startActivity(intent);
			break;
		case R.id.aboutBtn:
			Intent about_intent = new Intent(MainActivity.this, AboutAct.class);
			startActivity(about_intent);
			break;

		default:
			break;
		}
	}

	/**
	 * 获取出发日期
	 * 
	 */
	private String getCurrSelectedDepDate() {
		String depart_date_str = departmonth.getText().toString();
		// The year is not held in any label; it is kept with the chosen date, and month and day
		// come from the screen. With month label "3月" and day label "15" this returns the year,
		// then "-3-15", with no zero padding.
		return departyear
				+ "-"
				+ depart_date_str.substring(0, depart_date_str.length() - 1)
				+ "-" + departday.getText().toString();
	}

	/**
	 * 获取返回日期
	 * 
	 */
	private String getCurrSelectedBackDate() {
		// Built the same way as the departure date, but from the arrival labels and arriveyear; it
		// is used as LAST_DATE for the arrival calendar and as ArrDate for the search.
		String arrive_date_str = arrivemonth.getText().toString();
		return arriveyear
				+ "-"
				+ arrive_date_str.substring(0, arrive_date_str.length() - 1)
				+ "-" + arriveday.getText().toString();
	}

	private void changeValueOnClick() {
		// The saved pair is already reversed here, so the stored pair matches the labels after the
		// swap below.
		saveLastCity(arrivecityname.getText().toString().trim(), departcityname
				.getText().toString().trim());
		Animation anim = AnimationUtils.loadAnimation(this,
				R.anim.refreshable_list_rotate);
		changeBtn.startAnimation(anim);
		departvalues = arrivecityname.getText().toString().trim();
		arrivevalues = departcityname.getText().toString().trim();
		departcityname.setText(departvalues);
		arrivecityname.setText(arrivevalues);
	}

	// 设置单程动画效果
	private void oneWayOnClick() {
		// 如果是往返切换过来
		if (!mIsSingleTrack)
			setAnimWay(true);
		// The check above runs the slide only on a real switch, so tapping the tab that is already
		// selected does not move the cursor.
		mIsSingleTrack = true;
		showBackwayContent(false);
		oneway.setTextColor(Color.rgb(255, 255, 255));
		roundway.setTextColor(Color.rgb(255, 150, 0));
		// The departure-date row gets its listener back, since roundWayOnClick removes it. The
		// cast requires RlDepartDate to be a RelativeLayout in the layout.
		RlDepartDate = (RelativeLayout) findViewById(R.id.RlDepartDate);
		RlDepartDate.setOnClickListener(this);
	}

	// 根据接口版本处理返回内容显示
	void showBackwayContent(boolean isShow){
		// On API levels below 12 the return-date block is shown or hidden at once, without a fade.
		if (Build.VERSION.SDK_INT >= 12) {
			showBackwayContentEx(isShow);
		} else {
			arrivelayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
		}
	}

	@TargetApi(12)
	void showBackwayContentEx(boolean isShow) {
		if (isShow) {
			// Prepare the View for the animation
			arrivelayout.setAlpha(0.0f);
			arrivelayout.setVisibility(View.VISIBLE);

			// Animate the content View to 100% opacity, and clear any
			// animation
			// listener set on the view.
			arrivelayout
					.animate()
					.alpha(1.0f)
					.setDuration(mAnimationDuration)
					.setListener(null);

		} else {
			// Animate the loading View to 0% opacity. After the animation
			// ends,
			// set its visibility to GONE as an optimization step (it won't
			// participate in layout passes, etc.)
			arrivelayout.animate().alpha(0.0f)
					.setDuration(mAnimationDuration)
					.setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							arrivelayout.setVisibility(View.GONE);
						}
					});

		}
	}

	// 设置来回动画效果
	private void roundWayOnClick() {
		// 如果是单程切换过来
		if (mIsSingleTrack)
			setAnimWay(false);
		mIsSingleTrack = false;
		showBackwayContent(true);
		oneway.setTextColor(Color.rgb(255, 150, 0));
		roundway.setTextColor(Color.rgb(255, 255, 255));
		// In round-trip mode the departure-date row stops reacting to taps, but depLayout still
		// opens the departure calendar.
		RlDepartDate = (RelativeLayout) findViewById(R.id.RlDepartDate);
		RlDepartDate.setOnClickListener(null);
	}

	/**
	 * The animation is replaced on each switch. screenW is written by the pre-draw listener, and
	 * mAnimationDuration is the platform's short animation time, used only by the fade.
	 */
	private Animation animation = null;
	int screenW;
	int mAnimationDuration = 0;

	// 切换动画效果
	private void setAnimWay(boolean isOneWay) {
		// offset is never changed from 0 in this class, so the cursor slides by its own width.
		// With a 720 px parent, bmpW is 360: round trip slides it from 0 to 360, and one-way
		// slides it from 360 back to 0.
		int one = offset * 2 + bmpW;// 设置动画偏移量
		if (isOneWay)
			animation = new TranslateAnimation(one, 0, 0, 0);
		else
			animation = new TranslateAnimation(0, one, 0, 0);
		// TranslateAnimation does not move the view's layout position, so fill-after is what keeps
		// the cursor at the end position. The 200 ms duration is fixed and separate from
		// mAnimationDuration.
		animation.setFillAfter(true);
		animation.setDuration(200);
		iv_way_type_cursor.startAnimation(animation);
	}

	// 选择出发城市
	private void departToOnClick() {
		// Both current names are read from the labels and sent, so the picker receives the pair
		// that is actually shown.
		arrivevalues = arrivecityname.getText().toString().trim();
		departvalues = departcityname.getText().toString().trim();
		Intent mIntent = new Intent();
		mIntent.setClass(this, SelectCityAct.class);
		mIntent.putExtra("depart_name", departvalues);
		mIntent.putExtra("arrive_name", arrivevalues);
		startActivityForResult(mIntent, request_code_select_city);
	}

	// 选择到达城市
	private void arriveToOnClick() {
		arrivevalues = arrivecityname.getText().toString().trim();
		departvalues = departcityname.getText().toString().trim();
		Intent mIntent = new Intent();
		mIntent.setClass(getApplicationContext(), SelectCityAct.class);
		mIntent.putExtra("depart_name", departvalues);
		mIntent.putExtra("arrive_name", arrivevalues);
		// arrive_flag is the only extra that differs from departToOnClick; both use the same
		// request code.
		mIntent.putExtra("arrive_flag", true);
		startActivityForResult(mIntent, request_code_select_city);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case request_code_select_city:
			// A city result is applied only with the matching result code. Date results pass their
			// result code on to getDateRes, which ignores unknown codes.
			if (resultCode == result_code_select_depart_and_arrive_city)
				getDepartAndArriveCityRes(data);
			break;
		case request_code_select_date:
			getDateRes(resultCode, data);
			break;
		default:
			break;
		}
	}

	/**
	 * @Title: getDepartAndArriveCityRes
	 * @Description: 获取选择"出发城市和到达城市"的结果
	 */
	private void getDepartAndArriveCityRes(Intent data) {
		String cityName_1 = data.getStringExtra("cityName_1");
		String cityName_2 = data.getStringExtra("cityName_2");
		// Font size shrinks with name length: longer than 6 characters gives 10, 5 or 6 gives 15,
		// and up to 4 gives 18, so a two-character name such as "北京" shows at 18.
		if (cityName_1.length() > 6) {
			departcityname.setTextSize(10);
			departcityname.setText(cityName_1);
		} else if (cityName_1.length() > 4) {
			departcityname.setTextSize(15);
			departcityname.setText(cityName_1);
		} else {
			departcityname.setText(cityName_1);
			departcityname.setTextSize(18);
		}
		if (cityName_2.length() > 6) {
			arrivecityname.setTextSize(10);
			arrivecityname.setText(cityName_2);
		} else if (cityName_2.length() > 4) {
			arrivecityname.setTextSize(15);
			arrivecityname.setText(cityName_2);
		} else {
			arrivecityname.setText(cityName_2);
			arrivecityname.setTextSize(18);
		}
		// The chosen pair is stored so that displayLastCity restores it on the next start.
		saveLastCity(cityName_1, cityName_2);
	}

	/**
	 * 出发时间
	 */
	private void depDateValueOnClick() {
		Intent mIntent = new Intent();
		mIntent.setClass(this, CalendarViewActivity.class);
		// The "is_depart" extra holds either "is_depart" or "is_arrive". LAST_DATE carries the
		// currently shown date in the year-month-day form built from the labels.
		mIntent.putExtra("is_depart", "is_depart");
		mIntent.putExtra(CalendarViewActivity.LAST_DATE, getCurrSelectedDepDate());
		startActivityForResult(mIntent, request_code_select_date);
	}

	// 到达时间选择
	private void arriveDateValueOnClick() {
		Intent mIntent = new Intent();
		mIntent.setClass(this, CalendarViewActivity.class);
		mIntent.putExtra("is_depart", "is_arrive");
		mIntent.putExtra(CalendarViewActivity.LAST_DATE, getCurrSelectedBackDate());
		startActivityForResult(mIntent, request_code_select_date);
	}

	/**
	 * 获取出发或者达到时间选择的日历
	 */
	private void getDateRes(int resultCode, Intent data) {
		switch (resultCode) {
		case result_code_date_depart:
			getDepDateRes(data);
			break;
		case result_code_date_arrive:
			getArrDateRes(data);
			break;
		default:
			break;
		}
	}

	/**
	 * 出发日历
	 */
	private void getDepDateRes(Intent data) {
		String day = data.getStringExtra("departday");
		String week = data.getStringExtra("departWeek");
		String month = data.getStringExtra("departMonth");
		departday.setText(day);
		departweek.setText(week);
		departmonth.setText(month + "月");
		// The year is kept in a field rather than a label, because the date getters read it from
		// there.
		departyear = data.getStringExtra("departYear");
	}

	/**
	 * 到达日历
	 */
	private void getArrDateRes(Intent data) {
		// The arrival result uses the same "depart…" keys as the departure result; only the result
		// code tells the two apart.
		String day = data.getStringExtra("departday");
		String week = data.getStringExtra("departWeek");
		String month = data.getStringExtra("departMonth");
		arriveday.setText(day);
		arriveweek.setText(week);
		arrivemonth.setText(month + "月");
		arriveyear = data.getStringExtra("departYear");
	}

}
