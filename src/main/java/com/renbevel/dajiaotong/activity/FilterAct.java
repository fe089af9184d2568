/*
 * Lets the user pick transport types and departure time windows for a route search, then hands the
 * choice back to the caller as a serialized FilterActResultModel. onCreate reads the starting
 * selection from the intent extras, then binds the views and click listeners, then paints every
 * toggle. That order matters because the painting step reads both the intent values and the bound
 * views. Each tap flips a boolean and repaints that option, and time taps also update the
 * timeDomain bit mask. The confirm button packs the booleans and the mask into the result, while
 * cancel, the title back button and the hardware back key just close the page.
 */
package com.renbevel.dajiaotong.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.model.FilterActResultModel;

/** 
* @Description: 线路筛选页面
*/
public class FilterAct extends BaseActivity {

	private ImageView backBtn;
	private TextView title_text;
	private LinearLayout ll_type_plane;
	private LinearLayout ll_type_train;
	private LinearLayout ll_type_bus;
	private TextView tv_plane;
	private TextView tv_train;
	private TextView tv_bus;

	private LinearLayout ll_morning;
	private LinearLayout ll_forenoon;
	private LinearLayout ll_afternoon;
	private LinearLayout ll_night;

	private TextView tv_time_morning;
	private TextView tv_time_forenoon;
	private TextView tv_time_afternoon;
	private TextView tv_time_night;

	/**
	 * Range strings copied into the result model, one for each time window selected when the user
	 * confirms.
	 */
	private String DepDate_morning = "00:00-06:00";
	private String DepDate_forenoon = "06:00-12:00";
	private String DepDate_afternoon = "12:00-18:00";
	private String DepDate_night = "18:00-24:00";
	private SharedPreferences sp;

	/**
	 * Current highlight state of each option. Taps toggle these, and confirm reads them.
	 */
	boolean have_morning = false;
	boolean have_forenoon = false;
	boolean have_afternoon = false;
	boolean have_night = false;

	boolean have_plane = false;
	boolean have_train = false;
	boolean have_bus = false;

	boolean enable_plane = false;
	boolean enable_train = false;
	boolean enable_bus = false;

	/**
	 * Extras keys and result codes shared with the calling screen. Confirm returns code 20 with
	 * the model under key_serializable, and the back key returns 21.
	 */
	public static final String BundleKeyEnablePlane = "enable_plane";
	public static final String BundleKeyEnableTrain = "enable_train";
	public static final String BundleKeyEnableBus = "enable_bus";

	public static final String BundleKeyByVehicle = "by_vehicle";
	public static final String BundleKeyByTimeDomain = "by_time_domain";
	public static final String key_serializable = "key_FilterActResultModel";
	public static final int result_code_filter_activity = 20;
	public static final int result_code_filter_failed = 21;

	/**
	 * Distinct bits of the timeDomain mask, combined with | and tested with &. For example,
	 * morning plus night gives 0x1001.
	 */
	public static final int EnableMorning = 0x001;
	public static final int EnableForenoon = 0x010;
	public static final int EnableAfternoon = 0x100;
	public static final int EnableNight = 0x1000;

