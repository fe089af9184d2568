/*
 * Shows the search results for one trip between two cities on a chosen date, with plane, train,
 * bus and transfer lines in one refreshable list. Intent extras set the cities and dates. getData
 * then runs a request on HorizontalProgressAsyc: doing() takes a cached body from
 * SearchLineBufferDao or fetches and stores one, parses it into flightStatueFliter and posts a
 * code to handler, which rebuilds mBaseAdapter. Date arrows, the outbound/return bar, sort tabs,
 * the type popup and results from FilterAct and OrderAct change the shared fields (currentDate,
 * DepDate/ArrDate, mIsBackHomeWay, mCurShowType). Each then either reloads through getData or
 * swaps the adapter through resetAdapterForFilter. isRequseting blocks date and direction changes
 * while a request runs, and the isClosed flag set in onDestroy keeps late results away from the
 * UI.
 */
package com.renbevel.dajiaotong.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.adapter.SearchLineAllAdapter;
import com.renbevel.dajiaotong.adapter.SearchLineBaseAdapter;
import com.renbevel.dajiaotong.adapter.SearchLineBusAdapter;
import com.renbevel.dajiaotong.adapter.SearchLinePlaneAdapter;
import com.renbevel.dajiaotong.adapter.SearchLineTrainAdapter;
import com.renbevel.dajiaotong.custom.view.HorizontalProgressAsyc;
import com.renbevel.dajiaotong.custom.view.MyToast;
import com.renbevel.dajiaotong.custom.view.RefreshableListView;
import com.renbevel.dajiaotong.custom.view.SearchTitleView;
import com.renbevel.dajiaotong.db.dao.SearchLineBufferDao;
import com.renbevel.dajiaotong.dialog.NormalDialog;
import com.renbevel.dajiaotong.model.BusDetail;
import com.renbevel.dajiaotong.model.BusTell;
import com.renbevel.dajiaotong.model.FilterActResultModel;
import com.renbevel.dajiaotong.model.FlightStatueFliter;
import com.renbevel.dajiaotong.model.PlaneTicket;
import com.renbevel.dajiaotong.model.SearchLineBufferModel;
import com.renbevel.dajiaotong.model.SearchLineModel;
import com.renbevel.dajiaotong.model.TrainTicket;
import com.renbevel.dajiaotong.utils.AnimationUtil;
import com.renbevel.dajiaotong.utils.JsonNet;
import com.renbevel.dajiaotong.utils.Util;
import com.renbevel.dajiaotong.utiltools.DateUtil;
import com.renbevel.dajiaotong.utiltools.DeviceUtil;
import com.renbevel.dajiaotong.utiltools.NetworkUtils;
import com.renbevel.dajiaotong.utiltools.StringUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 查询经过页面
 * 
 */
@SuppressLint("HandlerLeak")
public class SearchLineAct extends BaseActivity {

	// intent 原始数据
	private boolean mIsSingleTrack;// 是否单程标志位

	private SearchTitleView titleView;

	/**
	 * The child order inside radioGroup matters: setRadioButtonColor colours children by index,
	 * and onClick passes 0 for tab1, 1 for tab2, 4 for tab3, 3 for tab4 and 2 for tab5.
	 */
	private RadioGroup radioGroup;
	private RadioButton rbtn_sort_tab1;//选中后弹出popupWindow
	private RadioButton rbtn_sort_tab2;
	private RadioButton rbtn_sort_tab3;
	private RadioButton rbtn_sort_tab4;
	private RadioButton rbtn_sort_tab5;

	/**
	 * The button that is checked again when FilterAct or OrderAct returns. It starts as tab5 and
	 * is changed by a long press, by setArrowPic and by a tab5 click.
	 */
	private RadioButton current_rbtn; //当前选中

	private ImageView iv_bottom_bar_icon;
	private TextView tv_bottom_bar_depart;
	private TextView tv_bottom_bar_arrive;
	RelativeLayout rl_bottombar;
	private RelativeLayout rl_seekBar;
	private SeekBar mSeekBar;
	private RefreshableListView mRefreshableListView;
	private LinearLayout ll_titlebar2;
	/**
	 * Replaced whenever the shown vehicle type changes. The plane, train and bus adapters take
	 * over the previous adapter's filter model.
	 */
	private SearchLineBaseAdapter mBaseAdapter;
	
	private String DepName;// 出发城市
	private String ArrName;// 到达城市
	/**
	 * Both dates are yyyy-MM-dd strings, parsed with sdf_yyyy_MM_dd. preDate and nextDate rewrite
	 * only the one that matches the current direction.
	 */
	private String DepDate;// 出发日期
	private String ArrDate;// 返程日期

	/**
	 * Set in pre() and cleared in post() of each request. While it is set, the direction bar and
	 * the date arrows do nothing.
	 */
	private boolean isRequseting = false;// 正在获取数据标志位
	/**
	 * When true, the request and the detail pages swap the cities and use ArrDate instead of
	 * DepDate.
	 */
	private boolean mIsBackHomeWay = false;// 默认是去程

	/**
	 * The date shown in the title. It stays null when DepDate cannot be parsed, and initCtrlView
	 * then sets no title date.
	 */
	private Date currentDate;

	/**
	 * A single Calendar that preDate and nextDate reuse to step currentDate by one day.
	 */
	Calendar c_date = Calendar.getInstance();

