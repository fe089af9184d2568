/*
 * Shows the status of a list of flights as swipeable pages and refreshes them from the flight
 * status service. initView takes the serialized flight list and the starting page from the intent,
 * builds the pager, and starts a FlightInfoAsync over all flights keyed by page index. The refresh
 * button runs the same task for the current page only. The task builds signed request parameters,
 * fetches and merges the reply, then matches returned flights to pages by flight number and pushes
 * them into the adapter and fragments. A flag set by fragment interest callbacks makes onStop send
 * a broadcast.
 */
package com.renbevel.dajiaotong.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.activity.frag.FlightStatus2Fragment;
import com.renbevel.dajiaotong.adapter.FlightStatusPagerAdapter;
import com.renbevel.dajiaotong.custom.view.TitleView;
import com.renbevel.dajiaotong.model.Flight;
import com.renbevel.dajiaotong.model.FlightInfo;
import com.renbevel.dajiaotong.model.Roots;
import com.renbevel.dajiaotong.utils.JsonNet;
import com.renbevel.dajiaotong.utils.NetUrl;
import com.renbevel.dajiaotong.utils.Util;
import com.renbevel.dajiaotong.utiltools.DeviceUtil;
import com.renbevel.dajiaotong.utiltools.MD5;
import com.renbevel.dajiaotong.utiltools.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** 
* @ClassName: 航班详情页面
*/
public class FlightDetailPageActivity extends BaseFragActivity implements
		View.OnClickListener, FlightStatus2Fragment.OnFlightInterestListener {

	ViewPager mViewPager; // 手势左右滑动
	FlightStatusPagerAdapter mFlightStatusAdapter; // 航班状态页适配器
	/**
	 * Once set, this flag is never cleared, so every later onStop of this activity broadcasts.
	 */
	boolean mInterestFlag = false; // 航班关注状态是否发生变化
	/**
	 * Changed only from onPageSelected. Both bottom buttons use it to pick the page's flight and
	 * fragment.
	 */
	int mCurIndex; // 当前页的索引

	public static final String BundleKeySearchInfo = "searchInfo";
	public static final String BundleKeyFocuseIndex = "focuseIndex";
	public static final String BundleKeyIsPager = "is_pager_type";

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.renbevel.dajiaotong.activity.BaseFragActivity#onCreate(android.os.Bundle
	 * )
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_detail_pager_act);
		initView();
	}

	void initView() {
		TitleView titleView = (TitleView) findViewById(R.id.titleView);
		titleView.setOnBackListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The right title button also just closes the page.
		titleView.setOnRightListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		findViewById(R.id.ivbottom_message).setOnClickListener(this); // 发航班短信，把该次航班的信息以短信形式分享给自己或他人
		findViewById(R.id.ivbottom_refresh).setOnClickListener(this); // 刷新航班信息，把航班的动态信息刷新一下
		mViewPager = (ViewPager) findViewById(R.id.viewPager);

		List<Flight> flights = (List<Flight>) getIntent().getSerializableExtra(
				BundleKeySearchInfo);

		System.out.println(flights == null ? "flights null " : "size: "
				+ flights.size());

		int focuseIndex = getIntent().getIntExtra(BundleKeyFocuseIndex, 0); // 初始显示的页
		// Defaults to true when absent, and is only logged here.
		boolean isPager = getIntent().getBooleanExtra(BundleKeyIsPager, true);

		System.out.println("index " + focuseIndex + " isPager: " + isPager);

		mFlightStatusAdapter = new FlightStatusPagerAdapter(
				getSupportFragmentManager(), flights, this);

		mViewPager.setAdapter(mFlightStatusAdapter);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				mCurIndex = arg0; // 行程的索引
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		mViewPager.setCurrentItem(focuseIndex); // 显示指定页

		// 查询所有航班的最新信息
		HashMap<Integer, Flight> paramInput = new HashMap<Integer, Flight>();
		for (int index = 0; index < flights.size(); index++)
			paramInput.put(index, flights.get(index)); // 这里的操作在FlightInfoAsync.doInBackground()用到

		new FlightInfoAsync(paramInput).execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Nothing happens when the page has no flight or no FlightInfo. Otherwise sharing opens
		// only if the status is neither 到达 nor 取消 and isArrive is not 1, and a toast is shown
		// instead in every other case.
		case R.id.ivbottom_message: {
			Flight flight = mFlightStatusAdapter.getInfo(mCurIndex);
			if (flight != null) {
				FlightInfo info = flight.flightInfo;
				if (info != null) {
					if (!info.getFlightStatus().equals("到达") // 已到达或已取消的航班不能发短信
							&& !info.getFlightStatus().equals("取消")
							&& info.getIsArrive() != 1) { // 判断是否到达
						Intent intent = new Intent(
								FlightDetailPageActivity.this,
								SMSShareActivity.class);
						Bundle data = new Bundle();
						data.putSerializable("sms_flight_info", info);
						intent.putExtras(data);
						startActivity(intent);
					} else
						Util.showToast(FlightDetailPageActivity.this,
								R.string.sms_serv_unavailable);
				}
			}
		}
			break;

		case R.id.ivbottom_refresh: // 更新该行程航班的最新信息
		{
			// Does nothing when the adapter has no fragment for the current page.
			// updateFragInfo(false, null) puts the page in its loading state until onPostExecute
			// calls it again with true.
			FlightStatus2Fragment frag = mFlightStatusAdapter
					.getFragment(mCurIndex);
			if (frag != null) {
				frag.updateFragInfo(false, null); // 加载动画
				Flight fligtInfo = mFlightStatusAdapter.getInfo(mCurIndex);
				HashMap<Integer, Flight> paramInput = new HashMap<Integer, Flight>();
				paramInput.put(mCurIndex, fligtInfo);
				new FlightInfoAsync(paramInput).execute();
			}
		}
			break;
		}
	}

	// 根据航班相关数据，如航空公司代码、航班号、出发地三字码、到达地三字码、航班日期等信息，封装到HashMap里以求刷新航班
	public HashMap<String, String> getFlightGetParam(
			HashMap<Integer, Flight> infos) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mobileid", "" + DeviceUtil.getPhoneId(this));
		params.put("macid", DeviceUtil.getMacAddress(FlightDetailPageActivity.this));

		// Each map entry adds "code|num|dep|arr|date|4|1", and entries are joined by commas in map
		// iteration order. For example, two flights give "A|…|4|1,B|…|4|1".
		StringBuffer flight_param = new StringBuffer();

		for (Map.Entry<Integer, Flight> entry : infos.entrySet()) {
			FlightInfo info = entry.getValue().flightInfo;

			if (flight_param.length() > 0)
				flight_param.append(",");

			flight_param.append(info.getFlightCode()).append("|");
			flight_param.append(info.getFlightNum()).append("|");
			flight_param.append(info.getDepCode()).append("|");
			flight_param.append(info.getArrCode()).append("|");
			flight_param.append(info.getFlightDate());
			flight_param.append("|4|1");
		}

		params.put("flight", flight_param.toString()); // JsonNet.doGet encodes the values

		// The code parameter is MD5 applied twice to: phone id + "&flight=" + the list +
		// "&mobileid=" + phone id + NetUrl.flight_status_code.
		String mac_flight_param = DeviceUtil
				.getPhoneId(FlightDetailPageActivity.this)
				+ "&flight="
				+ flight_param + "&mobileid=" + DeviceUtil.getPhoneId(this);
		mac_flight_param = MD5.encode(MD5.encode(mac_flight_param
				+ NetUrl.flight_status_code));
		params.put("code", mac_flight_param);

		return params;
	}

	/**
	 * Merges flights and addFlights into one list. A network exception, an empty body or a reply
	 * that does not parse gives an empty list.
	 */
	private List<Flight> fetchFlightInfo(HashMap<String, String> params) { // 上传参数，返回航班信息
		String xml_result = null;
		List<Flight> flights = new ArrayList<Flight>();

		try {
			xml_result = JsonNet.doGet("http://m.variflight.com/dajiaotong/VeryZhun_OrderContact_V1.asp", params);
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		if (StringUtil.notEmptyOrNull(xml_result)) {
			Roots rs = Util.parseData(Roots.class, xml_result); // 解析返回的xml
			if (rs == null)
				return flights;

			// Flights from the main list come first and addFlights follow, each in reply order.
			if (rs.allFlights.flights != null) {
				flights.addAll(rs.allFlights.flights);
			}

			if (rs.allFlights.addFlights != null) {
				flights.addAll(rs.allFlights.addFlights);
			}
		}

		return flights;
	}

	void Debug(String msg) {

	}

	/**
	 * Fetches in the background and applies the results on the UI thread. Each instance covers
	 * only the index map it was built with.
	 */
	public class FlightInfoAsync extends AsyncTask<Void, Void, List<Flight>> {

		HashMap<Integer, Flight> mIndex2Info;

		public FlightInfoAsync(HashMap<Integer, Flight> infos) {
			mIndex2Info = infos;
		}

		@Override
		protected List<Flight> doInBackground(Void... params) {

			return fetchFlightInfo(getFlightGetParam(mIndex2Info));
		}

		@Override
		protected void onPostExecute(List<Flight> flightInfos) {
			super.onPostExecute(flightInfos);
			// A failed refresh gives an empty list: nothing matches, so every page ends its loading
			// state with the info it had.
			if (flightInfos != null) {
				// For each page, the first returned flight with the same flight number replaces
				// the adapter's data and the fragment's info, and any later matches are ignored.
				for (Map.Entry<Integer, Flight> entry : mIndex2Info.entrySet()) {
					FlightInfo info = entry.getValue().flightInfo;
					int position = entry.getKey();

					Debug("target " + position + "/" + info.getFlightNum());

					boolean bHit = false;
					FlightStatus2Fragment frag = mFlightStatusAdapter
							.getFragment(position);

					for (int i = 0; i < flightInfos.size(); i++) {
						Flight item = flightInfos.get(i);

						Debug("hit " + item.getFlightInfo().getFlightNum()
								+ "/" + info.getFlightNum());

						if (info.getFlightNum().equals(
								item.getFlightInfo().getFlightNum())) {
							mFlightStatusAdapter.updateFlightInfos(position,
									item);

							if (frag != null) {
								Util.Debug("after download updateFragInfo II");
								frag.updateFragInfo(true, item.flightInfo); // 更新航班fragment的信息
							}

							bHit = true;
							break;
						}
					}

					// 未匹配到返回结果时用原有信息刷新
					if (!bHit && frag != null)
						frag.updateFragInfo(true, info);

					// Called once for every page entry in the map, whether or not it matched.
					mFlightStatusAdapter.updateLoadState(); // 刷新状态
				}
			}
		}
	}

	@Override
	public void onFlightInterest(View v, boolean isFocusAction) {
		// Any interest callback sets the flag, whether it follows or unfollows a flight.
		mInterestFlag = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (mInterestFlag) { // 通过sendBroadcast发送出来
			Intent intent = new Intent();
			// The broadcast carries only the "flight_focus_changed" action, with no extras.
			intent.setAction("flight_focus_changed");
			sendBroadcast(intent);
		}
	}
}