	/**
	 * vehicleType is a mask with plane 0x001, train 0x010 and bus 0x100, and timeDomain uses the
	 * Enable* bits. Both stay 0 when the intent carries no extras.
	 */
	int vehicleType;
	int timeDomain;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.renbevel.dajiaotong.activity.BaseActivity#onCreate(android.os.Bundle)
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filter_activity); // 调用筛选页面布局
		initIntentData();
		initClickEvent();
		showBack();//设置TextView各种状态。
	}

	/**
	 * With no extras every field keeps its false or 0 default, so the page opens with nothing
	 * highlighted.
	 */
	void initIntentData() {
		Bundle data = getIntent().getExtras();
		if (data != null) {
			enable_plane = data.getBoolean(BundleKeyEnablePlane, false);
			enable_train = data.getBoolean(BundleKeyEnableTrain, false);
			enable_bus = data.getBoolean(BundleKeyEnableBus, false);

			vehicleType = data.getInt(BundleKeyByVehicle, 0);
			timeDomain = data.getInt(BundleKeyByTimeDomain, 0);
		}
	}

	/**
	 * Turns the incoming masks into booleans and colours. A vehicleType of 0x111 (all three types)
	 * is reset to 0, so no type is highlighted, while 0x011 highlights plane and train only.
	 */
	private void showBack() {
		// 三种交通工具全选时视为不筛选
		if (vehicleType == (0x001 | 0x010 | 0x100))
			vehicleType = 0;

		have_plane = (vehicleType & 0x001) != 0;//飞机
		have_train = (vehicleType & 0x010) != 0;//高铁
		have_bus = (vehicleType & 0x100) != 0;//汽车

		checkColor(have_plane, ll_type_plane, tv_plane);
		checkColor(have_train, ll_type_train, tv_train);
		checkColor(have_bus, ll_type_bus, tv_bus);
		
		// The time booleans are derived from timeDomain here, and setTimeSelected keeps them in
		// step with it on each tap.
		have_morning = isTimeDomain(EnableMorning);
		have_forenoon = isTimeDomain(EnableForenoon);
		have_afternoon = isTimeDomain(EnableAfternoon);
		have_night = isTimeDomain(EnableNight);

		checkColor(have_morning, ll_morning, tv_time_morning);
		checkColor(have_forenoon, ll_forenoon, tv_time_forenoon);
		checkColor(have_afternoon, ll_afternoon, tv_time_afternoon);
		checkColor(have_night, ll_night, tv_time_night);
	}

	/**
	 * Must run before showBack, because checkColor dereferences the view fields assigned here.
	 */
	private void initClickEvent() {
		backBtn = (ImageView) findViewById(R.id.backBtn);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("线路筛选");

		findViewById(R.id.ll_type_plane).setOnClickListener(this);
		findViewById(R.id.ll_type_train).setOnClickListener(this);
		findViewById(R.id.ll_type_bus).setOnClickListener(this);

		ll_type_plane = (LinearLayout) findViewById(R.id.ll_type_plane);
		ll_type_train = (LinearLayout) findViewById(R.id.ll_type_train);
		ll_type_bus = (LinearLayout) findViewById(R.id.ll_type_bus);

		tv_plane = (TextView) findViewById(R.id.tv_plane);
		tv_train = (TextView) findViewById(R.id.tv_train);
		tv_bus = (TextView) findViewById(R.id.tv_bus);

		ll_morning = (LinearLayout) findViewById(R.id.ll_morning);
		ll_forenoon = (LinearLayout) findViewById(R.id.ll_forenoon);
		ll_afternoon = (LinearLayout) findViewById(R.id.ll_afternoon);
		ll_night = (LinearLayout) findViewById(R.id.ll_night);

		tv_time_morning = (TextView) findViewById(R.id.tv_time_morning);
		tv_time_forenoon = (TextView) findViewById(R.id.tv_time_forenoon);
		tv_time_afternoon = (TextView) findViewById(R.id.tv_time_afternoon);
		tv_time_night = (TextView) findViewById(R.id.tv_time_night);

		ll_morning.setOnClickListener(this);
		ll_forenoon.setOnClickListener(this);
		ll_afternoon.setOnClickListener(this);
		ll_night.setOnClickListener(this);

		findViewById(R.id.btn_sure).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	/**
	 * Sets or clears one bit of timeDomain. For example, 0x011 with selected false and bitValue
	 * 0x010 becomes 0x001, and setting a bit that is already set changes nothing.
	 */
	public void setTimeSelected(boolean selected, int bitValue) {
		if (selected) {
			timeDomain |= bitValue;
		} else
			timeDomain &= ~bitValue;
	}

	boolean isTimeDomain(int bitValue) {
		return ((timeDomain & bitValue) != 0);
	}

	/**
	* @see com.renbevel.dajiaotong.activity.BaseActivity#onClick(android.view.View)
	*/
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_type_plane: {
			// Vehicle taps only flip the boolean and leave vehicleType unchanged, so confirm reads
			// the booleans, not the mask.
			have_plane = !have_plane;
			checkColor(have_plane, ll_type_plane, tv_plane);
		}
			break;

		case R.id.ll_type_train: {
			have_train = !have_train;
			checkColor(have_train, ll_type_train, tv_train);
		}
			break;

		case R.id.ll_type_bus: {
			have_bus = !have_bus;
			checkColor(have_bus, ll_type_bus, tv_bus);
		}
			break;

		case R.id.ll_morning: {
			// The boolean is flipped first and that new value is written into the mask, so
			// isTimeDomain and the boolean agree.
			have_morning = !have_morning;
			setTimeSelected(have_morning, EnableMorning);
			checkColor(have_morning, ll_morning, tv_time_morning);
		}
			break;
		case R.id.ll_forenoon: {
			have_forenoon = !have_forenoon;
			setTimeSelected(have_forenoon, EnableForenoon);
			checkColor(have_forenoon, ll_forenoon, tv_time_forenoon);
		}
			break;
		case R.id.ll_afternoon: {
			have_afternoon = !have_afternoon;
			setTimeSelected(have_afternoon, EnableAfternoon);
			checkColor(have_afternoon, ll_afternoon, tv_time_afternoon);
		}
			break;
		case R.id.ll_night: {
			have_night = !have_night;
			setTimeSelected(have_night, EnableNight);
			checkColor(have_night, ll_night, tv_time_night);
		}
			break;
		case R.id.btn_sure: {
			// The four time strings start null and are set only for bits present in timeDomain, so
			// an unselected window stays null in the result.
			FilterActResultModel filterModel = new FilterActResultModel(
					have_plane, have_train, have_bus, null, null, null, null);

			filterModel.setTimeDomain(timeDomain);
			if (isTimeDomain(EnableMorning))
				filterModel.setDepart_time_morning(DepDate_morning);
			
			if (isTimeDomain(EnableForenoon))
				filterModel.setDepart_time_forenoon(DepDate_forenoon);

			if (isTimeDomain(EnableAfternoon))
				filterModel.setDepart_time_afternoon(DepDate_afternoon);
			
			if (isTimeDomain(EnableNight))
				filterModel.setDepart_time_night(DepDate_night);

			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable(key_serializable, filterModel);
			intent.putExtras(bundle);
			// Result code 20 tells the caller that the model extra is present.
			setResult(result_code_filter_activity, intent);
			finish();
		}
			break;
		// Finishing without setResult leaves Android's default RESULT_CANCELED for the caller.
		case R.id.btn_cancel:
			finish();
			break;
		case R.id.backBtn:
			finish();
			break;
		}
	}

	// isSelected为true则加亮，false则为不加亮
	private void checkColor(boolean isSelected, View view_bg, TextView txt_view) {
		if (isSelected) {
			view_bg.setBackgroundResource(R.drawable.orange_bg);
			txt_view.setTextColor(Color.WHITE);
		} else {
			view_bg.setBackgroundResource(R.drawable.orange_bg_hollow);
			txt_view.setTextColor(Color.rgb(255, 156, 0));
		}
	}

	/* 
	* @see android.app.Activity#onKeyDown(int, android.view.KeyEvent) 
	*/
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Only the first back-key event (repeat count 0) sets code 21 and finishes. Returning
		// false for every key leaves the framework's normal key handling in place.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			setResult(result_code_filter_failed);
			finish();
		}
		return false;
	};
}
