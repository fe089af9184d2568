/*
 * Shows one flight from a search result. The header is filled at once from the SearchLineModel and
 * PlaneTicket in the intent, while cabin prices load in a background task into mPlaneDetailModel
 * and then fill a ViewPager of PlaneTicketFragment pages with a dot indicator. The fragments call
 * back through OnPlaneTicketListener to book a cabin or open SelectOtherCabin, whose result
 * updates the matching page. bookPlaneTicket and selectOtherCabin are static so
 * DetailSearchLineActTrans can reuse them for its flight legs.
 */
package com.renbevel.dajiaotong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.activity.frag.PlaneTicketFragment;
import com.renbevel.dajiaotong.adapter.PlaneTicketAdapter;
import com.renbevel.dajiaotong.custom.view.DotsIndicator;
import com.renbevel.dajiaotong.custom.view.PagerContainer;
import com.renbevel.dajiaotong.custom.view.SearchTitleView;
import com.renbevel.dajiaotong.model.CabinInfo;
import com.renbevel.dajiaotong.model.PlaneDetailViewModel;
import com.renbevel.dajiaotong.model.PlaneTicket;
import com.renbevel.dajiaotong.model.SearchLineModel;
import com.renbevel.dajiaotong.utils.Util;
import com.renbevel.dajiaotong.utiltools.DateUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Calendar;
import java.util.List;

/**
 * 航班详情：航班信息和各舱位价格，可选同舱位其他价格、预订、提醒和分享
 */
