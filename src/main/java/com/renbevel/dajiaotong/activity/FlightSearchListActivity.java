/*
 * Lists the flights found for one date, searched either by flight number or by departure and
 * arrival city pair as chosen by an intent flag. Tapping a flight opens
 * FlightSearchDetailActivity. The first list comes from the intent. Pull-to-refresh reruns the
 * search on an AsyncTask, using the query builder that matches mIsSearchByNum, and replaces the
 * adapter data with the reply. Each query carries a code made by double-MD5 hashing the same
 * fields with a fixed suffix on the date. The intent's date parts feed the title, the query and
 * the detail screen.
 */
package com.renbevel.dajiaotong.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.adapter.FlightSearchAdapter;
import com.renbevel.dajiaotong.custom.view.MyToast;
import com.renbevel.dajiaotong.custom.view.RefreshableListView;
import com.renbevel.dajiaotong.custom.view.TitleView;
import com.renbevel.dajiaotong.engine.FlightNumDetailEngine;
import com.renbevel.dajiaotong.model.Flight;
import com.renbevel.dajiaotong.model.SearchFlightItem;
import com.renbevel.dajiaotong.model.SearchFlightRoot;
import com.renbevel.dajiaotong.utils.Util;
import com.renbevel.dajiaotong.utiltools.DeviceUtil;
import com.renbevel.dajiaotong.utiltools.MD5;
import com.renbevel.dajiaotong.utiltools.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class FlightSearchListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Extra keys the launching screen must use for the flight number, the initial result list and
	 * the search mode.
	 */
	public static final String BundleKeyFlightNum = "search_flight_num";
	public static final String BundleKeySearchFlights = "search_flight_infos";
	public static final String BundleKeyIsSearchByNum = "is_search_by_num";

	private String year;
	private String month;
	private String mValueWeek;
	private String day;
	private Context context;
	private String depCode;
	private String arrCode;
	private RefreshableListView relistview;
	private FlightSearchAdapter mFlightsAdapter;
	/**
	 * Replaced in initIntentData by the list from the intent; the adapter receives whatever it
	 * holds then, including null.
	 */
	private List<SearchFlightItem> mSearchFlights = new ArrayList<SearchFlightItem>();

	private boolean mIsSearchByNum;
	private String mFlightNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate, ahead of any layout set-up.
		isFull(1);
		// Must be set before initView, which builds the adapter from it.
		this.context = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flightstatus_city_list_act);
		initIntentData();
		initView();
	}

	TitleView mTitleView;

	private void initView() {
		mTitleView = (TitleView) findViewById(R.id.titleView);
		mTitleView.setOnBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The title shows month and day via getMD. The week string becomes the subtitle, coloured
		// orange when it equals one fixed label.
		mTitleView.setTitleText(getMD());
		mTitleView.setSubTitle(mValueWeek);
		if ("今天".equals(mValueWeek)) {
			mTitleView.setSubtitleColor(getResources().getColor(R.color.orange));
		}
		mFlightsAdapter = new FlightSearchAdapter(context);

		mFlightsAdapter.setData(mSearchFlights);
		relistview = (RefreshableListView) findViewById(R.id.mRefreshableListView_flight_status);
		relistview.setAdapter(mFlightsAdapter);
		relistview.setOnItemClickListener(this);
		relistview.setOnRefreshListener(new RefreshableListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				fetchData();
			}
		});
	}

	private void initIntentData() {
		Bundle data = getIntent().getExtras();
		if (data != null) {
			year = data.getString("year");
			month = data.getString("month");
			mValueWeek = data.getString("week");
			day = data.getString("day");

			// Defaults to false when the extra is missing, in which case the city pair is read
			// instead of a flight number.
			mIsSearchByNum = data.getBoolean(BundleKeyIsSearchByNum);
			if (!mIsSearchByNum) {
				depCode = data.getString("depcity");
				arrCode = data.getString("arrivecity");
			} else
				mFlightNum = data.getString(BundleKeyFlightNum);

			// Read in both modes; the cast to a list is unchecked.
			mSearchFlights = (List<SearchFlightItem>) data.getSerializable(BundleKeySearchFlights);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Shifts the clicked position down by one: position 3 maps to item 2, and positions 0 and
		// 1 both map to item 0. Positions at or past the adapter count show a toast instead.
		position = position > 0 ? position - 1 : 0;
		if (position < mFlightsAdapter.getCount()) {
			SearchFlightItem sfh = (SearchFlightItem) mFlightsAdapter.getItem(position);
			skipFlightNum(sfh);
		} else {
			Util.showToast(this, "已无更多数据");
		}
	}

	private void skipFlightNum(SearchFlightItem sfh) {
		Flight flightItem = new Flight();
		// The detail screen expects a Flight wrapping a FlightInfo. The date parts are forwarded
		// so that its refresh builds the same flightdate value.
		flightItem.setFlightInfo(FlightSearchDetailActivity.transInfo(sfh));

		Intent intent = new Intent(this, FlightSearchDetailActivity.class);
		Bundle data = new Bundle();
		data.putString("year", year);
		data.putString("month", month);
		data.putString("day", day);
		data.putSerializable(FlightSearchDetailActivity.BundleKeyFlightInfo, flightItem);
		intent.putExtras(data);
		startActivity(intent);
	}

	private void fetchData() {
		int networkState = NetworkUtils.getNetworkState(this);
		if (networkState == 0) {
			showToast("当前网络不可用，请检查网络连接", MyToast.MyToastType.error);
			return;
		}

		// The search mode was fixed when the intent was read, so a refresh always repeats the same
		// kind of search.
		new SearchFlightAsync().execute();
	}

	private class SearchFlightAsync extends AsyncTask<String, Void, List<SearchFlightItem>> {
		@Override
		protected List<SearchFlightItem> doInBackground(String... params) {
			String reqParam;
			if (mIsSearchByNum)
				reqParam = getParamByNum();
			else
				reqParam = getParamByCity();
			String content = FlightNumDetailEngine.getInstance().makeParams(FlightSearchListActivity.this, reqParam);
			SearchFlightRoot searchFlight = (SearchFlightRoot) Util.parseData(SearchFlightRoot.class, content);
			return searchFlight != null && searchFlight.allFlights != null ? searchFlight.allFlights.flights : null;
		}

		@Override
		protected void onPostExecute(List<SearchFlightItem> result) {
			super.onPostExecute(result);
			// Stopped before the result check, so the refresh indicator also closes on empty or
			// failed replies.
			relistview.completeRefreshing();

			// A null or empty reply leaves the previous list on screen.
			if (result == null || result.size() == 0)
				Util.showToast(FlightSearchListActivity.this, R.string.search_empty_flights);
			else {

				mFlightsAdapter.setData(result);
				mFlightsAdapter.notifyDataSetChanged();
			}
		}

	}

	private String getParamByNum() {
		String[] key = { "mobileid", "macid", "flightnum", "flightdate", "code" };
		String[] value = { DeviceUtil.getPhoneId(this), DeviceUtil.getMacAddress(this), mFlightNum, getParamDate(),
				getCodeByNum() };
		return getParam(key, value);
	}

	private String getCodeByNum() {
		String[] key = { "mobileid", "macid", "flightnum", "flightdate" };
		String[] value = { DeviceUtil.getPhoneId(this), DeviceUtil.getMacAddress(this), mFlightNum,
				getParamDate() + "YOUR_SIGN_SALT" };
		String md5 = MD5.encode(MD5.encode(getParam(key, value)));
		return md5;
	}

	/**
	 * City mode sends depcity and arrcity, taken from the intent extras, in place of flightnum.
	 */
	private String getParamByCity() {
		String[] key = { "mobileid", "macid", "depcity", "arrcity", "flightdate", "code" };
		String[] value = { DeviceUtil.getPhoneId(this), DeviceUtil.getMacAddress(this), depCode, arrCode,
				getParamDate(), getCodeByCity() };
		return getParam(key, value);
	}

	/**
	 * Uses the same scheme as getCodeByNum, but over the depcity and arrcity keys; the hashed
	 * string again ends with the suffix placed after the date.
	 */
	private String getCodeByCity() {
		String[] key = { "mobileid", "macid", "depcity", "arrcity", "flightdate" };
		String[] value = { DeviceUtil.getPhoneId(this), DeviceUtil.getMacAddress(this), depCode, arrCode,
				getParamDate() + "YOUR_SIGN_SALT" };
		String md5 = MD5.encode(MD5.encode(getParam(key, value)));
		return md5;
	}

	/**
	 * Joined as year-month-day with no padding, matching the date format
	 * FlightSearchDetailActivity builds from the same extras.
	 */
	private String getParamDate() {
		StringBuffer sb = new StringBuffer();
		sb.append(year).append("-").append(month).append("-").append(day);
		return sb.toString();
	}

	/**
	 * Builds title text only; it is never sent to the server.
	 */
	private String getMD() {
		StringBuffer sb = new StringBuffer();
		sb.append(month).append("月").append(day).append("日");
		return sb.toString();
	}
}
