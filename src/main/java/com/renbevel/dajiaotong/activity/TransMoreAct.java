/*
 * Lists alternative flights, trains or buses between two places on one date, and returns the one
 * the user picks to the calling screen. onCreate reads the route and traffic type from the Intent
 * and sets up the title, a touch-locked progress SeekBar and the SearchLineAllAdapter. loadData
 * then fetches the route list through HorizontalProgressAsyc, replaces mFlightStatueFliter and
 * refreshes the adapter. Tapping a row fetches either that flight's cabins and prices or that
 * train's station schedule. On success the activity finishes with RESULT_OK and hands back the
 * detail together with the parent item position and traffic type.
 */
package com.renbevel.dajiaotong.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.adapter.SearchLineAllAdapter;
import com.renbevel.dajiaotong.custom.view.HorizontalProgressAsyc;
import com.renbevel.dajiaotong.model.DelayAndCabinDetail;
import com.renbevel.dajiaotong.model.FilterActResultModel;
import com.renbevel.dajiaotong.model.FlightStatueFliter;
import com.renbevel.dajiaotong.model.PlaneDetailViewModel;
import com.renbevel.dajiaotong.model.PlaneTicket;
import com.renbevel.dajiaotong.model.SearchLineModel;
import com.renbevel.dajiaotong.model.TrainSchedule;
import com.renbevel.dajiaotong.model.TrainStationData;
import com.renbevel.dajiaotong.model.TrainStationList;
import com.renbevel.dajiaotong.model.TrainTicket;
import com.renbevel.dajiaotong.model.TrainTicketSchedultModel;
import com.renbevel.dajiaotong.utils.AnimationUtil;
import com.renbevel.dajiaotong.utils.JsonNet;
import com.renbevel.dajiaotong.utils.Util;
import com.renbevel.dajiaotong.utiltools.DateUtil;
import com.renbevel.dajiaotong.utiltools.DeviceUtil;
import com.renbevel.dajiaotong.utiltools.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TransMoreAct extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * 父 activity 对应的item position
	 */
	public static final String BundleKeyParentItemPos = "parent_item_pos";
	/**
	 * 交通类型
	 */
	public static final String BundleKeyTrafficType = "traffic_type";

	/**
	 * Values of mTrafficType, read from BundleKeyTrafficType. Any other value is queried like
	 * TrafficPlane but gets the non-plane title.
	 */
	public static final int TrafficPlane = 0;// 飞机
	public static final int TrafficTrain = 1;// 火车
	public static final int TrafficBus = 2;// 大巴

	/**
	 * Result extras: only one of the two is filled, depending on whether a flight or a train was
	 * picked.
	 */
	public static final String BundleKeyBackPlaneInfo = "back_plane_info";
	public static final String BundleKeyBackTrainInfo = "back_train_info";

	private TextView title_text;

	//　解析从上一页面传递过来的数据
	private String mDepName;
	private String mArrName;
	private String mDepDate;
	private int mTrafficType;
	private int mParentItemPos;

	/**
	 * Progress bar moved by HorizontalProgressAsyc during the list load; mPartSeekbar is its
	 * container and is faded out once loading succeeds.
	 */
	SeekBar mSeekBar;
	View mPartSeekbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trans_more_act);
		// Order matters: the title, the adapter's show type and its date depend on the Intent
		// fields, and loadData needs mSeekBar and mAdapter from initCtrlView.
		initIntentData();
		this.initCtrlView();
		loadData();
	}

	public void initIntentData() {
		Bundle bd = this.getIntent().getExtras();
		if (bd == null) {
			// Missing keys are tolerated: getString yields null and getInt yields 0, so an absent
			// type means plane and an absent position means item 0. Only a missing extras Bundle
			// aborts.
			throw new IllegalArgumentException("lack of input parameter");
		}
		mDepName = bd.getString("DepName");
		mArrName = bd.getString("ArrName");
		mDepDate = bd.getString("DepDate");
		mTrafficType = bd.getInt(BundleKeyTrafficType);
		mParentItemPos = bd.getInt(BundleKeyParentItemPos);
	}

	private void initCtrlView() {
		title_text = (TextView) findViewById(R.id.title_text);
		if (mTrafficType == 0) {// 飞机
			title_text.setText("更多线路");
		} else {
			title_text.setText("更多车次");
		}
		ImageView backBtn = (ImageView) findViewById(R.id.backBtn);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);

		mPartSeekbar = findViewById(R.id.partSeekbar);
		mSeekBar = (SeekBar) findViewById(R.id.seekbar);
		// Bounds are taken from the drawable's intrinsic size before setThumb, so the slider
		// drawable has a size to draw with.
		Drawable drawable = this.getResources().getDrawable(R.drawable.seekbar_slider);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
		mSeekBar.setThumb(drawable);

		mSeekBar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Consuming every touch keeps the user from dragging the bar; only the load
				// progress moves it.
				return true;
			}
		});

		ListView listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
		FilterActResultModel filteModel = new FilterActResultModel();
		filteModel.setDisplayType(0);
		filteModel.setTimeDomain(0);
		// mFlightStatueFliter is still the empty initial instance here; real data reaches the
		// adapter later in onLoadOk through resetData.
		mAdapter = new SearchLineAllAdapter(this, mFlightStatueFliter,mDepDate);
		// Show types are the traffic type plus one (plane 0 becomes 1, train 1 becomes 2, bus 2
		// becomes 3); any other type leaves the adapter's default.
		switch (mTrafficType) {
		case 0:
			mAdapter.setShowType(1);
			break;
		case 1:
			mAdapter.setShowType(2);
			break;
		case 2:
			mAdapter.setShowType(3);
			break;
		}
		listView.setAdapter(mAdapter);
	}

	HorizontalProgressAsyc hpa;

	void loadData() {

		hpa = new HorizontalProgressAsyc(mSeekBar,
				new HorizontalProgressAsyc.AsycProgressCallBack() {
					@Override
					public int doing() {
						return TransMoreAct.this.loadTracfficList();
					}

					@Override
					public void pre() {
						mSeekBar.setVisibility(View.VISIBLE);
					}

					@Override
					public void post(int result) {
						// Only 1 and 0 are handled. The -1 that loadTracfficList returns when
						// isClosed is set runs neither branch.
						if (result == 1) { // success
							onLoadOk();
						} else if (result == 0) { // load fail;
							onLoadFail();
						}
					}

				});
		hpa.execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		loadDetailInfo(position);
	}

	void onLoadOk() {
		// Called on both the success and the failure path, so hpa is told the load ended either
		// way.
		hpa.setOvered(true);
		AnimationUtil.alphaAnimGone(mPartSeekbar);

		// The parsed response replaced mFlightStatueFliter entirely, so the route names from the
		// Intent are set again on the new object before it reaches the adapter.
		mFlightStatueFliter.setDepartName(mDepName);
		mFlightStatueFliter.setArriveName(mArrName);

		mAdapter.resetData(mFlightStatueFliter);
		// A filter only needs re-applying when the adapter holds a non-zero display type or time
		// domain; with both at 0 the reset data is shown as is.
		if (mAdapter.getDisplayType() != 0 || mAdapter.getTimeDomain() != 0) {
			mAdapter.setFilter();
		}
		mAdapter.notifyDataSetChanged();
	}

	void onLoadFail() {
		hpa.setOvered(true);
	}

	private SearchLineAllAdapter mAdapter;

	/**
	 * Starts as an empty instance so the adapter has non-null data before the first load;
	 * loadTracfficList swaps in the parsed response only on success.
	 */
	private FlightStatueFliter mFlightStatueFliter = new FlightStatueFliter();

	/**
	 * Returns 1 when the response's Statue is "1" and the whole JSON has been parsed into
	 * mFlightStatueFliter. Returns 0 for an empty response, any other Statue or an exception, and
	 * -1 when isClosed is set once the request returns.
	 */
	int loadTracfficList() {
		String typeName = "";
		switch (mTrafficType) {
		case TrafficPlane:
			typeName = "飞机";
			break;
		case TrafficTrain:
			typeName = "火车";
			break;
		case TrafficBus:
			typeName = "大巴";
			break;
		default:
			typeName = "飞机";
			break;
		}
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("DepName", mDepName);
			params.put("ArrName", mArrName);
			params.put("DepDate", mDepDate);
			params.put("KeyCode", JsonNet.getKeyCode(this));
			params.put("mac", DeviceUtil.getMacAddress(this));
			// The service takes the type as the Chinese name chosen above, not as the numeric
			// constant.
			params.put("aTrafficType", typeName);
			String json = JsonNet.doGet("http://www.transit-service.example/webhbdr/services/airlineTrain/v3.asp", params);
			// Checked after the blocking request, so a response that arrives once isClosed is set
			// is dropped before it touches mFlightStatueFliter.
			if (isClosed)
				return -1;
			if (StringUtil.notEmptyOrNull(json)) {
				// Statue is read first from a generic JSON object; only when it is "1" is the same
				// JSON parsed again into FlightStatueFliter.
				String Statue = JSON.parseObject(json).getString("Statue");
				if ("1".equals(Statue)) {
					mFlightStatueFliter = JSON.parseObject(json,
							FlightStatueFliter.class);
					return 1;
				} else {
					String des = Statue;
					Debug("###error: " + des);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	void loadDetailInfo(int position) {
		// The row's vehicle number is looked up in the adapter's own ticket data. Type 1 is a
		// flight and 2 a train; any other type does nothing and shows no dialog.
		SearchLineModel searchLineModel = (SearchLineModel) mAdapter.getItem(position);
		// 查询车次或班次的细节信息
		int vehicleType = searchLineModel.getType();
		String vehicleNum = searchLineModel.getVehicleNum();
		if (vehicleType == 1) {
			PlaneTicket planeTicket = mAdapter.getPlaneTicketByNum(vehicleNum);
			// The progress dialog is shown before the request starts and is cancelled in the
			// task's onPostExecute, whatever the result.
			mDlgProcess = Util.showCustProcDlg(mDlgProcess, "加载数据...", this);
			loadDetailPlane(planeTicket);
		} else if (vehicleType == 2) {
			TrainTicket trainTicket = mAdapter.getTrainTicketByNum(vehicleNum);
			mDlgProcess = Util.showCustProcDlg(mDlgProcess, "加载数据...", this);
			loadDetailTrain(trainTicket);
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		}
	}

	void Debug(String info) {
		Util.Debug("TransMore " + info);
	}

	
	PlaneDetailViewModel mPlaneDetailModel;

	void loadDetailPlane(PlaneTicket planeTicket) {
		new AsyncTask<PlaneTicket, Void, Integer>() {

			@Override
			protected Integer doInBackground(PlaneTicket... params) {
				try {
					// Any exception thrown by loadPlaneDetail, such as an unparsable date or an
					// unexpected response, becomes result 0.
					mPlaneDetailModel = loadPlaneDetail(TransMoreAct.this, params[0]);
					return 1;
				} catch (Exception e) {
					e.printStackTrace();
				}
				return 0;
			}

			@Override
			protected void onPostExecute(Integer result) {
				super.onPostExecute(result);
				if (mDlgProcess != null)
					mDlgProcess.cancel();
				// On failure the dialog closes, but the activity stays open and returns nothing.
				if (result == 1) {
					Intent intent = new Intent();
					Bundle bd = new Bundle();
					// Position and type let the caller work out which of its items the returned
					// detail belongs to.
					bd.putInt(BundleKeyParentItemPos, mParentItemPos);
					bd.putInt(BundleKeyTrafficType, mTrafficType);
					bd.putSerializable(BundleKeyBackPlaneInfo, mPlaneDetailModel);
					intent.putExtras(bd);
					setResult(RESULT_OK, intent);
					finish();
				}
			}

		}.execute(planeTicket);
	}

	/**
	 * 查询航班的舱位和价格（航班详情页也用它）
	 */
	static PlaneDetailViewModel loadPlaneDetail(Context context, PlaneTicket planeTicket) throws Exception {
		// Takes a Context instead of using this activity, and throws instead of returning a code,
		// so each caller decides how to handle a failure.
		HashMap<String, String> params_map = new HashMap<String, String>();
		params_map.put("depcode", planeTicket.getZWC());
		params_map.put("arrcode", planeTicket.getSER());
		params_map.put("flightno", planeTicket.getWMP() + planeTicket.getFEB());// 搜索结果中“HU7002”格式
		// Round-trips CTX through DateUtil.sdf_yyyy_MM_dd, so depdate is sent in that formatter's
		// output form. A value it cannot parse throws ParseException before any request is made.
		Date parse = DateUtil.sdf_yyyy_MM_dd.parse(planeTicket.getCTX());
		params_map.put("depdate", DateUtil.sdf_yyyy_MM_dd.format(parse));
		params_map.put("KeyCode", JsonNet.getKeyCode(context));
		params_map.put("mac",DeviceUtil.getMacAddress(context));
		String json = JsonNet.doGet("http://www.transit-service.example/webhbdr/services/airlineTicket/cbs.asp", params_map);
		// The response is read in two parts: its PlaneTicket key becomes the ticket with cabin
		// data, and the rts key nested inside Data becomes the delay and cabin detail. Both go
		// into one PlaneDetailViewModel.
		String json_PlaneTicket = JSON.parseObject(json).getString("PlaneTicket");
		PlaneTicket planeTicket_cabin = JSON.parseObject(json_PlaneTicket, PlaneTicket.class);
		String json_data = JSON.parseObject(json).getString("Data");
		String json_cabin = JSON.parseObject(json_data).getString("rts");
		DelayAndCabinDetail delay_cabin = JSON.parseObject(json_cabin, DelayAndCabinDetail.class);
		PlaneDetailViewModel planeDetailModel = new PlaneDetailViewModel();
		planeDetailModel.setData(delay_cabin);
		planeDetailModel.setPlaneTicket(planeTicket_cabin);
		return planeDetailModel;
	}

	TrainTicketSchedultModel mTrainDetailInfo;

	void loadDetailTrain(TrainTicket trainTicket) {
		new AsyncTask<TrainTicket, Void, Integer>() {

			@Override
			protected Integer doInBackground(TrainTicket... params) {
				int result = 0;

				TrainTicket trainTicket = params[0];
				// Runs before the KeyCode parameter is read below.
				JsonNet.getKey_Train(TransMoreAct.this);
				HashMap<String, String> params_map = new HashMap<String, String>();
				params_map.put("DepName", trainTicket.getBYK());
				params_map.put("ArrName", trainTicket.getVML());
				params_map.put("TrainNumber", trainTicket.getMRC());
				params_map.put("KeyCode", JsonNet.getKeyCode(TransMoreAct.this));
				params_map.put("mac", DeviceUtil.getMacAddress(TransMoreAct.this));
				try {
					String json = JsonNet.doGet("http://www.transit-service.example/webhbdr/services/trainNumber/Default.asp", params_map);
					if (StringUtil.notEmptyOrNull(json)) {
						TrainStationList trainStationList = JSON.parseObject(json, TrainStationList.class);
						// A response without TrainData leaves result at 0 and mTrainDetailInfo
						// unchanged.
						if (trainStationList.getTrainData() != null) {
							mTrainDetailInfo = new TrainTicketSchedultModel();
							mTrainDetailInfo.setTrainTicket(trainTicket);
							List<TrainSchedule> trainSchedules = new ArrayList<TrainSchedule>();
							// Each station entry is converted one to one, in the response's order,
							// into the schedule that is stored alongside the selected ticket.
							for (TrainStationData item : trainStationList.getTrainData()) {
								TrainSchedule model = TrainSchedule.fromTrainStationData(item);
								trainSchedules.add(model);
							}
							mTrainDetailInfo.setStatations(trainSchedules);
							result = 1;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return result;
			}

			@Override
			protected void onPostExecute(Integer result) {
				super.onPostExecute(result);
				if (mDlgProcess != null)
					mDlgProcess.cancel();
				if (result == 1) {
					Intent intent = new Intent();
					Bundle bd = new Bundle();
					bd.putInt(BundleKeyParentItemPos, mParentItemPos);
					bd.putInt(BundleKeyTrafficType, mTrafficType);
					// Uses the same result keys as the plane path except the detail key, so the
					// caller can tell flight and train results apart.
					bd.putSerializable(BundleKeyBackTrainInfo, mTrainDetailInfo);
					intent.putExtras(bd);
					setResult(RESULT_OK, intent);
					finish();
				}
			}

		}.execute(trainTicket);
	}
	
	
    /**
     * Shared by both detail paths; showCustProcDlg receives the current dialog, and its return
     * value replaces it.
     */
    AlertDialog mDlgProcess = null;
}