	/**
	 * Each click on a sort tab flips its flag. Tabs 2–4 start true, so the first click gives the
	 * down arrow and order codes 1, 3 and 5; the next click gives the up arrow and codes 0, 2 and
	 * 4.
	 */
	private boolean flag_sort_tab1 = true;
	private boolean flag_sort_tab2 = true;
	private boolean flag_sort_tab3 = true;
	private boolean flag_sort_tab4 = true;

	/**
	 * Recomputed on each bar click as the arrive label's left edge minus offset.
	 */
	private int translate_right = 0;// 上箭头的偏移量
	/**
	 * Set by InitImageView as half the gap between the bar background bitmap width and the arrive
	 * label width. For example, a 200 px bitmap and a 120 px label give 40.
	 */
	private int offset = 0;// 移动到中间的位置

	/**
	 * Holds the current parsed result. It is replaced whole on success and reset to an empty model
	 * by showNoResult; adapters and the detail intents read from it.
	 */
	private FlightStatueFliter flightStatueFliter = new FlightStatueFliter();//保存后台返回的结果

	public final static String BundleKeySearchLineInfo = "search_line_info";// 传Model

	/**
	 * Keys used in the bundles passed to the detail pages opened from the list.
	 */
	public static String bundle_key_plane = "key_plane";
	public static String bundle_key_train = "key_train";
	public static String bundle_key_bus = "key_bus";
	public static String bundle_key_trans = "key_trans";
	public static String bundle_key_bus_phones = "key_bus_phones";

	/**
	 * Keys read by initIntentData; the caller supplies the direction flag, both cities and both
	 * dates.
	 */
	public final static String BundleKeySingleTrack = "is_single_track";
	public final static String BundleKeyDepName = "DepName";
	public final static String BundleKeyArrName = "ArrName";
	public final static String BundleKeyDepDate = "DepDate";
	public final static String BundleKeyArrDate = "ArrDate";

	/**
	 * The current request, replaced on each getData. handler calls setOvered(true) on it to end
	 * the progress display.
	 */
	HorizontalProgressAsyc hpa;
	NormalDialog normalDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The steps below run in order. Intent data comes first because the title and adapter need
		// the cities and DepDate. InitImageView measures a label found by initCtrlView, and
		// getData uses the seek bar views set up there.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_line_activity1);

		//1.初始化原始数据
		initIntentData();

		//2.初始化界面
		initCtrlView();
		
		//3.初始化平移动画的移动的值
		InitImageView();
		