public class DetailSearchLineActPlane extends BaseFragActivity implements View.OnClickListener,
		PlaneTicketFragment.OnPlaneTicketListener {

	/**
	 * Request code for SelectOtherCabin; onActivityResult acts only on results carrying this code.
	 */
	private static final int request_code_select_cabin = 30;

	String start_city_name;
	String arrive_city_name;
	PlaneTicket planeTicket;
	private SearchLineModel searchLineInfo;
	ViewPager mTicketPager;
	private DotsIndicator mDotIndicator;
	PlaneTicketAdapter mTicketAdapter;
	/**
	 * Written in the background task and read in onPostExecute, which AsyncTask runs after
	 * doInBackground returns.
	 */
	PlaneDetailViewModel mPlaneDetailModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_search_line_act_plane);
		initParams();
		initCtrlView();
		getData();
	}

	private void initParams() {
		start_city_name = getIntent().getStringExtra("start_city_name");
		arrive_city_name = getIntent().getStringExtra("arrive_city_name");
		// Both objects come as extras under SearchLineAct's keys, and the header code below uses
		// them directly, so callers must supply them.
		Bundle bundle = getIntent().getExtras();
		planeTicket = (PlaneTicket) bundle.get(SearchLineAct.bundle_key_plane);
		searchLineInfo = (SearchLineModel) bundle.get(SearchLineAct.BundleKeySearchLineInfo);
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
			// If DateUtil cannot parse the date, the title is left without date info instead of
			// failing the screen.
			titleView.setDateInfo(DateUtil.getSearchLineDate(planeTicket.getPlaneDepDate(), 0));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		initDetailInfo();

		findViewById(R.id.btnRemind).setOnClickListener(this);
		findViewById(R.id.btnShare).setOnClickListener(this);
		findViewById(R.id.btnFlightFocus).setVisibility(View.GONE);
		mDotIndicator = (DotsIndicator) findViewById(R.id.dotsIndicator);
		PagerContainer container = (PagerContainer) findViewById(R.id.pagerContainer);
		mTicketPager = container.getViewPager();
		// setClipChildren(false) lets pages draw outside the pager's bounds, so with the page
		// margin the neighbouring pages can show at the sides.
		mTicketPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.cust_pager_margin));
		mTicketPager.setClipChildren(false);
		container.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Keeps the highlighted dot on the page the user swiped to.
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
		TextView vehicleNo = (TextView) convertView.findViewById(R.id.vehichleNo);
		TextView vehicleInfo = (TextView) convertView.findViewById(R.id.vehicleInfo);
		TextView rateInfo = (TextView) convertView.findViewById(R.id.rateOnTime);
		TextView depCity = (TextView) convertView.findViewById(R.id.depCity);
		TextView arrCity = (TextView) convertView.findViewById(R.id.arrCity);
		TextView consumeTime = (TextView) convertView.findViewById(R.id.consumeTime);
		TextView depTime = (TextView) convertView.findViewById(R.id.depTime);
		TextView arrTime = (TextView) convertView.findViewById(R.id.arrTime);
		TextView flagNextDay = (TextView) convertView.findViewById(R.id.flagNextDay);

		// A price with a fraction keeps its decimals at 20sp, and a whole price drops them at
		// 26sp: 1230.5 shows "1230.5" and 1230.0 shows "1230".
		if (searchLineInfo.getPrice() > (int) searchLineInfo.getPrice()) {
			ticketPrice.setText(getString(R.string.money_unit) + searchLineInfo.getPrice());
			ticketPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
		} else {
			ticketPrice.setText(getString(R.string.money_unit) + (int) searchLineInfo.getPrice());
			ticketPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26.0f);
		}
		priceDetail.setText(searchLineInfo.getPriceDetail());
		vehicleNo.setText(searchLineInfo.getFlightComp() + " " + searchLineInfo.getFlighInfo());
		vehicleInfo.setText(searchLineInfo.getVehicle());
		String rate = searchLineInfo.getOnRate();
		// A missing or empty on-time rate shows the placeholder instead of a bare percent sign.
		rateInfo.setText(rate == null || rate.length() == 0 ? "准点率--" : "准点率 " + rate + "%");

		String tName = searchLineInfo.getDepT();
		// The terminal name is appended only when the search result carries one.
		depCity.setText(tName != null ? searchLineInfo.getDepName() + tName : searchLineInfo.getDepName());
		// Selection is what starts marquee scrolling when the layout sets marquee ellipsizing.
		depCity.setSelected(true);
		tName = searchLineInfo.getArrT();
		arrCity.setText(tName != null ? searchLineInfo.getArrName() + tName : searchLineInfo.getArrName());
		arrCity.setSelected(true);
		consumeTime.setText(searchLineInfo.getElapseTime());
		depTime.setText(DateUtil.Date2Time(searchLineInfo.getStart_time()));
		arrTime.setText(DateUtil.Date2Time(searchLineInfo.getEnd_time()));
		// INVISIBLE, unlike GONE, keeps the flag's space, so the row does not shift between
		// same-day and next-day flights.
		flagNextDay.setVisibility(searchLineInfo.getSecondDay() > 0 ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * 查询该航班的舱位和价格
	 */
	private void getData() {
		new AsyncTask<PlaneTicket, Void, Integer>() {

			@Override
			protected Integer doInBackground(PlaneTicket... params) {
				try {
					// Any exception during loading makes the task return 0, which becomes a
					// load-error toast.
					mPlaneDetailModel = TransMoreAct.loadPlaneDetail(DetailSearchLineActPlane.this, params[0]);
					return 1;
				} catch (Exception e) {
					e.printStackTrace();
				}
				return 0;
			}

			@Override
			protected void onPostExecute(Integer result) {
				// If the screen is finishing by the time loading ends, the result is dropped and
				// no views are touched.
				if (isFinishing()) {
					return;
				}
				if (result == 1) {
					mTicketAdapter = new PlaneTicketAdapter(getSupportFragmentManager(), mPlaneDetailModel,
							DetailSearchLineActPlane.this, 0);
					mTicketPager.setAdapter(mTicketAdapter);
					// Clamps the number of off-screen pages kept to between 1 and 3: 5 pages keep
					// 3, 2 pages keep 2, and an empty adapter still passes 1.
					mTicketPager.setOffscreenPageLimit(Math.max(1, Math.min(3, mTicketAdapter.getCount())));
					mDotIndicator.setupDots(mTicketAdapter.getCount());
				} else {
					Util.showToast(DetailSearchLineActPlane.this, getResources().getString(R.string.load_data_error));
				}
			}
		}.execute(planeTicket);
	}

	@Override
	public void onBookPlaneTicket(int posTicket, CabinInfo cabinInfo, PlaneTicket planeTicket) {
		bookPlaneTicket(this, cabinInfo, planeTicket);
	}

	/** 按所选舱位预订（转乘详情的飞机段也由此预订） */
	static void bookPlaneTicket(Activity act, CabinInfo cabinInfo, PlaneTicket planeTicket) {
		// The chosen cabin's three values are written into the ticket itself, so the caller's
		// PlaneTicket object is changed before it goes to BookTicketPlaneAct.
		planeTicket.setPVA(cabinInfo.getCnm());
		planeTicket.setPLP(cabinInfo.getCag());
		planeTicket.setZYK(cabinInfo.getCpc());
		Intent intent = new Intent(act, BookTicketPlaneAct.class);
		intent.putExtra(BookTicketPlaneAct.BundleKeyTicketInfo, planeTicket);
		act.startActivity(intent);
	}

	@Override
	public void onSelectCarbon(int posTicket, List<CabinInfo> cabinInfos, int posCabinAktive, int adapterIndex) {
		// Passes this screen's own request code, so the answer arrives in onActivityResult below.
		selectOtherCabin(this, posTicket, cabinInfos, posCabinAktive, adapterIndex, request_code_select_cabin);
	}

	/** 打开同舱位其他价格，结果回到 act 的 onActivityResult */
	static void selectOtherCabin(Activity act, int posTicket, List<CabinInfo> cabinInfos, int posCabinAktive, int adapterIndex, int requestCode) {
		Intent intent = new Intent(act, SelectOtherCabin.class);
		// onActivityResult reads the position and selected extras back from the result, and
		// DetailSearchLineActTrans also reads the adapter index, so these values tie the answer to
		// its page and pager.
		intent.putExtra(SelectOtherCabin.input_param_cabin, (Serializable) cabinInfos);
		intent.putExtra(SelectOtherCabin.bundle_key_selected, posCabinAktive);
		intent.putExtra(SelectOtherCabin.bundle_key_position, posTicket);
		intent.putExtra(SelectOtherCabin.bundle_key_adapter_index, adapterIndex);
		act.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == request_code_select_cabin && resultCode == RESULT_OK) {
			int position = data.getIntExtra(SelectOtherCabin.bundle_key_position, 0);
			int selected = data.getIntExtra(SelectOtherCabin.bundle_key_selected, 0);
			// The fragment for that page may be null, in which case nothing is updated.
			PlaneTicketFragment frag = mTicketAdapter.getFragByIndex(position);
			if (frag != null) {
				// selected indexes that page's cabin list: position 2 with selected 1 shows the
				// second cabin of the third page.
				frag.updateRootView(mTicketAdapter.getCabinInfos(position).get(selected), selected);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The flight number and flightTitle built here feed both the remind and the share button.
		String flightNo = planeTicket.getWMP() + planeTicket.getFEB();
		String flightTitle = flightNo + "航班，从" + planeTicket.getGYH() + planeTicket.getKCC() + "飞往"
				+ planeTicket.getZVE() + planeTicket.getGOO();
		switch (v.getId()) {
		case R.id.btnRemind:
			Intent addNotificationActIntent = new Intent(this, AddNotificationAct.class);
			String tipInfo = flightTitle + " 起飞：" + DateUtil.getMD(searchLineInfo.getStart_time()) + " "
					+ DateUtil.getWeekOfDate(searchLineInfo.getStart_time()) + " "
					+ DateUtil.Date2Time(searchLineInfo.getStart_time()) + " 到达："
					+ DateUtil.Date2Time(searchLineInfo.getEnd_time());
			addNotificationActIntent.putExtra("txt_title", flightTitle);
			addNotificationActIntent.putExtra("title", flightTitle);
			// These are the keys AddNotificationAct reads; the title becomes the notification
			// heading, and its hash becomes the notification id.
			addNotificationActIntent.putExtra("content", "尊敬的畅行用户：您关注的" + tipInfo + ",即将起飞,请勿延误。");
			// Calendar only turns each Date into epoch milliseconds, the unit AddNotificationAct
			// expects for start_time and end_time.
			Calendar cTime = Calendar.getInstance();
			cTime.setTime(searchLineInfo.getStart_time());
			addNotificationActIntent.putExtra("start_time", cTime.getTimeInMillis());
			cTime.setTime(searchLineInfo.getEnd_time());
			addNotificationActIntent.putExtra("end_time", cTime.getTimeInMillis());
			startActivity(addNotificationActIntent);
			// overridePendingTransition has to follow startActivity directly to apply the slide
			// animation to this launch.
			overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
			break;
		case R.id.btnShare:
			Intent addShareActIntent = new Intent(this, AddShareAct.class);
			String strMD = DateUtil.getMD(searchLineInfo.getStart_time());
			String strWeek = DateUtil.getWeekOfDate(searchLineInfo.getStart_time());
			String smsInfo = "航班：" + flightNo + "(" + planeTicket.getGYH() + "-" + planeTicket.getZVE() + ") " + strMD
					+ " (" + strWeek + ") " + DateUtil.Date2Time(searchLineInfo.getStart_time()) + "-"
					+ DateUtil.Date2Time(searchLineInfo.getEnd_time()) + " \n航班数据来自@畅行网";
			addShareActIntent.putExtra("phone_msg", smsInfo);
			addShareActIntent.putExtra("txt_title", flightTitle);
			String infoTwitter = "我即将于" + planeTicket.getCTX() + "乘坐" + flightNo + "航班从<" + planeTicket.getGYH()
					+ ">出发，开始我的开心之旅。预计到达<" + planeTicket.getZVE() + ">时间为" + planeTicket.getNXF()
					+ "。我分享，我快乐。以上航班信息来自@畅行网 www.changxing.example";
			addShareActIntent.putExtra("txt_share_sina", infoTwitter);
			startActivity(addShareActIntent);
			overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
			break;
		}
	}
}
