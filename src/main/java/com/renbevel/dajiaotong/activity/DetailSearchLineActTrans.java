/*
 * Shows a two-leg trip with a transfer. Both legs of the SearchLineModel go to a transit service,
 * and the answer becomes two TransModelView rows (0 for the first leg, 1 for the second) in an
 * expandable list with summed price and total travel time. A row can be swapped for another flight
 * or train via TransMoreAct, after which the leg in detailTransModel is replaced and the row and
 * totals are rebuilt. Flight legs reuse DetailSearchLineActPlane's helpers, and train legs go
 * through MyApp to login or BookTrainTicketFrontAct.
 */
package com.renbevel.dajiaotong.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.activity.frag.PlaneTicketFragment;
import com.renbevel.dajiaotong.activity.frag.TrainTicketFragment;
import com.renbevel.dajiaotong.adapter.PlaneTicketAdapter;
import com.renbevel.dajiaotong.adapter.TransExpandAdapter;
import com.renbevel.dajiaotong.app.MyApp;
import com.renbevel.dajiaotong.custom.view.SearchTitleView;
import com.renbevel.dajiaotong.model.CabinInfo;
import com.renbevel.dajiaotong.model.DetailTransModel;
import com.renbevel.dajiaotong.model.DetailTransModel_Data;
import com.renbevel.dajiaotong.model.PlaneDetailViewModel;
import com.renbevel.dajiaotong.model.PlaneTicket;
import com.renbevel.dajiaotong.model.SearchLineModel;
import com.renbevel.dajiaotong.model.TrainTicket;
import com.renbevel.dajiaotong.model.TrainTicketSchedultModel;
import com.renbevel.dajiaotong.model.TransModelView;
import com.renbevel.dajiaotong.model.TransTraffic;
import com.renbevel.dajiaotong.model.TransitDetailInfo;
import com.renbevel.dajiaotong.utils.JsonNet;
import com.renbevel.dajiaotong.utils.Util;
import com.renbevel.dajiaotong.utiltools.DateUtil;
import com.renbevel.dajiaotong.utiltools.DeviceUtil;
import com.renbevel.dajiaotong.utiltools.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 中转详情：两程交通各占一组，可换乘其他航班或车次，可预订飞机和火车
 */
