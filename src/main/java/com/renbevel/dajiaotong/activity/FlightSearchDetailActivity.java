/*
 * Shows the live status of one flight passed in through the intent and lets the user refresh it
 * from the server or open an SMS share screen. A FlightStatus2Fragment displays the flight.
 * initIntentData must run before the fragment is created, because the fragment receives
 * mFlightInfo. A refresh builds a signed query from device ids, the flight number and the intent's
 * date, then runs it on an AsyncTask. The first returned item, converted by transInfo, replaces
 * mFlightInfo.flightInfo and is pushed to the fragment. Any interest action reported by the
 * fragment leads to a broadcast when the activity stops.
 */
package com.renbevel.dajiaotong.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.activity.frag.FlightStatus2Fragment;
import com.renbevel.dajiaotong.custom.view.TitleView;
import com.renbevel.dajiaotong.engine.FlightNumDetailEngine;
import com.renbevel.dajiaotong.model.Flight;
import com.renbevel.dajiaotong.model.FlightInfo;
import com.renbevel.dajiaotong.model.SearchFlightItem;
import com.renbevel.dajiaotong.model.SearchFlightRoot;
import com.renbevel.dajiaotong.utils.Util;
import com.renbevel.dajiaotong.utiltools.DeviceUtil;
import com.renbevel.dajiaotong.utiltools.MD5;
import com.renbevel.dajiaotong.utiltools.NetworkUtils;

import java.util.List;