		//4.网络请求
		getData(false);
	}

	/**
	 * Without extras every city and date field stays null.
	 */
	private void initIntentData() {
		Bundle data = getIntent().getExtras();
		if (data != null) {
			mIsSingleTrack = data
					.getBoolean(BundleKeySingleTrack);
			DepName = data.getString(BundleKeyDepName);
			ArrName = data.getString(BundleKeyArrName);
			DepDate = data.getString(BundleKeyDepDate);
			ArrDate = data.getString(BundleKeyArrDate);
		}

		try {
			// On ParseException currentDate stays null.
			currentDate = DateUtil.sdf_yyyy_MM_dd.parse(DepDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

	}

	private void initCtrlView() {
		
		//顶部控件
		titleView = (SearchTitleView) findViewById(R.id.searchTitle);

		// 向后返回
		titleView.setOnBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 下一天
		titleView.setOnPostCalendarListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nextDate();
			}
		});

		// 上一天
		titleView.setOnPreCalendarListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				preDate();
			}
		});

		//底部去程返程切换
		rl_bottombar = (RelativeLayout) findViewById(R.id.rl_bottombar);
		iv_bottom_bar_icon = (ImageView) findViewById(R.id.iv_bottom_bar_icon);
		tv_bottom_bar_depart = (TextView) findViewById(R.id.tv_bottom_bar_depart);
		// The bar labels and the sort tabs route their clicks to onClick below.
		tv_bottom_bar_depart.setOnClickListener(this);
		tv_bottom_bar_arrive = (TextView) findViewById(R.id.tv_bottom_bar_arrive);
		tv_bottom_bar_arrive.setOnClickListener(this);

		//排序
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		rbtn_sort_tab1 = (RadioButton) findViewById(R.id.rbtn_sort_tab1);
		rbtn_sort_tab1.setOnClickListener(this);
		rbtn_sort_tab2 = (RadioButton) findViewById(R.id.rbtn_sort_tab2);
		rbtn_sort_tab2.setOnClickListener(this);
		rbtn_sort_tab3 = (RadioButton) findViewById(R.id.rbtn_sort_tab3);
		rbtn_sort_tab3.setOnClickListener(this);
		rbtn_sort_tab4 = (RadioButton) findViewById(R.id.rbtn_sort_tab4);
		rbtn_sort_tab4.setOnClickListener(this);
		rbtn_sort_tab5 = (RadioButton) findViewById(R.id.rbtn_sort_tab5);
		// Tab5 is the default target for re-checking after FilterAct returns.
		current_rbtn = rbtn_sort_tab5;
		rbtn_sort_tab5.setOnClickListener(this);
		// 长按排序按钮：打开全部排序方式
		View.OnLongClickListener orderListener = new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				current_rbtn = (RadioButton) v;
				startActivityForResult(new Intent(SearchLineAct.this, OrderAct.class), OrderAct.result_code_order_activity);
				return true;
			}
		};
		rbtn_sort_tab2.setOnLongClickListener(orderListener);
		rbtn_sort_tab3.setOnLongClickListener(orderListener);
		rbtn_sort_tab4.setOnLongClickListener(orderListener);
		
		//日期
		if (currentDate != null) {
			String title_date = DateUtil.getSearchLineDate(currentDate, 0);
			titleView.setDateInfo(title_date);
			titleView.setDateInfo(title_date);
		}
		titleView.setDepCity(DepName);
		titleView.setArrCity(ArrName);

		rl_seekBar = (RelativeLayout) findViewById(R.id.rl_seekBar);
		rl_bottombar = (RelativeLayout) findViewById(R.id.rl_bottombar);
		ll_titlebar2 = (LinearLayout) findViewById(R.id.ll_titlebar2);

		//底部控件
		RelativeLayout rl_transpart_bottom = (RelativeLayout) findViewById(R.id.rl_transpart_bottom);
		// Consumes every touch so nothing beneath the transparent bottom area reacts.
		rl_transpart_bottom.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		mSeekBar = (SeekBar) findViewById(R.id.seekbar);
		Drawable drawable = this.getResources().getDrawable(
				R.drawable.seekbar_slider);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		mSeekBar.setThumb(drawable);
		// Returning true stops the user from dragging the seek bar; it only shows progress that
		// hpa drives.
		mSeekBar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		mRefreshableListView = (RefreshableListView) findViewById(R.id.mRefreshableListView);
		// The adapter must exist before setAdapter and before any later resetAdapterForFilter,
		// which reads its filter model.
		initAdapter();
		//这里仅仅做初次展示
		mRefreshableListView.setAdapter(mBaseAdapter);
		mRefreshableListView
				.setSelector(R.drawable.listview_item_bg_selector);
		mRefreshableListView
				.setOnRefreshListener(new RefreshableListView.OnRefreshListener() {

					@Override
					public void onRefresh() {
						// In round-trip mode a refresh, like a scroll that comes to rest, brings
						// back the bottom bar that ChangeGestureListener hides on touch.
						if (!mIsSingleTrack) {
							AnimationUtil
									.translateAnimDisplay(rl_bottombar);
						}
						getData(true);
					}
				});
		mRefreshableListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (!mIsSingleTrack) {
					if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
						AnimationUtil
								.translateAnimDisplay(rl_bottombar);
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});

		final GestureDetector detecoter = new GestureDetector(this,
				new ChangeGestureListener());

		mRefreshableListView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// onDown in ChangeGestureListener returns the default false, so the detector does
				// not take the touch from the list and scrolling still works.
				return detecoter.onTouchEvent(event);
			}
		});

		mRefreshableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Position 0 and count + 1 are the header and footer rows, so the adapter index is
				// position − 1. For example, tapping position 3 opens item 2.
				if (position == 0 || position == mBaseAdapter.getCount() + 1) {
					return;
				}
				int i = position - 1;
				// For the return direction the cities swap and ArrDate is used.
				String date = mIsBackHomeWay ? ArrDate : DepDate;
				String depName = mIsBackHomeWay ? ArrName : DepName;
				String arrName = mIsBackHomeWay ? DepName : ArrName;

				SearchLineModel info = (SearchLineModel) mBaseAdapter.getItem(i);

				// Types 1–4 are plane, train, bus and transfer. The first three look up the full
				// ticket by vehicle number in the adapter, and any other type does nothing.
				int vehicleType = info.getType();
				String vehicleNum = info.getVehicleNum();

				if (vehicleType == 1) { // 飞机
					PlaneTicket planeTicket = mBaseAdapter
							.getPlaneTicketByNum(vehicleNum);

					Bundle bundel_plane = new Bundle();
					bundel_plane.putSerializable(bundle_key_plane, planeTicket);
					bundel_plane.putSerializable(BundleKeySearchLineInfo, info);

					Intent intent_plane = new Intent(SearchLineAct.this,
							DetailSearchLineActPlane.class);
					intent_plane.putExtra("start_city_name", depName);
					intent_plane.putExtra("arrive_city_name", arrName);
					intent_plane.putExtras(bundel_plane);
					startActivity(intent_plane);

				} else if (vehicleType == 2) { // 火车

					TrainTicket trainTicket = mBaseAdapter
							.getTrainTicketByNum(vehicleNum);

					Bundle bundel_train = new Bundle();
					bundel_train.putSerializable(bundle_key_train, trainTicket);
					bundel_train.putSerializable(BundleKeySearchLineInfo, info);

					Intent intent_train = new Intent(SearchLineAct.this,
							DetailSearchLineActTrain.class);
					intent_train.putExtras(bundel_train);
					intent_train.putExtra("title_date", date);
					intent_train.putExtra("start_city_name", depName);
					intent_train.putExtra("arrive_city_name", arrName);
					startActivity(intent_train);

				} else if (vehicleType == 3) { // 汽车
					BusDetail busDetail = mBaseAdapter
							.getBusTicketByNum(vehicleNum);

					Bundle bundel_bus = new Bundle();
					bundel_bus.putSerializable(bundle_key_bus, busDetail);
					// The bus page also gets the phone list and return-ticket text of the whole
					// result, not of the tapped item.
					List<BusTell> busTell = flightStatueFliter.getBusList().getBusTell();
					bundel_bus.putSerializable(bundle_key_bus_phones, (Serializable) busTell);
					bundel_bus.putSerializable(BundleKeySearchLineInfo, info);

					Intent intent_bus = new Intent(SearchLineAct.this,
							DetailSearchLineActBus.class);
					intent_bus.putExtras(bundel_bus);
					intent_bus.putExtra("title_date", date);
					intent_bus.putExtra("BusReturnTicket_str", flightStatueFliter.getBusList().getBusReturnTicket());
					startActivity(intent_bus);
				} else if (vehicleType == 4) {// 中转
					// A transfer reads viewModels at the same index, so viewModels has to follow
					// the order of getItem.
					SearchLineModel trans_model = mBaseAdapter.viewModels
							.get(i);

					Bundle bundel_trans = new Bundle();
					bundel_trans.putSerializable(bundle_key_trans, trans_model);

					Intent intent_trans = new Intent(SearchLineAct.this,
							DetailSearchLineActTrans.class);
					intent_trans.putExtras(bundel_trans);
					intent_trans.putExtra("title_date", date);
					intent_trans.putExtra("start_city_name", depName);
					intent_trans.putExtra("arrive_city_name", arrName);
					startActivity(intent_trans);
				}
			}
		});

	}

	/**
	 * The first adapter always shows every type for the outbound DepDate.
	 */
	void initAdapter() {
		FilterActResultModel filteModel = new FilterActResultModel();
		filteModel.setDisplayType(0);
		filteModel.setTimeDomain(0);
		mBaseAdapter = new SearchLineAllAdapter(this, flightStatueFliter, DepDate);
	}

	// 0 全部, 1 飞机, 2 火车, 3 汽车
	int mCurShowType = 0;
	/**
	 * Records showType and picks the date for the current direction, then builds the matching
	 * adapter; unknown codes fall back to the all-type adapter. It loads flightStatueFliter and
	 * installs the adapter in the list, and callers then apply filters and notify.
	 */
	void resetAdapterForFilter(int showType) {
		Util.Debug("reset filter type " + showType);
		mCurShowType = showType;

		String startYMD = DepDate;
		if (mIsBackHomeWay) {
			startYMD = ArrDate;
		}

		switch (showType) {
			case 0:
				mBaseAdapter = new SearchLineAllAdapter(SearchLineAct.this, flightStatueFliter, startYMD);
				break;
			case 1:
				mBaseAdapter = new SearchLinePlaneAdapter(SearchLineAct.this, flightStatueFliter, showType,
										mBaseAdapter.getFilterModel(), startYMD);
				break;
			case 2:
				mBaseAdapter = new SearchLineTrainAdapter(SearchLineAct.this, flightStatueFliter, showType,
						mBaseAdapter.getFilterModel(), startYMD);
				break;
			case 3:
				mBaseAdapter = new SearchLineBusAdapter(SearchLineAct.this, flightStatueFliter, showType,
						mBaseAdapter.getFilterModel(), startYMD);
				break;
			default:
				mBaseAdapter = new SearchLineAllAdapter(SearchLineAct.this, flightStatueFliter, startYMD);
				break;
		}

		mBaseAdapter.resetData(flightStatueFliter);
		mRefreshableListView.setAdapter(mBaseAdapter);		
		
		return;
	}


	/**
	 * 判断当前只有一种票时辅助重置adapter
	 */
	private int getFilterType() {

		// A type the user chose wins. Otherwise exactly one non-empty ticket list decides the
		// type, and anything else gives 0. For example, 5 planes with no trains or buses gives 1,
		// while 5 planes and 2 trains gives 0.
		int curShowType = 0;

		if (0 != mCurShowType) {
			curShowType = mCurShowType;
			return curShowType;
		}

		// 设置总类型
		if (flightStatueFliter.getPlaneList().getPlaneTicket().size() > 0
				&& flightStatueFliter.getTrainList().getTrainTicket().size() == 0
				&& flightStatueFliter.getBusList().getBus().size() == 0) { // Plane
			curShowType = 1;

		} else if (flightStatueFliter.getPlaneList().getPlaneTicket().size() == 0
				&& flightStatueFliter.getTrainList().getTrainTicket().size() > 0
				&& flightStatueFliter.getBusList().getBus().size() == 0) { // Train
			curShowType = 2;

		} else if (flightStatueFliter.getPlaneList().getPlaneTicket().size() == 0
				&& flightStatueFliter.getTrainList().getTrainTicket().size() == 0
				&& flightStatueFliter.getBusList().getBus().size() > 0) { // Bus
			curShowType = 3;
		}

		return curShowType;
	}
	
	/**
	 * Codes posted by doing(): 0 means a result with Statue "1", 1 means another Statue, 2 means
	 * the request threw.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// A one-way search hides the direction bar.
				if (mIsSingleTrack) {
					rl_bottombar.setVisibility(View.GONE);
				} else {
					rl_bottombar.setVisibility(View.VISIBLE);
				}
				
				if (!isClosed) {
					// Ends the progress at once. The seek bar area is hidden and the second title
					// bar is shown 500 ms later.
					hpa.setOvered(true);
					rl_seekBar.postDelayed(new Runnable() {

						@Override
						public void run() {
							SearchLineAct.this.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									rl_seekBar.setVisibility(View.GONE);
									ll_titlebar2.setVisibility(View.VISIBLE);
								}
							});
						}
					}, 500);

					// Adapters take the names from the model, so they follow the direction.
					flightStatueFliter.setDepartName(mIsBackHomeWay ? ArrName : DepName);
					flightStatueFliter.setArriveName(mIsBackHomeWay ? DepName : ArrName);

					// Rebuilds the adapter for the current or single available type before loading
					// the new result. Any display or time filter kept by the adapter is reapplied
					// only when one is active. A type found from a result with one kind of ticket
					// is not kept as chosen, so the next result is looked at afresh.
					int chosenType = mCurShowType;
					resetAdapterForFilter(getFilterType());
					mCurShowType = chosenType;
					mBaseAdapter.resetData(flightStatueFliter);
					if ((mBaseAdapter.getDisplayType() != 0) || (mBaseAdapter.getTimeDomain() != 0)) {
						mBaseAdapter.setFilter();
					}

					mBaseAdapter.notifyDataSetChanged();
				}

				break;
			case 1:
				hpa.setOvered(true);
				// No line for this date or direction: the list shows none and the progress area
				// closes.
				showNoResult();
				rl_seekBar.setVisibility(View.GONE);
				// In the no-line dialog, OK finishes the page and cancel keeps the empty list.
				normalDialog = new NormalDialog(SearchLineAct.this,R.layout.dialog_act,new NormalDialog.MyDialogCallBack() {
					
					@Override
					public void undo() {
					}
					
					@Override
					public void doOk() {
						finish();
					}
				},"暂无此线路，是否返回主界面?");
				if(!isClosed){
					normalDialog.showMyDialog();
				}
				break;
			case 2:
				hpa.setOvered(true);
				// In the error dialog, OK retries a full load and cancel finishes the page.
				normalDialog = new NormalDialog(SearchLineAct.this,R.layout.dialog_act,new NormalDialog.MyDialogCallBack() {
					
					@Override
					public void undo() {
						finish();
					}
					
					@Override
					public void doOk() {
						getData(false);
					}
				},"网络异常，是否再试?");
				// No dialog is shown once the page is destroyed.
				if(!isClosed){
					normalDialog.showMyDialog();
				}
				break;
			}
		}
	};
	
	/** Empties the result and its list, for a date or direction that has none loaded. */
	private void showNoResult() {
		// The adapter gets a new empty model, so the lists it reads are empty rather than stale.
		flightStatueFliter = new FlightStatueFliter();
		mBaseAdapter.resetData(flightStatueFliter);
		mBaseAdapter.notifyDataSetChanged();
	}

	private void getData(final boolean isRefresh) {
		int type = NetworkUtils.getNetworkState(SearchLineAct.this);
		// A network state of 0 shows a toast and makes no request; isRequseting is left unchanged.
		// A refresh closes its header and keeps the list; a new date or direction shows none.
		if (type == 0) {
			showToast("当前网络不可用，请检查网络连接",MyToast.MyToastType.error);
			if (isRefresh) {
				mRefreshableListView.completeRefreshing();
			} else {
				showNoResult();
			}
			rl_seekBar.setVisibility(View.GONE);
		} else {
			hpa = new HorizontalProgressAsyc(mSeekBar,
					new HorizontalProgressAsyc.AsycProgressCallBack() {

						@Override
						public int doing() {
							try {
								// The cache key is the URL plus the encoded params. A new date, a
								// new direction or a new device value gives a new entry.
								String url = "http://www.lineservice.example/webhbdr/services/airlineTrain/v3.asp";
								HashMap<String, String> params = new HashMap<String, String>();
								// The return direction swaps the cities and sends ArrDate.
								if (mIsBackHomeWay) {
									params.put("DepName", ArrName);
									params.put("ArrName", DepName);
									params.put("DepDate", ArrDate);
								} else {
									params.put("DepName", DepName);
									params.put("ArrName", ArrName);
									params.put("DepDate", DepDate);
								}
								params.put("KeyCode",
										JsonNet.getKeyCode(SearchLineAct.this));
								params.put(
										"mac",
										DeviceUtil
												.getMacAddress(SearchLineAct.this));
								String param = JsonNet.getParam(params);
								String value = "";
								SearchLineBufferDao bufferDao = new SearchLineBufferDao(
										SearchLineAct.this);
								// The lookup is stamped with the current time in yyyy-MM-dd HH:mm;
								// the DAO decides whether the entry has timed out.
								SearchLineBufferModel bufferData = bufferDao.getBufferJson(url + param, DateUtil.sdf_yyyy_MM_dd_HH_mm.format(new Date()));
								if (bufferData != null
										&& bufferData.getTimeOut() == SearchLineBufferModel.TimeOut.notOut) {
									value = bufferData.getData();
									// A cache hit needs no network wait, so the progress is ended
									// after 100 ms.
									handler.postDelayed(new Runnable() {
										@Override
										public void run() {
											hpa.setOvered(true);
										}
									}, 100);
								} else {
									// On a miss or a stale entry, the fetched body is stored under
									// the same key with the current stamp.
									value = JsonNet.doGet(url, params);
									SearchLineBufferModel buffer = new SearchLineBufferModel(url + param, value, DateUtil.sdf_yyyy_MM_dd_HH_mm.format(new Date()));
									bufferDao.updaeOrInsertTableBuffer(buffer);
								}
								
								// If the page closed during the fetch, no message is sent.
								if(isClosed){
									return -1;
								}
								// An empty body sends no message and returns 0.
								if (StringUtil.notEmptyOrNull(value)) {
	
									//解析数据
									String Statue = new JSONObject(value).getString("Statue");
									
									if ("1".equals(Statue)) {
										// flightStatueFliter is replaced by the parsed result on
										// Statue "1"; the handler empties it on any other.
										flightStatueFliter = JSON.parseObject(value, FlightStatueFliter.class);
										handler.sendEmptyMessage(0);
	
									} else {
										handler.sendEmptyMessage(1);
									}
	
									return 1;
								} 
							} catch (Exception e) {
								e.printStackTrace();
								Util.Debug("getData 抛出异常");
								// Any exception, including one from the cache or the parse, leads
								// to the retry dialog.
								handler.sendEmptyMessage(2);
							}

							return 0;
						}

						@Override
						public void pre() {
							// Only a fresh load shows the seek bar; a pull refresh uses the list
							// header instead.
							isRequseting = true;

							if (!isRefresh) {
								mSeekBar.setVisibility(View.VISIBLE);
							}
						}

						@Override
						public void post(int result) {
							isRequseting = false;

							// Closes the pull header that onRefresh opened.
							if (isRefresh) {
								mRefreshableListView.completeRefreshing();
							}
						}
					});

			hpa.execute();
		}
	}

	// 底部切换去程返程
	private void getBackWay(boolean flag) {
		// Set first because getData reads the direction when it builds params.
		mIsBackHomeWay = flag;

		try {
			//显示加载进度条
			rl_seekBar.setVisibility(View.VISIBLE);

			if (flag) { // 返程
				titleView.setDepCity(ArrName);
				titleView.setArrCity(DepName);

				// currentDate goes back to the stored date of the chosen direction, so each
				// direction keeps its own day. A parse failure skips getData.
				currentDate = DateUtil.sdf_yyyy_MM_dd.parse(ArrDate);
				String arrive_date_str = DateUtil.getSearchLineDate(
						currentDate, 0);
				titleView.setDateInfo(arrive_date_str);

			} else { // 去程
				titleView.setDepCity(DepName);
				titleView.setArrCity(ArrName);

				currentDate = DateUtil.sdf_yyyy_MM_dd.parse(DepDate);
				String depart_date_str = DateUtil.getSearchLineDate(
						currentDate, 0);
				titleView.setDateInfo(depart_date_str);
			}

			getData(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.tv_bottom_bar_depart: // 去程
			// Direction switches are ignored while a request runs, so two loads never overlap.
			if (isRequseting) {
				return;
			}

			// For example, an arrive label at 180 px with offset 40 gives 140. Outbound slides the
			// icon from 140 back to 0, and return slides it from 0 to 130.
			translate_right = tv_bottom_bar_arrive.getLeft() - offset;
			Animation animation = new TranslateAnimation(translate_right, 0f, 0f, 0f);
			animation.setFillAfter(true);
			animation.setDuration(300);
			iv_bottom_bar_icon.startAnimation(animation);

			getBackWay(false);
			break;
		case R.id.tv_bottom_bar_arrive: // 返程
			if (isRequseting) {
				return;
			}

			translate_right = tv_bottom_bar_arrive.getLeft() - offset;
			Animation animationright = new TranslateAnimation(0F, translate_right - 10, 0F, 0F);
			animationright.setFillAfter(true);
			animationright.setDuration(300);
			iv_bottom_bar_icon.startAnimation(animationright);

			getBackWay(true);
			break;

		case R.id.rbtn_sort_tab1: // 筛选
			// Tab1 highlights index 0 and shows the type popup just below itself.
			flag_sort_tab1 = flag_sort_tab1 ? false : true;
			setRadioButtonColor(0);
			PopupWindow window = makePopupWindow(this);
			window.showAsDropDown(rbtn_sort_tab1,-5,0);
			break;

		case R.id.rbtn_sort_tab2: // 价格
			flag_sort_tab2 = flag_sort_tab2 ? false : true;
			setRadioButtonColor(1);
			setArrowPic(rbtn_sort_tab2, flag_sort_tab2);
			// Price uses order codes 0/1, departure 2/3 and arrival 4/5, chosen by the tab's flag.
			sortData(flag_sort_tab2 ? 0 : 1);
			break;

		case R.id.rbtn_sort_tab3: // 起飞
			flag_sort_tab3 = flag_sort_tab3 ? false : true;
			setRadioButtonColor(4);
			setArrowPic(rbtn_sort_tab3, flag_sort_tab3);
			sortData(flag_sort_tab3 ? 2 : 3);
			break;

		case R.id.rbtn_sort_tab4: // 到达
			flag_sort_tab4 = flag_sort_tab4 ? false : true;
			setRadioButtonColor(3);
			setArrowPic(rbtn_sort_tab4, flag_sort_tab4);
			sortData(flag_sort_tab4 ? 4 : 5);
			break;

		case R.id.rbtn_sort_tab5: // 筛选
			current_rbtn = rbtn_sort_tab5;
			setRadioButtonColor(2);
			
			Intent filterActIntent = new Intent(SearchLineAct.this, FilterAct.class);
			// FilterAct is told which types have tickets and the current display and time filter.
			// Its result arrives with result code 20.
			filterActIntent.putExtra("enable_plane", flightStatueFliter.getPlaneList().getPlaneTicket().size() > 0 ? true: false);
			filterActIntent.putExtra("enable_train", flightStatueFliter.getTrainList().getTrainTicket().size() > 0 ? true: false);
			filterActIntent.putExtra("enable_bus", flightStatueFliter.getBusList().getBus().size() > 0 ? true : false);
			filterActIntent.putExtra("by_vehicle",mBaseAdapter.getDisplayType());
			filterActIntent.putExtra("by_time_domain",mBaseAdapter.getTimeDomain());
			startActivityForResult(filterActIntent, 20);
			break;

		default:
			break;
		}
	}

	/**
	 * 高亮选中的排序按钮，其余置灰
	 * @param index
	 */
	private void setRadioButtonColor(int index) {
		// White marks the child at index and grey marks the rest; an index beyond the children
		// greys them all.
		for (int i = 0; i < radioGroup.getChildCount(); i++) {
			RadioButton childAt = (RadioButton) radioGroup.getChildAt(i);
			if (i == index) {
				childAt.setTextColor(Color.WHITE);
			} else {
				childAt.setTextColor(Color.rgb(134, 134, 134));
			}
		}
	}

	private void preDate() {

		// Blocked while a request runs, like nextDate.
		if (!isRequseting) {

			Calendar c_today = Calendar.getInstance(); //当前日历
			Calendar c_curent = Calendar.getInstance(); //选中日期日历
			c_curent.setTime(currentDate);
			// c_today carries the current time and currentDate is at midnight, so showing today
			// returns 1 and is refused. Showing tomorrow returns −1 and steps back to today.
			int ret = c_today.compareTo(c_curent);
			
			if (ret == 1) {
				showToast("暂不支持历史车次", MyToast.MyToastType.warn);
				return;
			} else {
				
				// The title is built from the old date with −1, before currentDate itself is
				// moved.
				String searchLineDate = DateUtil.getSearchLineDate(currentDate, -1);
				titleView.setDateInfo(searchLineDate);
				
				c_date.setTime(currentDate);
				c_date.add(Calendar.DATE, -1);
				currentDate = c_date.getTime();
				if (mIsBackHomeWay) {
					ArrDate = DateUtil.sdf_yyyy_MM_dd.format(currentDate);
				} else {
					DepDate = DateUtil.sdf_yyyy_MM_dd.format(currentDate);
				}
				
				rl_seekBar.setVisibility(View.VISIBLE);
				
				getData(false);
			}

		}
	}

	private void nextDate() {

		if (!isRequseting) {

			Calendar c_today = Calendar.getInstance();
			Calendar c_curent = Calendar.getInstance();
			c_curent.setTime(currentDate);
			
			// The presale limit in days comes from preferences and defaults to "20".
			SharedPreferences preferences = getSharedPreferences("djtConfig", 0);
			String max_date = preferences.getString("max_buy_date", "20");

			// The limit is now plus max − 1 days, and the step is allowed only while that limit is
			// later than currentDate. With 20, a currentDate of today + 19 still steps to today +
			// 20, and today + 20 is refused.
			c_today.add(Calendar.DAY_OF_MONTH, Integer.parseInt(max_date) - 1);
			int ret = c_today.compareTo(c_curent);
			if (ret != 1) {
				showToast("最大预售期为" + max_date + "天",MyToast.MyToastType.warn);
				return;
			} else {

				String searchLineDate2 = DateUtil.getSearchLineDate(currentDate, +1);
				titleView.setDateInfo(searchLineDate2);
				
				c_date.setTime(currentDate);
				c_date.add(Calendar.DATE, 1);
				currentDate = c_date.getTime();
				if (mIsBackHomeWay) {
					ArrDate = DateUtil.sdf_yyyy_MM_dd.format(currentDate);
				} else {
					DepDate = DateUtil.sdf_yyyy_MM_dd.format(currentDate);
				}

				rl_seekBar.setVisibility(View.VISIBLE);

				getData(false);
			}

		}
	}

	private void sortData(int flag) {
		// Order codes are the adapter's; the list then scrolls back to the top.
		mBaseAdapter.setOrder(flag);
		mBaseAdapter.notifyDataSetChanged();
		mRefreshableListView.setSelection(0);
	}

	private void setArrowPic(RadioButton rbtn, boolean flag) {
		// Also makes this tab the one re-checked after OrderAct or FilterAct returns.
		current_rbtn = rbtn;
		Drawable arrow_drawable = null;

		if (flag) {
			arrow_drawable = getResources().getDrawable(
					R.drawable.btn_order_arrow_up_p);
		} else {
			arrow_drawable = getResources().getDrawable(
					R.drawable.btn_order_arrow_down_p);
		}

		// Bounds must be set because setCompoundDrawables does not size the drawable itself.
		arrow_drawable.setBounds(0, 0, arrow_drawable.getMinimumWidth(),
				arrow_drawable.getMinimumHeight());
		rbtn.setCompoundDrawables(null, null, arrow_drawable, null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Read by handler and by doing() to drop results that arrive after the page closed.
		isClosed = true;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Switches on resultCode, not requestCode. 20 carries a FilterActResultModel under
		// "key_FilterActResultModel"; 21 comes from OrderAct with the order under "key", or from
		// FilterAct's back key without data.
		switch (resultCode) {
		case 20:
			current_rbtn.setChecked(true);
			Bundle extras = data.getExtras();
			// Case 20 expects data with this extra.
			FilterActResultModel filterActResultModel = (FilterActResultModel) extras.getSerializable("key_FilterActResultModel");

			// The first displayed type wins in the order plane, train, bus, else 0. Plane and
			// train both set gives 1.
			int showType = 0;
			if (filterActResultModel.isDisplay_plane()) {
				showType = 1;
			} else if (filterActResultModel.isDisplay_train()) {
				showType = 2;
			} else if (filterActResultModel.isDisplay_bus()) {
				showType = 3;
			}
			
			resetAdapterForFilter(showType);
			// The filter goes on after resetAdapterForFilter, because that call replaces
			// mBaseAdapter.
			mBaseAdapter.setFilter(filterActResultModel, showType);
			mBaseAdapter.notifyDataSetChanged();
			mRefreshableListView.setSelection(0);
			break;
		case 21:
			current_rbtn.setChecked(true);
			if (data != null && data.getStringExtra("key") != null) {
				// OrderAct returns the order code as a string; it is parsed to an int for
				// sortData.
				sortData(Integer.parseInt(data.getStringExtra("key")));
			}
			break;
		}
	}

	/**
	 * Hides the bottom bar at the start of each touch on the list; onScrollStateChanged shows it
	 * again when scrolling stops.
	 */
	class ChangeGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			AnimationUtil.translateAnimGone(rl_bottombar);
			return super.onDown(e);
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			return super.onFling(e1, e2, velocityX, velocityY);
		}
	}

	/**
	 * 初始化平移动画所需要的偏移位置
	 */
	private void InitImageView() {
		// The label is measured with UNSPECIFIED because no layout pass has run yet in onCreate.
		// getWidth needs the bitmap to decode.
		int bmpW = BitmapFactory.decodeResource(getResources(),
				R.drawable.navbar_btn_bg).getWidth();
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);  
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);  
		tv_bottom_bar_arrive.measure(w, h);  
		int tv_width = tv_bottom_bar_arrive.getMeasuredWidth();
		offset = (bmpW - tv_width) / 2; // 向右移动到中间的距离
		Matrix matrix = new Matrix();
		// Shifts the icon image 12 px right inside its view.
		matrix.postTranslate(12, 0);
		iv_bottom_bar_icon.setImageMatrix(matrix);
	}
	
	/**
	 * Created once and reused. Each call inflates fresh content with new listeners.
	 */
	PopupWindow mPopWindow = null;
	private PopupWindow makePopupWindow(Context cx) {
		if (mPopWindow == null)
			mPopWindow = new PopupWindow(cx);
		View v = LayoutInflater.from(cx).inflate(R.layout.popupwindow_layout, null);
		View tv_result1 = v.findViewById(R.id.tv_result1);
		// Each popup choice rebuilds the adapter for its type and sets a filter showing only that
		// type. The fourth choice shows all three types with type 0. Each then scrolls to the top
		// and closes the popup.
		tv_result1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resetAdapterForFilter(1);
				FilterActResultModel filter = new FilterActResultModel(true, false, false, null,
						null, null, null);
				mBaseAdapter.setFilter(filter, 1);
				mBaseAdapter.notifyDataSetChanged();
				mRefreshableListView.setSelection(0);
				
				mPopWindow.dismiss();
			}
		});
		View tv_result2 = v.findViewById(R.id.tv_result2);
		tv_result2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Util.Debug("click train");
				resetAdapterForFilter(2);
				FilterActResultModel filter = new FilterActResultModel(false, true, false, null,
						null, null, null);
				mBaseAdapter.setFilter(filter, 2);
				mBaseAdapter.notifyDataSetChanged();
				mRefreshableListView.setSelection(0);
				
				mPopWindow.dismiss();
			}
		});
		View tv_result3 = v.findViewById(R.id.tv_result3);
		tv_result3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Util.Debug("click bus");
				resetAdapterForFilter(3);
				FilterActResultModel filter = new FilterActResultModel(false, false, true, null,
						null, null, null);
				mBaseAdapter.setFilter(filter, 3);
				mBaseAdapter.notifyDataSetChanged();
				mRefreshableListView.setSelection(0);
				
				mPopWindow.dismiss();
			}
		});
		View tv_result4 = v.findViewById(R.id.tv_result4);
		tv_result4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resetAdapterForFilter(0);
				FilterActResultModel filter = new FilterActResultModel(true, true, true, null,
						null, null, null);
				mBaseAdapter.setFilter(filter, 0);
				mBaseAdapter.notifyDataSetChanged();
				mRefreshableListView.setSelection(0);
				
				mPopWindow.dismiss();
			}
		});
		mPopWindow.setAnimationStyle(R.style.animationFade);
		mPopWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		mPopWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		mPopWindow.setContentView(v);
		// A touch outside the popup dismisses it.
		mPopWindow.setOutsideTouchable(true);
		return mPopWindow;
	}

}