public class DetailSearchLineActTrans extends BaseFragActivity implements View.OnClickListener,
		PlaneTicketFragment.OnPlaneTicketListener, TrainTicketFragment.OnTrainTicketListener,
		TransExpandAdapter.OnTransActionListener {

	/**
	 * Request codes for TransMoreAct and SelectOtherCabin; onActivityResult branches on which one
	 * comes back.
	 */
	private static final int request_code_trans_more = 50;
	private static final int request_code_select_cabin = 51;

	private SearchLineModel transInfo;
	private String start_city_name;
	private String arrive_city_name;
	private DetailTransModel detailTransModel;
	/**
	 * Holds exactly two entries once loaded, at the same indexes that onTransMore and
	 * BundleKeyParentItemPos use.
	 */
	private List<TransModelView> transModelViews = new ArrayList<TransModelView>();
	private TransExpandAdapter mAdapter;
	private ExpandableListView el_trans_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_search_line_act_trans);
		transInfo = (SearchLineModel) getIntent().getSerializableExtra(SearchLineAct.bundle_key_trans);
		start_city_name = getIntent().getStringExtra("start_city_name");
		arrive_city_name = getIntent().getStringExtra("arrive_city_name");

		SearchTitleView titleView = (SearchTitleView) findViewById(R.id.searchTitle);
		titleView.setDepCity(start_city_name);
		titleView.setArrCity(arrive_city_name);
		titleView.setOnBackListener(this);
		titleView.setCalendarButtonVisisble(false);
		titleView.setDateInfo(DateUtil.getSearchLineDate(transInfo.getStart_time(), 0));
		((TextView) findViewById(R.id.tv_trans_position)).setText("经" + transInfo.getMidCity() + "中转");
		el_trans_list = (ExpandableListView) findViewById(R.id.el_trans_list);
		getData();
	}

	/**
	 * 查询两程交通的详情
	 */
	private void getData() {
		// The loading panel stays visible until onPostExecute hides it, on success and on failure
		// alike.
		findViewById(R.id.ll_dialog).setVisibility(View.VISIBLE);
		new AsyncTask<Void, Void, DetailTransModel>() {
			@Override
			protected DetailTransModel doInBackground(Void... v) {
				HashMap<String, String> params = new HashMap<String, String>();
				// Leg a runs from the departure to the first mid name and leg b from the second
				// mid name to the arrival, each with its own date.
				params.put("aTrafficType", transInfo.getaTrafficType());
				params.put("aTrafficNum", transInfo.getaTrafficNum());
				params.put("aDepName", transInfo.getDepName());
				params.put("aArrName", transInfo.getMidName());
				params.put("aDepDate", transInfo.getATimeYMD());
				params.put("bTrafficType", transInfo.getbTrafficType());
				params.put("bTrafficNum", transInfo.getbTrafficNum());
				params.put("bDepName", transInfo.getMidName2());
				params.put("bArrName", transInfo.getArrName());
				params.put("bDepDate", transInfo.getBTimeYMD());
				params.put("KeyCode", JsonNet.getKeyCode(DetailSearchLineActTrans.this));
				params.put("mac", DeviceUtil.getMacAddress(DetailSearchLineActTrans.this));
				try {
					String json = JsonNet.doGet("http://www.transit-service.example/webhbdr/services/airlineTrain/Transit.asp", params);
					if (StringUtil.notEmptyOrNull(json)) {
						DetailTransModel model = JSON.parseObject(json, DetailTransModel.class);
						// Only a status of "1" counts as success; any other status, an empty body
						// or an exception gives null.
						if ("1".equals(model.getStatue())) {
							return model;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(DetailTransModel result) {
				// Nothing is updated if the screen is already finishing.
				if (isFinishing()) {
					return;
				}
				findViewById(R.id.ll_dialog).setVisibility(View.GONE);
				if (result == null) {
					Util.showToast(DetailSearchLineActTrans.this, getResources().getString(R.string.load_data_error));
					return;
				}
				// Must be assigned before formModelView runs, because its bus branch finds the
				// other leg inside this model.
				detailTransModel = result;
				transModelViews.add(formModelView(result.getaTraffic(), transInfo.getaTrafficNum(), transInfo.getDepName()));
				transModelViews.add(formModelView(result.getbTraffic(), transInfo.getbTrafficNum(), transInfo.getMidName2()));
				mAdapter = new TransExpandAdapter(transModelViews, detailTransModel, DetailSearchLineActTrans.this,
						getSupportFragmentManager());
				mAdapter.setPlaneTicketCallback(DetailSearchLineActTrans.this);
				mAdapter.setTrainBookCallback(DetailSearchLineActTrans.this);
				mAdapter.setTrainActionListener(DetailSearchLineActTrans.this);
				el_trans_list.setAdapter(mAdapter);
				showTotal();
			}
		}.execute();
	}

	/**
	 * 一程交通的显示数据；大巴的班次信息来自查询结果中的这一程
	 */
	TransModelView formModelView(TransTraffic traffic, String num, String depName) {
		// Type 1 is handled as a flight, 2 as a train and anything else as a bus; num and depName
		// are used only in the bus branch.
		TransModelView m = new TransModelView();
		m.setType(traffic.getType());
		if (traffic.getType() == 1) {
			PlaneTicket p = traffic.getPlaneTicket();
			m.setPrice(p.getZYK());
			m.setSeat(p.getPLP());
			m.setCount(p.getVET());
			m.setPreFlight(p.getZLN());
			m.setFlight(p.getWMP() + p.getFEB());
			m.setVehicleNo(p.getKWP());
			m.setNum2(p.getXFO());
			m.setDepName(p.getGYH());
			m.setDepT(p.getKCC());
			m.setArrName(p.getZVE());
			m.setArrT(p.getGOO());
			m.setDepTime(DateUtil.Date2Time(p.getCTX()));
			m.setArrTime(DateUtil.Date2Time(p.getNXF()));
			try {
				// If the duration cannot be computed, the row's cost time stays unset.
				m.setCostTime(DateUtil.getBetweenTime(p.getPlaneDepDate(), p.getPlaneArrDate()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (traffic.getType() == 2) {
			TrainTicket t = traffic.getTrainTicket();
			m.setPrice(t.getXXA());
			m.setSeat(t.getDMM());
			m.setCount(t.getBHW());
			m.setFlight(t.getAEH());
			m.setVehicleNo(t.getMRC());
			m.setNum2(t.getAZM());
			m.setDepName(t.getBYK());
			m.setArrName(t.getVML());
			m.setCostTime(t.getKBV());
			m.setDepTime(t.getARK());
			m.setArrTime(t.getAUP());
			m.setNextDay(t.isSecondDay());
		} else {
			m.setVehicleNo(num);
			m.setDepName(depName);
			for (TransitDetailInfo bus : transInfo.getBus_info_list()) {
				// A bus entry matches by number when num is not empty and by departure name
				// otherwise; the loop never stops early, so the last match in the list wins.
				if (StringUtil.notEmptyOrNull(num) ? num.equals(bus.getSMX()) : depName.equals(bus.getPEV())) {
					m.setArrName(bus.getOUL());
					m.setDepTime(bus.getWFA());
					m.setArrTime(bus.getGQB());
					m.setCostTime(bus.getMFT());
					m.setNextDay(DateUtil.isSecondDay(bus.getWFA(), bus.getGQB()));
				}
			}
			m.setFlight("大巴");
			// 大巴票价为总价减去另一程的票价
			TransTraffic other = traffic == detailTransModel.getaTraffic() ? detailTransModel.getbTraffic() : detailTransModel.getaTraffic();
			String otherPrice = other.getType() == 1 ? other.getPlaneTicket().getZYK()
					: other.getType() == 2 ? other.getTrainTicket().getXXA() : "0";
			// With a total of 580 and a 450 flight leg, the bus row gets 130, shown as "130"; if
			// the other leg is also a bus, its price counts as 0.
			m.setPrice(price(transInfo.getPrice() - Double.parseDouble(otherPrice)));
		}
		return m;
	}

	/** A price as the results list shows it: with its decimals only when it has them. */
	static String price(double price) {
		// 130.0 gives "130" and 130.5 gives "130.5".
		return price > (int) price ? String.valueOf(price) : String.valueOf((int) price);
	}

	void showTotal() {
		double total = 0;
		for (TransModelView m : transModelViews) {
			// Each row's price text must parse as a number; with one bus leg the sum equals
			// transInfo's price again, since the bus row holds the remainder.
			total += Double.parseDouble(m.getPrice());
		}
		((TextView) findViewById(R.id.tv_total_price)).setText(getString(R.string.money_unit) + price(total));
		// Start and end default to the search result's times, and flight or train legs replace
		// them with their own exact dates.
		Date start = transInfo.getStart_time();
		Date end = transInfo.getEnd_time();
		try {
			TransTraffic a = detailTransModel.getaTraffic();
			TransTraffic b = detailTransModel.getbTraffic();
			if (a.getType() == 1) {
				start = a.getPlaneTicket().getPlaneDepDate();
			} else if (a.getType() == 2) {
				start = a.getTrainTicket().getTrainDepDate(transInfo.getATimeYMD());
			}
			if (b.getType() == 1) {
				end = b.getPlaneTicket().getPlaneArrDate();
			} else if (b.getType() == 2) {
				end = b.getTrainTicket().getTrainArrDate(transInfo.getBTimeYMD());
			}
		} catch (Exception e) {
			// After an exception, whichever of start and end was not yet replaced keeps its
			// search-result value.
			e.printStackTrace();
		}
		((TextView) findViewById(R.id.tv_total_cost_time)).setText(DateUtil.getBetweenTime(start, end, DateUtil.elapseDay(start, end)));
	}

	@Override
	public void onTransMore(int position) {
		TransModelView m = transModelViews.get(position);
		Intent intent = new Intent(this, TransMoreAct.class);
		// Row 0 searches from the departure city to the transfer city on the first date, and row 1
		// from the transfer city to the arrival city on the second date.
		intent.putExtra("DepName", position == 0 ? start_city_name : transInfo.getMidCity());
		intent.putExtra("ArrName", position == 0 ? transInfo.getMidCity() : arrive_city_name);
		intent.putExtra("DepDate", position == 0 ? transInfo.getATimeYMD() : transInfo.getBTimeYMD());
		intent.putExtra(TransMoreAct.BundleKeyTrafficType, m.getType() == 1 ? TransMoreAct.TrafficPlane
				: m.getType() == 2 ? TransMoreAct.TrafficTrain : TransMoreAct.TrafficBus);
		// The row index goes out and comes back, telling onActivityResult which leg to replace.
		intent.putExtra(TransMoreAct.BundleKeyParentItemPos, position);
		startActivityForResult(intent, request_code_trans_more);
	}

	@Override
	public void onBookPlaneTicket(int posTicket, CabinInfo cabinInfo, PlaneTicket planeTicket) {
		DetailSearchLineActPlane.bookPlaneTicket(this, cabinInfo, planeTicket);
	}

	@Override
	public void onSelectCarbon(int posTicket, List<CabinInfo> cabinInfos, int posCabinAktive, int adapterIndex) {
		DetailSearchLineActPlane.selectOtherCabin(this, posTicket, cabinInfos, posCabinAktive, adapterIndex, request_code_select_cabin);
	}

	@Override
	public void onTicketBooked(int position, TrainTicket trainTicketInfo) {
		// 与火车详情相同：先登录，再进入订票
		boolean firstLeg = trainTicketInfo == detailTransModel.getaTraffic().getTrainTicket();
		String ymd = firstLeg ? transInfo.getATimeYMD() : transInfo.getBTimeYMD();
		trainTicketInfo.setDateYMD(ymd);
		trainTicketInfo.setDepCity(firstLeg ? start_city_name : transInfo.getMidCity());
		trainTicketInfo.setArrCity(firstLeg ? transInfo.getMidCity() : arrive_city_name);
		try {
			// If the date cannot be parsed, the ticket keeps its previous depDate.
			trainTicketInfo.setDepDate(DateUtil.getBookActDate(trainTicketInfo.getTrainDepDate(ymd), 0));
		} catch (Exception e) {
			e.printStackTrace();
		}
		MyApp app = MyApp.getInstance();
		// BookTrainTicketFrontAct reads the ticket and seat index from these MyApp fields, so both
		// must be set before it starts.
		app.setTrainTicket(trainTicketInfo);
		app.setTicketSeatIndex(position);
		// The seat's count text must parse as an integer, and zero or less shows the no-tickets
		// toast. An empty user name sends the user to LoginTrainAct before booking.
		if (Integer.parseInt(trainTicketInfo.BXN.get(position).getMCU()) > 0) {
			if (StringUtil.notEmptyOrNull(app.getUserName())) {
				startActivity(new Intent(this, BookTrainTicketFrontAct.class));
			} else {
				startActivity(new Intent(this, LoginTrainAct.class));
			}
		} else {
			Util.showToast(this, "余票不足");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result or one without data is ignored for both request codes.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		if (requestCode == request_code_select_cabin) {
			int position = data.getIntExtra(SelectOtherCabin.bundle_key_position, 0);
			int selected = data.getIntExtra(SelectOtherCabin.bundle_key_selected, 0);
			// The adapter index picks the flight pager of the leg the result came from; if that
			// pager or page is missing, the list stays unchanged.
			PlaneTicketAdapter planeAdapter = mAdapter.getPlaneAdapterByIndex(data.getIntExtra(SelectOtherCabin.bundle_key_adapter_index, 0));
			if (planeAdapter != null && planeAdapter.getFragByIndex(position) != null) {
				planeAdapter.getFragByIndex(position).updateRootView(planeAdapter.getCabinInfos(position).get(selected), selected);
			}
		} else if (requestCode == request_code_trans_more) {
			// 换成 TransMoreAct 选中的航班或车次
			int pos = data.getIntExtra(TransMoreAct.BundleKeyParentItemPos, 0);
			TransTraffic traffic = pos == 0 ? detailTransModel.getaTraffic() : detailTransModel.getbTraffic();
			PlaneDetailViewModel plane = (PlaneDetailViewModel) data.getSerializableExtra(TransMoreAct.BundleKeyBackPlaneInfo);
			TrainTicketSchedultModel train = (TrainTicketSchedultModel) data.getSerializableExtra(TransMoreAct.BundleKeyBackTrainInfo);
			// The leg's type is not changed here, because TransMoreAct was opened with that leg's
			// own traffic type. Clearing the other ticket keeps a leg from holding both a flight
			// and a train.
			if (plane != null) {
				DetailTransModel_Data planeData = new DetailTransModel_Data();
				planeData.setRts(plane.getData());
				traffic.setData(planeData);
				traffic.setPlaneTicket(plane.getPlaneTicket());
				traffic.setTrainTicket(null);
			} else if (train != null) {
				traffic.setTrainTicket(train.getTrainTicket());
				traffic.setTrainSchedule(train.getStatationSchedules());
				traffic.setPlaneTicket(null);
			}
			// num and depName are passed as null because only bus rows use them.
			transModelViews.set(pos, formModelView(traffic, null, null));
			mAdapter.notifyDataSetChanged();
			showTotal();
		}
	}

	@Override
	public void onClick(View v) {
		// The only listener set to this activity is the title's back button, so any click closes
		// the screen.
		finish();
	}
}
