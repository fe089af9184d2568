/*
 * Shows one bus trip picked on the search screen and offers reminder, sharing and booking-phone
 * actions. initParams pulls a BusDetail, a BusTell list and a SearchLineModel from the Intent
 * extras. initCtrlView must run after it, because the title bar, the detail card and every click
 * handler read those fields. The detail card is filled from the SearchLineModel. The title,
 * reminder and share texts are built from the BusDetail getters. onClick starts AddPhoneAct,
 * AddNotificationAct or AddShareAct with extras built from the same objects.
 */
package com.renbevel.dajiaotong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.custom.view.SearchTitleView;
import com.renbevel.dajiaotong.model.BusDetail;
import com.renbevel.dajiaotong.model.BusTell;
import com.renbevel.dajiaotong.model.SearchLineModel;
import com.renbevel.dajiaotong.utiltools.DateUtil;
import com.renbevel.dajiaotong.utiltools.StringUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DetailSearchLineActBus extends BaseActivity{
    private String BusReturnTicket_str;
	private String title_date;
	List<BusTell> busTell;
	BusDetail busDetail;
	SearchLineModel searchLineInfo;
    private TextView tv_return_ticket;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_search_line_act_bus);
		
		initParams();
		initCtrlView();
	}
	
	@SuppressWarnings("unchecked")
	private void initParams(){
    	// The bus objects come under SearchLineAct's key constants, while the model uses the
    	// literal key search_line_info; the sender must use the same keys. The unchecked cast
    	// assumes the stored list holds BusTell items.
    	Bundle busDetail_bundle=this.getIntent().getExtras();
    	BusReturnTicket_str = this.getIntent().getStringExtra("BusReturnTicket_str");
    	title_date = this.getIntent().getStringExtra("title_date");
    	busDetail=(BusDetail) busDetail_bundle.get(SearchLineAct.bundle_key_bus);
			busTell =(List<BusTell>) busDetail_bundle.get(SearchLineAct.bundle_key_bus_phones);
		searchLineInfo=(SearchLineModel) busDetail_bundle.get("search_line_info");
	}
	
	private void initCtrlView(){
			SearchTitleView titleView = (SearchTitleView) findViewById(R.id.searchTitle);
			// The values from getUYR and getLNP fill the title's departure and arrival slots.
			titleView.setDepCity(busDetail.getUYR());
			titleView.setArrCity(busDetail.getLNP());
	    	titleView.setOnBackListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DetailSearchLineActBus.this.finish();
				}
			});
	    	titleView.setCalendarButtonVisisble(false);
	    	
			try {
				// The date extra and the getTER value are joined with a space and must match
				// DateUtil.sdf_yyyy_MM_dd_HH_mm. On a ParseException the title simply gets no
				// date, and the rest of the setup still runs.
				Date date0 = DateUtil.sdf_yyyy_MM_dd_HH_mm.parse(title_date+" "+busDetail.getTER());
				String t_date=DateUtil.getSearchLineDate(date0, 0);
				titleView.setDateInfo(t_date);
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
    	
    	// This activity is the listener for these buttons; each one is handled in onClick.
    	findViewById(R.id.btnRemind).setOnClickListener(this);
    	findViewById(R.id.btnShare).setOnClickListener(this);
    	findViewById(R.id.btn_service).setOnClickListener(this);
    	findViewById(R.id.btnFlightFocus).setVisibility(View.GONE);
    	
		initDetailInfo();
		
		tv_return_ticket =(TextView) findViewById(R.id.tv_return_ticket);
		tv_return_ticket.setText(BusReturnTicket_str);
	}
	
	void initDetailInfo(){
		View convertView = findViewById(R.id.detailInfo);
		TextView ticketPrice = (TextView) convertView.findViewById(R.id.ticketPrice);
		TextView vehicleInfo = (TextView) convertView.findViewById(R.id.priceSubInfo);
		TextView vehicleNo = (TextView) convertView.findViewById(R.id.vehicleNo);
		TextView depCity = (TextView) convertView.findViewById(R.id.depCity);
		TextView arrCity = (TextView) convertView.findViewById(R.id.arrCity);
		TextView consumeTime = (TextView) convertView.findViewById(R.id.consumeTime);
		TextView depTime = (TextView) convertView.findViewById(R.id.depTime);
		TextView arrTime = (TextView) convertView.findViewById(R.id.arrTime);
		TextView flagNextDay = (TextView) convertView.findViewById(R.id.flagNextDay); 
		
		// A price with a fraction passes the test and is shown in full at 20sp: 35.5 is greater
		// than 35, so it appears as the money unit followed by 35.5. A whole price such as 35.0
		// fails the test and is cast to 35, then shown at 26sp.
		if (searchLineInfo.getPrice() > (int)searchLineInfo.getPrice()) {
			ticketPrice.setText(getString(R.string.money_unit)+searchLineInfo.getPrice());
			ticketPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		}else {
			ticketPrice.setText(getString(R.string.money_unit)+(int)searchLineInfo.getPrice());
			ticketPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
		}
		
		String vehicle =searchLineInfo.getFlighInfo();
		vehicleInfo.setText(vehicle);
		
		String busNo =searchLineInfo.getVehicle();
		// A null or empty vehicle number is shown as the fixed placeholder label.
		if (TextUtils.isEmpty(busNo)) {
			busNo = "流水线";
		}
		vehicleNo.setText(busNo);
		
		String city=searchLineInfo.getDepName();//出发地
		String tName=searchLineInfo.getDepT();//出发地专线站点
		// The station name is appended to the city with no separator and left out when null.
		if (tName!=null) {
			depCity.setText(city+tName);
		}else {
			depCity.setText(city);
		}
		// Selecting the view is what lets a TextView with marquee ellipsizing scroll a long name.
		depCity.setSelected(true);
		
		city=searchLineInfo.getArrName();//目的地
		tName=searchLineInfo.getArrT();//目的地专线站点
		if (tName!=null) {
			arrCity.setText(city+tName);
		}else {
			arrCity.setText(city);
		}
		arrCity.setSelected(true);
		
		// Each time field is filled only when its source is non-null, so a missing time leaves the
		// layout's default text. The next-day flag is updated only when there is an end time;
		// otherwise it keeps its layout visibility.
		if (searchLineInfo.getStart_time()!=null && searchLineInfo.getEnd_time()!=null) {
			consumeTime.setText(searchLineInfo.getElapseTime());
		}
		if (searchLineInfo.getStart_time()!=null) {
			depTime.setText(DateUtil.Date2Time(searchLineInfo.getStart_time()));
		}
		if (searchLineInfo.getEnd_time()!=null) {
			arrTime.setText(DateUtil.Date2Time(searchLineInfo.getEnd_time()));
			
			if (searchLineInfo.getSecondDay()>0) {
				flagNextDay.setVisibility(View.VISIBLE);
			}else {
				flagNextDay.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		switch (id) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.btn_service: // 订票电话
			Intent addPhoneActIntent = new Intent(DetailSearchLineActBus.this, AddPhoneAct.class);
			// The list travels as a Serializable extra, so its runtime class must implement
			// Serializable or this cast throws.
			addPhoneActIntent.putExtra(SearchLineAct.bundle_key_bus_phones, (Serializable) busTell);
			startActivity(addPhoneActIntent);
			break;
		case R.id.btnRemind:
			Intent addNotificationActIntent=new Intent(DetailSearchLineActBus.this, AddNotificationAct.class);
			
			String busNum=busDetail.getFFB();
			// A null or empty train number falls back to the same placeholder used on the detail
			// card.
			if (busNum==null || busNum.length()==0) {
				busNum="流水线";
			}
			
			String busTitle=busNum+"车次，从"+busDetail.getUYR()+busDetail.getFOK()+"开往"+busDetail.getLNP()+busDetail.getKGM();
			
			// Unlike initDetailInfo, this branch needs both start_time and end_time, since the
			// Calendar setTime calls below use them directly.
			Date depDate=this.searchLineInfo.getStart_time();
			String depMD=DateUtil.getMD(depDate);
			String depWeek=DateUtil.getWeekOfDate(depDate);
			String depHM=DateUtil.Date2Time(depDate);
			
			Date arrDate=this.searchLineInfo.getEnd_time();
			String arrMD=DateUtil.getMD(arrDate);
			String arrWeek=DateUtil.getWeekOfDate(arrDate);
			String arrHM=DateUtil.Date2Time(arrDate);
			
			String tipInfo=busTitle+" 出发："+depMD+" "+depWeek+" "+depHM+" 到达："+arrMD+" "+arrWeek+" "+arrHM;
			
			// The same title goes into both txt_title and title. The content wraps the trip
			// summary built above in a departure reminder message.
			addNotificationActIntent.putExtra("txt_title", busTitle);
			addNotificationActIntent.putExtra("title", busTitle);
			addNotificationActIntent.putExtra("content", "尊敬的畅行用户：您关注的"+tipInfo+",即将发车,请勿延误。");
			
			// Clearing and then setting the time makes getTimeInMillis equal the Date's own
			// millisecond value. The calendar is cleared again and reused for the end time.
			Calendar cTime=Calendar.getInstance();
			cTime.clear();
			cTime.setTime(this.searchLineInfo.getStart_time());
			addNotificationActIntent.putExtra("start_time", cTime.getTimeInMillis());	
			
			cTime.clear();
			cTime.setTime(this.searchLineInfo.getEnd_time());
			addNotificationActIntent.putExtra("end_time", cTime.getTimeInMillis());
			
			startActivity(addNotificationActIntent);
			break;
		case R.id.btnShare:
			Intent addShareActIntent=new Intent(DetailSearchLineActBus.this, AddShareAct.class);
			String strMD=DateUtil.getMD(searchLineInfo.getStart_time());
	   		String strWeek=DateUtil.getWeekOfDate(searchLineInfo.getStart_time());
	   		
	   		String busShare=busDetail.getFFB();
	   		// The emptiness test here is the negated StringUtil.notEmptyOrNull, with the same
	   		// placeholder fallback as the reminder branch.
	   		if (!StringUtil.notEmptyOrNull(busShare)) {
	   			busShare="流水线";
			}
	   		String titleInfo=busShare+"车次，从"+busDetail.getUYR()+busDetail.getFOK()+"开往"+busDetail.getLNP()+busDetail.getKGM();
	   		
			// The SMS text takes its times and fare from the BusDetail getters getTER, getHRV and
			// getZOF. The txt_share_sina text below uses the model's full start and end dates
			// instead.
			String smsInfo=busShare+"车次 "+
					"("+busDetail.getUYR()+busDetail.getFOK()+"-"+busDetail.getLNP()+busDetail.getKGM()+") "+
					strMD+" ("+strWeek+") "+busDetail.getTER()+"-"+busDetail.getHRV()+" 票价："+busDetail.getZOF()+"元 "+"大巴数据来自@畅行网";
			addShareActIntent.putExtra("phone_msg", smsInfo);
			
			addShareActIntent.putExtra("txt_title", titleInfo);
			
			String strDep=DateUtil.sdf_yyyy_MM_dd_HH_mm.format(searchLineInfo.getStart_time());
			String strArr=DateUtil.sdf_yyyy_MM_dd_HH_mm.format(searchLineInfo.getEnd_time());
			String infoTwitter="我即将于"+strDep+"乘坐"+busShare+"车次"+
			"从<"+busDetail.getUYR()+busDetail.getFOK()+">出发，开始我的开心之旅。预计到达"+
			"<"+busDetail.getLNP()+busDetail.getKGM()+">时间为"+
			strArr+"。我分享，我快乐。 以上大巴信息来自@畅行网 www.changxing.example";
			addShareActIntent.putExtra("txt_share_sina", infoTwitter);
			startActivity(addShareActIntent);
			// Called right after startActivity so the share screen slides in from the bottom
			// instead of using the default transition.
			overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
			break;
		}
	}

    
}
