/*
 * Shows the details of one train search result and lets the user book a seat, set a reminder,
 * share the trip or open the full stop list. initParams reads a TrainTicket and a SearchLineModel
 * from the launching intent, and initCtrlView fills the header and summary from them. getData then
 * fetches the stop list on a background thread, keeps the parsed TrainStationList in a field and
 * posts a message to the main-thread handler. On success the handler builds the stop rows and only
 * then attaches the seat pager adapter and dot indicator. The button handlers and the booking
 * listener all read the same trainTicket and searchLineInfo fields.
 */
package com.renbevel.dajiaotong.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.activity.frag.TrainTicketFragment;
import com.renbevel.dajiaotong.adapter.TrainTicketAdapter;
import com.renbevel.dajiaotong.app.MyApp;
import com.renbevel.dajiaotong.custom.view.DotsIndicator;
import com.renbevel.dajiaotong.custom.view.PagerContainer;
import com.renbevel.dajiaotong.custom.view.SearchTitleView;
import com.renbevel.dajiaotong.model.SearchLineModel;
import com.renbevel.dajiaotong.model.TrainSchedule;
import com.renbevel.dajiaotong.model.TrainStationData;
import com.renbevel.dajiaotong.model.TrainStationList;
import com.renbevel.dajiaotong.model.TrainTicket;
import com.renbevel.dajiaotong.model.TrainTicketDetail;
import com.renbevel.dajiaotong.utils.JsonNet;
import com.renbevel.dajiaotong.utils.Util;
import com.renbevel.dajiaotong.utiltools.DateUtil;
import com.renbevel.dajiaotong.utiltools.DeviceUtil;
import com.renbevel.dajiaotong.utiltools.StringUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DetailSearchLineActTrain extends BaseFragActivity implements View.OnClickListener {
	String start_city_name;
	String arrive_city_name;
	private LayoutInflater inflater;
	private SearchLineModel searchLineInfo;
	ViewPager mTicketPager;
	private DotsIndicator mDotIndicator;
	TrainTicketAdapter mTicketAdapter;
	/**
	 * A handler message code posted by getData when the stop list cannot be used; it is only
	 * compared in handleMessage, so it must simply differ from flag_load_ticket_success.
	 */
	private static final int flag_load_ticket_error = 41;
	private LinearLayout ll_dialog;
	/**
	 * Assigned on the background thread in getData and read later by the handler and by the
	 * stop-list button; it stays null until a response has been parsed.
	 */
	private TrainStationList trainStationList;
	private LinearLayout ll_history_site;
	private static final int flag_load_ticket_success = 40;
	/**
	 * The one ticket object shared by the whole screen: initParams changes it in place, then the
	 * request, the pager adapter, the booking listener and every button read from it.
	 */
	TrainTicket trainTicket;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_search_line_act_train);
		inflater = LayoutInflater.from(this);
		// Order matters here: initCtrlView and getData both read trainTicket and searchLineInfo,
		// which only initParams sets.
		initParams();
		initCtrlView();
		getData();
	}

	private void initParams() {
		String title_date = getIntent().getStringExtra("title_date");
		start_city_name = getIntent().getStringExtra("start_city_name");
		arrive_city_name = getIntent().getStringExtra("arrive_city_name");
		Bundle planeTicket_bundle = getIntent().getExtras();
		// The ticket object comes from the extras under SearchLineAct.bundle_key_train and is then
		// given the title date and both city names.
		trainTicket = (TrainTicket) planeTicket_bundle.get(SearchLineAct.bundle_key_train);
		trainTicket.setDateYMD(title_date);
		trainTicket.setDepCity(start_city_name);
		trainTicket.setArrCity(arrive_city_name);
		searchLineInfo = (SearchLineModel) planeTicket_bundle.get("search_line_info");
		try {
			// title_date and getARK() are joined with a space and parsed with
			// sdf_yyyy_MM_dd_HH_mm. If parsing fails, depDate is not set and only a stack trace is
			// printed.
			String bookDate = DateUtil.getBookActDate(DateUtil.sdf_yyyy_MM_dd_HH_mm.parse(title_date + " " + trainTicket.getARK()), 0);
			trainTicket.setDepDate(bookDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	private void initCtrlView() {
		SearchTitleView titleView = (SearchTitleView) findViewById(R.id.searchTitle);
		titleView.setDepCity(start_city_name);
		titleView.setArrCity(arrive_city_name);
		titleView.setOnBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleView.setCalendarButtonVisisble(false);

		try {
			if (null != trainTicket) {
				// This repeats the parse from initParams but formats the result with
				// getSearchLineDate. If the parse fails, the title keeps no date.
				String t_date = DateUtil.getSearchLineDate(DateUtil.sdf_yyyy_MM_dd_HH_mm.parse(trainTicket.getDateYMD()
						+ " " + trainTicket.getARK()), 0);
				titleView.setDateInfo(t_date);
			}
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		// The summary block depends only on searchLineInfo, so it can be filled before the pager
		// and stop list exist.
		initDetailInfo();

		ll_dialog = (LinearLayout) this.findViewById(R.id.ll_dialog);
		ll_history_site = (LinearLayout) findViewById(R.id.ll_history_site);
		findViewById(R.id.btnRemind).setOnClickListener(this);
		findViewById(R.id.btnShare).setOnClickListener(this);
		findViewById(R.id.btn_site).setOnClickListener(this);
		findViewById(R.id.btnFlightFocus).setVisibility(View.GONE);
		mDotIndicator = (DotsIndicator) findViewById(R.id.dotsIndicator);
		PagerContainer container = (PagerContainer) findViewById(R.id.pagerContainer);
		mTicketPager = container.getViewPager();
		mTicketPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.cust_pager_margin));
		// Turning off child clipping lets pager pages draw outside the pager's own bounds, so the
		// page margin above can leave neighbouring seat cards partly visible.
		mTicketPager.setClipChildren(false);
		container.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Keeps the highlighted dot on the page the user has settled on.
				mDotIndicator.setFocuseByIndex(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	void initDetailInfo() {
		View convertView = findViewById(R.id.mainInfo);

		TextView ticketPrice = (TextView) convertView.findViewById(R.id.ticketPrice);
		TextView priceDetail = (TextView) convertView.findViewById(R.id.priceSubInfo);
		TextView seatInfo = (TextView) convertView.findViewById(R.id.seatCount);
		TextView vehicleNo = (TextView) convertView.findViewById(R.id.vehicleNo);
		TextView depCity = (TextView) convertView.findViewById(R.id.depCity);
		TextView arrCity = (TextView) convertView.findViewById(R.id.arrCity);
		TextView consumeTime = (TextView) convertView.findViewById(R.id.consumeTime);
		TextView depTime = (TextView) convertView.findViewById(R.id.depTime);
		TextView arrTime = (TextView) convertView.findViewById(R.id.arrTime);
		TextView flagNextDay = (TextView) convertView.findViewById(R.id.flagNextDay);

		// A price with a fractional part keeps its decimals at 20sp, for example 125.5 is shown as
		// the unit plus "125.5". A whole price drops the ".0" and is shown at 26sp, so 125.0
		// becomes the unit plus "125".
		if (searchLineInfo.getPrice() > (int) searchLineInfo.getPrice()) {
			ticketPrice.setText(getString(R.string.money_unit) + searchLineInfo.getPrice());
			ticketPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
		} else {
			ticketPrice.setText(getString(R.string.money_unit) + (int) searchLineInfo.getPrice());
			ticketPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26.0f);
		}
		priceDetail.setText(searchLineInfo.getPriceDetail());
		boolean flagLack;
		String seats = searchLineInfo.getSeatInfo();
		// seatInfo must be an integer string, and it is parsed before the "张" suffix is added. A
		// count of 9 or less turns the text red: "5" becomes a red "5张", while "12" becomes "12张"
		// in the default colour.
		int seatNum = Integer.parseInt(seats);
		seats += "张";
		if (seatNum <= 9)
			flagLack = true;
		else
			flagLack = false;

		SpannableString spanText = new SpannableString(seats);
		if (flagLack) {
			// The red span covers the whole string, suffix included.
			spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 0, seats.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		seatInfo.setText(spanText);

		String vehicleInfo = searchLineInfo.getVehicle();
		vehicleNo.setText(vehicleInfo);

		String city = searchLineInfo.getDepName();
		String tName = searchLineInfo.getDepT();
		// The station name from getDepT is added after the city only when it is non-null; the
		// arrival side below follows the same rule.
		if (tName != null) {
			depCity.setText(city + tName);
		} else {
			depCity.setText(city);
		}
		depCity.setSelected(true);
		city = searchLineInfo.getArrName();
		tName = searchLineInfo.getArrT();
		if (tName != null) {
			arrCity.setText(city + tName);
		} else {
			arrCity.setText(city);
		}
		arrCity.setSelected(true);
		// The elapsed time needs both ends known, while each clock time is shown on its own when
		// that one is present.
		if (searchLineInfo.getStart_time() != null && searchLineInfo.getEnd_time() != null)
			consumeTime.setText(searchLineInfo.getElapseTime());
		if (searchLineInfo.getStart_time() != null)
			depTime.setText(DateUtil.Date2Time(searchLineInfo.getStart_time()));
		if (searchLineInfo.getEnd_time() != null) {
			arrTime.setText(DateUtil.Date2Time(searchLineInfo.getEnd_time()));
			// The next-day marker is only updated when an end time exists; a getSecondDay() above
			// zero shows it.
			if (searchLineInfo.getSecondDay() > 0) {
				flagNextDay.setVisibility(View.VISIBLE);
			} else
				flagNextDay.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * A Handler built with no arguments binds to the Looper of the thread that creates it. Here
	 * that is the activity's main thread, so handleMessage can touch views even though getData
	 * sends from a background thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case flag_load_ticket_success:// 经停站数据加载成功
				// Hides the loading layout. This happens only on success; on error the layout
				// stays visible.
				ll_dialog.setVisibility(View.GONE);
				// The row counter drives alternating backgrounds: rows 0, 2, 4 are white and rows
				// 1, 3, 5 are gray.
				int flag = 0;
				for (Iterator<TrainStationData> iterator = trainStationList.getTrainData().iterator(); iterator
						.hasNext();) {
					TrainStationData t = iterator.next();
					View view = inflater.inflate(R.layout.pass_site_activity_item, null);
					TextView tv_site_num = (TextView) view.findViewById(R.id.tv_site_num);
					tv_site_num.setText(t.getTrainNo());

					TextView tv_site_name = (TextView) view.findViewById(R.id.tv_site_name);
					tv_site_name.setText(t.getTrainStationName());

					TextView tv_arrived_time = (TextView) view.findViewById(R.id.tv_arrived_time);
					tv_arrived_time.setText(t.getTrainArrTime());

					TextView tv_start_time = (TextView) view.findViewById(R.id.tv_start_time);
					tv_start_time.setText(t.getTrainDepTime());

					TextView tv_cost_time = (TextView) view.findViewById(R.id.tv_cost_time);
					tv_cost_time.setText(t.getTrainRunTimeStr());

					TextView tv_cost_road = (TextView) view.findViewById(R.id.tv_cost_road);
					tv_cost_road.setText(t.getTrainDistance());
					
					// 高亮出发站和到达站
					if (trainTicket.getBYK().equals(t.getTrainStationName())||trainTicket.getVML().equals(t.getTrainStationName())) {
						// Rows whose station name equals getBYK() or getVML() get every text
						// column in the same orange.
						tv_site_name.setTextColor(Color.rgb(255, 156, 0));
						tv_arrived_time.setTextColor(Color.rgb(255, 156, 0));
						tv_start_time.setTextColor(Color.rgb(255, 156, 0));
						tv_cost_time.setTextColor(Color.rgb(255, 156, 0));
						tv_cost_road.setTextColor(Color.rgb(255, 156, 0));
					}
					
					if (flag % 2 == 0) {
						view.setBackgroundResource(R.color.white);
					} else {
						view.setBackgroundResource(R.color.list_item_gray);
					}

					ll_history_site.addView(view);
					flag++;
				}

				// The seat pager is only set up after the stops have loaded, so after a failed
				// fetch it stays empty.
				mTicketAdapter = new TrainTicketAdapter(getSupportFragmentManager(), trainTicket, ticketListener);
				mTicketPager.setAdapter(mTicketAdapter);
				// Caps the offscreen page limit at the page count: 2 pages give a limit of 2, and
				// 5 pages give a limit of 3.
				int offscreenLimit = 3;
				if (mTicketAdapter.getCount() < 3) {
					offscreenLimit = mTicketAdapter.getCount();
				}
				mTicketPager.setOffscreenPageLimit(offscreenLimit);
				mDotIndicator.setupDots(mTicketAdapter.getCount());

				break;
			case flag_load_ticket_error:
				// Shows the error toast but keeps any previously added rows and the loading
				// layout.
				Util.showToast(DetailSearchLineActTrain.this, getResources().getString(R.string.load_data_error));
				break;
			}
		}
	};
	/**
	 * Passed into TrainTicketAdapter. position is used as an index into trainTicket.BXN, and the
	 * activity's own trainTicket is what gets stored.
	 */
	TrainTicketFragment.OnTrainTicketListener ticketListener = new TrainTicketFragment.OnTrainTicketListener() {
		@Override
		public void onTicketBooked(int position, TrainTicket trainTicketInfo) {
			int ticketSeatIndex = position;
			MyApp app = MyApp.getInstance();
			// The ticket and seat index go onto the MyApp singleton instead of the intent, so the
			// next screen must read them from there.
			app.setTrainTicket(trainTicket);
			app.setTicketSeatIndex(ticketSeatIndex);
			TrainTicketDetail detailInfo = trainTicket.BXN.get(ticketSeatIndex);
			String count = detailInfo.getMCU();
			// getMCU() must be an integer string. Only a count above zero moves on: a non-empty
			// user name opens BookTrainTicketFrontAct, and anyone else is sent to LoginTrainAct.
			if (Integer.parseInt(count) > 0) {
				if (StringUtil.notEmptyOrNull(MyApp.getInstance().getUserName())) {
					Intent DetailTicketIntent = new Intent(DetailSearchLineActTrain.this, BookTrainTicketFrontAct.class);
					startActivity(DetailTicketIntent);
				} else {
					Intent loginIntent = new Intent(DetailSearchLineActTrain.this, LoginTrainAct.class);
					startActivity(loginIntent);
				}
			} else {
				Util.showToast(DetailSearchLineActTrain.this, "余票不足");
			}

		}
	};

	/**
	 * The body runs on an AsyncTask worker thread, and its only channel back to the UI is the
	 * handler messages.
	 */
	private void getData() {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				// Runs before the KeyCode parameter is read from JsonNet.getKeyCode below.
				JsonNet.getKey_Train(DetailSearchLineActTrain.this);
				Map<String, String> params_map = new HashMap<String, String>();
				params_map.put("DepName", trainTicket.getBYK());
				params_map.put("ArrName", trainTicket.getVML());
				params_map.put("TrainNumber", trainTicket.getMRC());
				params_map.put("KeyCode", JsonNet.getKeyCode(DetailSearchLineActTrain.this));
				params_map.put("mac", DeviceUtil.getMacAddress(DetailSearchLineActTrain.this));
				try {
					String json = JsonNet.doGet("http://www.travelinfo.example/webhbdr/services/trainNumber/Default.asp",
							params_map);
					// A null or empty response posts no message at all, so no rows and no toast
					// appear, and the loading layout stays visible.
					if (StringUtil.notEmptyOrNull(json)) {
						trainStationList = JSON.parseObject(json, TrainStationList.class);
						// A response that parses but has no getTrainData list is reported as an
						// error.
						if (trainStationList.getTrainData() != null) {
							Message msg = new Message();
							msg.what = flag_load_ticket_success;
							handler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = flag_load_ticket_error;
							handler.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					// Any exception, network or parsing, ends in the same error message.
					e.printStackTrace();
					Message msg = new Message();
					msg.what = flag_load_ticket_error;
					handler.sendMessage(msg);
				}
				return null;
			}

		}.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.btn_site: // 经停站
			// Before the fetch has filled the list, or after it failed, this tap does nothing.
			if (trainStationList != null && trainStationList.getTrainData() != null) {
				ArrayList<TrainSchedule> stations = new ArrayList<TrainSchedule>();
				for (TrainStationData t : trainStationList.getTrainData()) {
					// Stops are converted to TrainSchedule so the whole list can travel to
					// PassSiteAct as an extra.
					stations.add(TrainSchedule.fromTrainStationData(t));
				}
				Intent passSiteIntent = new Intent(this, PassSiteAct.class);
				passSiteIntent.putExtra(SearchLineAct.bundle_key_train, trainTicket);
				passSiteIntent.putExtra(PassSiteAct.BundleKeyStations, stations);
				startActivity(passSiteIntent);
			}
			break;
		case R.id.btnRemind:
			// 开启闹钟，发车提醒
			String weekDay = "";
			try {
				// weekDay stays an empty string when getDateYMD() cannot be parsed, so the
				// reminder text simply lacks it.
				Date date = DateUtil.sdf_yyyy_MM_dd.parse(trainTicket.getDateYMD());
				weekDay = DateUtil.getWeekOfDate(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			Intent addNotificationActIntent = new Intent(this, AddNotificationAct.class);
			String notifyTitle = trainTicket.getMRC() + "车次，从" + trainTicket.getBYK() + "开往" + trainTicket.getVML();
			String tipInfo = trainTicket.getMRC() + "车次，从" + trainTicket.getBYK() + "开往" + trainTicket.getVML()
					+ " " + trainTicket.getDateYMD() + " " + weekDay + " " + trainTicket.getARK() + "-"
					+ trainTicket.getAUP();
			addNotificationActIntent.putExtra("txt_title", notifyTitle);
			addNotificationActIntent.putExtra("title", notifyTitle);
			addNotificationActIntent.putExtra("content", "尊敬的畅行用户：您关注的" + tipInfo + ",即将发车,请勿延误。");
			// Start and end times go to AddNotificationAct as millisecond values taken from
			// searchLineInfo.
			Calendar cTime = Calendar.getInstance();
			cTime.clear();
			cTime.setTime(searchLineInfo.getStart_time());
			addNotificationActIntent.putExtra("start_time", cTime.getTimeInMillis());
			cTime.clear();
			cTime.setTime(searchLineInfo.getEnd_time());
			addNotificationActIntent.putExtra("end_time", cTime.getTimeInMillis());
			startActivity(addNotificationActIntent);
			overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
			break;
		case R.id.btnShare:
			Intent addShareActIntent = new Intent(this, AddShareAct.class);
			String strMD = "";
			String strWeek = "";
			try {
				Date date = DateUtil.sdf_yyyy_MM_dd.parse(trainTicket.getDateYMD());

				// strMD and strWeek stay empty if the date fails to parse, and the message below
				// is still built with them.
				strMD = DateUtil.getMD(date);
				strWeek = DateUtil.getWeekOfDate(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// The short text under phone_msg is made from the getMRC() number, the getBYK() and
			// getVML() stations and the getARK()-getAUP() times.
			String smsInfo = "列车："+ trainTicket.getMRC() + "(" + trainTicket.getBYK() + "-" + trainTicket.getVML()
					+ ") " + strMD + " (" + strWeek + ") " + trainTicket.getARK() + "-" + trainTicket.getAUP()
					+ " \n列车数据来自@畅行网";
			addShareActIntent.putExtra("phone_msg", smsInfo);

			String titleInfo = trainTicket.getMRC() + "车次，" + "从" + trainTicket.getBYK() + "开往" + trainTicket.getVML();
			addShareActIntent.putExtra("txt_title", titleInfo);

			// The longer text under txt_share_sina uses getDateYMD() for both the departure and
			// the arrival date.
			String infoTwitter = "我即将于" + trainTicket.getDateYMD() + " " + trainTicket.getARK() + "乘坐" + trainTicket.getMRC() + "次列车从<" + trainTicket.getBYK() + ">出发，开始我的开心之旅。预计到达<" + trainTicket.getVML() +">时间为" + trainTicket.getDateYMD() + " " + trainTicket.getAUP() +"。我分享，我快乐。以上列车信息来自@畅行网 www.travelinfo.example" ;
			addShareActIntent.putExtra("txt_share_sina", infoTwitter);
			startActivity(addShareActIntent);
			overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