public class FlightSearchDetailActivity extends BaseFragActivity implements View.OnClickListener,
		FlightStatus2Fragment.OnFlightInterestListener {
	/**
	 * Date parts taken from the intent; getParamDate joins them into the flightdate value used in
	 * both the query and its signature.
	 */
	String year;
	String month;
	String day;
	/**
	 * The flight on screen; its flightInfo is overwritten after each successful refresh, so later
	 * SMS shares and refreshes use the newest data.
	 */
	Flight mFlightInfo;
	FlightStatus2Fragment mDetailFrag;
	public static final String BundleKeyFlightInfo = "flight_info";
	/**
	 * Set by the fragment callback and read in onStop to decide whether to broadcast.
	 */
	boolean mInterestFlag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_detail_frag_act);

		initIntentData();
		// Created only after initIntentData, so the fragment gets the flight from the intent; the
		// literal arguments 0, true and 1 are passed through unchanged.
		mDetailFrag = FlightStatus2Fragment.getInstance(0, mFlightInfo, true, this, 1);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.fragContainer, mDetailFrag);
		ft.commit();

		initView();
	}

	private void initIntentData() {
		Bundle data = getIntent().getExtras();
		if (data != null) {
			year = data.getString("year");
			month = data.getString("month");
			day = data.getString("day");
			// Keyed by BundleKeyFlightInfo, the same constant FlightSearchListActivity uses when
			// it launches this screen.
			mFlightInfo = (Flight) data.getSerializable(BundleKeyFlightInfo);
			Util.Debug("flight num "+mFlightInfo.flightInfo.getFlightNum());
		}
	}

	void initView() {
		TitleView titleView = (TitleView) findViewById(R.id.titleView);
		titleView.setOnBackListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		titleView.setOnRightListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent();
				mIntent.setClass(FlightSearchDetailActivity.this, TabMainActivity.class);
				startActivity(mIntent);
			}
		});

		findViewById(R.id.ivbottom_message).setOnClickListener(this);
		findViewById(R.id.ivbottom_refresh).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivbottom_message:
			FlightInfo info = mFlightInfo.flightInfo;
			if (info != null) {
				// Sharing is refused when the status equals either of two fixed status strings or
				// isArrive is 1. Otherwise the current FlightInfo goes to SMSShareActivity under
				// "sms_flight_info". Nothing happens if flightInfo is null.
				if (info.getFlightStatus().equals("到达") || info.getFlightStatus().equals("取消")
						|| info.getIsArrive() == 1)
					Util.showToast(FlightSearchDetailActivity.this, R.string.sms_serv_unavailable);
				else {
					Intent intent = new Intent(FlightSearchDetailActivity.this, SMSShareActivity.class);
					Bundle data = new Bundle();
					data.putSerializable("sms_flight_info", info);
					intent.putExtras(data);
					startActivity(intent);
				}
			}
			break;
		case R.id.ivbottom_refresh:
			fetchData();
			break;
		}
	}

	private void fetchData() {
		// A state of 0 stops the refresh before the fragment is touched, so the displayed data
		// stays as it was.
		int networkState = NetworkUtils.getNetworkState(this);
		if (networkState == 0) {
			Util.showToast(this, "当前网络不可用，请检查网络连接");
			return;
		}

		// Calls the fragment with false and no info before the request. onPostExecute always
		// follows with true and the current info, whether or not data came back.
		mDetailFrag.updateFragInfo(false, null);
		new SearchFlightAsync().execute();
	}

	private class SearchFlightAsync extends AsyncTask<String, Void, List<SearchFlightItem>> {
		@Override
		protected List<SearchFlightItem> doInBackground(String... params) {
			// Runs off the UI thread: the signed query goes through FlightNumDetailEngine and the
			// reply is parsed into SearchFlightRoot. A null root or null allFlights yields null.
			String reqParam = getParamByNum();
			String content = FlightNumDetailEngine.getInstance().makeParams(FlightSearchDetailActivity.this, reqParam);
			SearchFlightRoot searchFlight = (SearchFlightRoot) Util.parseData(SearchFlightRoot.class, content);
			return searchFlight != null && searchFlight.allFlights != null ? searchFlight.allFlights.flights : null;
		}

		@Override
		protected void onPostExecute(List<SearchFlightItem> result) {
			super.onPostExecute(result);
			// On a null or empty result the previous flight info is handed back to the fragment,
			// so the old data is shown again.
			if (result == null || result.size() == 0) {
				Util.showToast(FlightSearchDetailActivity.this, R.string.search_empty_flights);
				mDetailFrag.updateFragInfo(true, mFlightInfo.flightInfo);
			} else {
				Util.Debug("Flight Num :" + result.get(0).FlightNum);
				// Only the first item of the reply is used.
				mFlightInfo.flightInfo = transInfo(result.get(0));
				mDetailFrag.updateFragInfo(true, mFlightInfo.flightInfo);
			}
		}

	}

	private String getParamByNum() {
		String[] key = { "mobileid", "macid", "flightnum", "flightdate", "code" };
		// The code value is getCodeByNum's signature over the same four fields.
		String[] value = { DeviceUtil.getPhoneId(this), DeviceUtil.getMacAddress(this),
				mFlightInfo.flightInfo.getFlightNum(), getParamDate(), getCodeByNum() };
		return getParam(key, value);
	}

	private String getCodeByNum() {
		String[] key = { "mobileid", "macid", "flightnum", "flightdate" };
		String[] value = { DeviceUtil.getPhoneId(this), DeviceUtil.getMacAddress(this),
				mFlightInfo.flightInfo.getFlightNum(), getParamDate() + "YOUR_SIGN_SALT" };
		// The joined pairs are hashed with MD5 twice. The fixed suffix is appended to the date
		// value, so it sits at the very end of the string that is hashed.
		String md5 = MD5.encode(MD5.encode(getParam(key, value)));
		return md5;
	}

	private String getParamDate() {
		StringBuffer sb = new StringBuffer();
		// Parts are joined exactly as received, with no padding: a month of "3" stays "3".
		sb.append(year).append("-").append(month).append("-").append(day);
		return sb.toString();
	}

	/**
	 * Pairs are joined in array order, and the loop runs over value.length, so key must be at
	 * least that long. Example: keys {a,b} and values {1,2} give "a=1&b=2&", and the trailing & is
	 * then cut. A null value is appended as the text "null".
	 */
	protected String getParam(String[] key, String[] value) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < value.length; i++) {
			sb.append(key[i]);
			sb.append("=");
			sb.append(value[i]);
			sb.append("&");
		}
		return sb.toString().subSequence(0, sb.toString().length() - 1).toString();
	}

	/**
	 * Copies each search item field, in constructor order, into a new FlightInfo whose flight code
	 * is always "1". FlightSearchListActivity also calls this to build the Flight it passes here.
	 */
	public static FlightInfo transInfo(SearchFlightItem searchFlight) {// 转成我们页面需要的数据类型
		String flightCode = "1";
		String flightNmu = searchFlight.FlightNum;
		String airline = searchFlight.Airline;
		String depCity = searchFlight.DepCity;
		String arrCity = searchFlight.ArrCity;
		String depCode = searchFlight.DepCode;
		String arrCode = searchFlight.ArrCode;
		String depTerminal = searchFlight.DepTerminal;
		String arrTerminal = searchFlight.ArrTerminal;
		String dplan = searchFlight.DepTime;
		String aplan = searchFlight.ArrTime;
		String dExpect = searchFlight.Dexpected;
		String aExpect = searchFlight.Aexpected;
		String dactual = searchFlight.Dactual;
		String aactual = searchFlight.Aactual;
		String flightStatus = searchFlight.Flightstatus;
		String boardingGate = searchFlight.BoardingGate;
		String depTemperature = searchFlight.DepTemperature;
		String depWeatherImg = searchFlight.DepWeatherImg;
		String arrTemperature = searchFlight.ArrTemperature;
		String arrWeatherImg = searchFlight.ArrWeatherImg;
		String flightDate = searchFlight.FlightDate;
		FlightInfo info = new FlightInfo(flightCode, flightNmu, airline, depCity, arrCity, depCode, arrCode,
				depTerminal, arrTerminal, dplan, aplan, dExpect, aExpect, dactual, aactual, flightStatus,
				searchFlight.isArrive, boardingGate, depTemperature, depWeatherImg, arrTemperature, arrWeatherImg,
				flightDate);
		return info;
	}

	@Override
	public void onFlightInterest(View v, boolean isFocusAction) {
		// Both focus and unfocus actions only set the flag; isFocusAction and the view are
		// ignored.
		mInterestFlag = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The flag is never cleared, so after the first interest action every stop sends the
		// "flight_focus_changed" broadcast.
		if (mInterestFlag) {
			Intent intent = new Intent();
			intent.setAction("flight_focus_changed");
			sendBroadcast(intent);// 发送一个广播
		}
	}
}
