/*
 * Backs an expandable list of transport options: each group row summarises one TransModelView
 * (plane, train or bus, by type 1, 2 or 3), and its single child row shows the matching details.
 * getGroupView sends the model through initGroupView to a builder for its type, and each builder
 * fills the shared header through formTransHeader. getChildView pulls ticket, delay,
 * aircraft-model and timetable data out of the DetailTransModel, taking the first group's data
 * from getaTraffic and the second group's from getbTraffic. Plane children build a
 * PlaneTicketAdapter, which is kept per group in planeAdapterList so callers can fetch it with
 * getPlaneAdapterByIndex. The ticket callbacks are captured when a pager adapter is built, while
 * the more-link callback is read at click time.
 */
package com.renbevel.dajiaotong.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.activity.frag.PlaneTicketFragment;
import com.renbevel.dajiaotong.activity.frag.TrainTicketFragment;
import com.renbevel.dajiaotong.custom.view.ArcEngin;
import com.renbevel.dajiaotong.custom.view.DotsIndicator;
import com.renbevel.dajiaotong.custom.view.PagerContainer;
import com.renbevel.dajiaotong.model.DelayAndCabinDetail;
import com.renbevel.dajiaotong.model.DelayInfo;
import com.renbevel.dajiaotong.model.DetailTransModel;
import com.renbevel.dajiaotong.model.ModelDetail;
import com.renbevel.dajiaotong.model.PlaneDetailViewModel;
import com.renbevel.dajiaotong.model.PlaneTicket;
import com.renbevel.dajiaotong.model.TrainSchedule;
import com.renbevel.dajiaotong.model.TrainTicket;
import com.renbevel.dajiaotong.model.TransModelView;
import com.renbevel.dajiaotong.utiltools.DateUtil;
import com.renbevel.dajiaotong.utiltools.DeviceUtil;
import com.renbevel.dajiaotong.utiltools.StringUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class TransExpandAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	private Resources mResources;
	/**
	 * One entry per group; its type (1 plane, 2 train, 3 bus) picks both the group row builder and
	 * the child detail builder.
	 */
	private List<TransModelView> transModelViews;
	private LayoutInflater inflater;
	/**
	 * Source of the child rows' detail data: getaTraffic serves group 0 and getbTraffic serves
	 * group 1.
	 */
	private DetailTransModel detailTransModel;
	private FragmentManager mFragManager;
	/**
	 * Handed to each PlaneTicketAdapter when a plane child is built, so setting it later does not
	 * reach adapters already created.
	 */
	PlaneTicketFragment.OnPlaneTicketListener mPlaneTicketCallback;
	TrainTicketFragment.OnTrainTicketListener mTrainBookCallback;
	/**
	 * Filled once in the constructor with the window's display size; formPlaneView uses
	 * widthPixels to size the aircraft-model bars.
	 */
	private DisplayMetrics metric = new DisplayMetrics();
	/**
	 * Holds one slot per group, indexed by group position. A slot stays null until that group's
	 * plane child has been built, and it stays null for non-plane groups.
	 */
	List<PlaneTicketAdapter> planeAdapterList  = new ArrayList<PlaneTicketAdapter>();
	/**
	 * Read when the more link is tapped, so it can be set or replaced after header rows already
	 * exist.
	 */
	OnTransActionListener mTransMoreCallback;

	/**
	 * Receives the group position of the header whose more link was tapped.
	 */
	public interface OnTransActionListener {
		void onTransMore(int position);

	}

	/**
	 * Casts the context to Activity to read the default display metrics, so the context must be an
	 * Activity or construction throws a ClassCastException. The plane adapter list is padded with
	 * one null per group present now; groups added to the list afterwards get no slot.
	 */
	public TransExpandAdapter(List<TransModelView> transModelViews, DetailTransModel detailTransModel, Context context, FragmentManager fragManager) {
		this.transModelViews = transModelViews;
		this.detailTransModel = detailTransModel;
		mContext = context;
		mResources = mContext.getResources();
		inflater = LayoutInflater.from(context);
		((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metric);
		mFragManager = fragManager;
		
		for(int i=0 ; i < transModelViews.size() ; i++){
			planeAdapterList.add(null);
		}
	}

	public void setTrainBookCallback(TrainTicketFragment.OnTrainTicketListener callback) {
		mTrainBookCallback = callback;
	}
	
	public void setPlaneTicketCallback(PlaneTicketFragment.OnPlaneTicketListener callback) {
		mPlaneTicketCallback = callback;
	}

	public void setTrainActionListener(OnTransActionListener callback) {
		mTransMoreCallback = callback;
	}
	
	/**
	 * Returns the plane adapter stored for a group. It returns null when the index is outside the
	 * list, when the group is not a plane, or when its child has not been drawn yet.
	 */
	public PlaneTicketAdapter getPlaneAdapterByIndex(int index){
		if(index >= 0 && index < planeAdapterList.size()){
			return planeAdapterList.get(index);
		}else{
			return null;
		}
	}

	/**
	 * Every child of a group maps back to the group's own model, whatever childPosition is.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return transModelViews.get(groupPosition);
	}

	/**
	 * Each group has exactly one child, so the child position (always 0) is used directly as the
	 * id.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Chooses the detail source by group position: group 0 reads getaTraffic and group 1 reads
	 * getbTraffic. Any later group leaves ticket, cabin and schedule null and passes them on as
	 * they are. The view returned depends on type: plane and train build new detail views, bus
	 * inflates a fixed layout, and any other type returns convertView unchanged.
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		TransModelView transModelView = transModelViews.get(groupPosition);

		PlaneTicket planeTicket = null;
		DelayAndCabinDetail planeDateCabin=null;
		TrainTicket trainTicket=null;
		List<TrainSchedule> trainScheduleList =null;
		// type: 1 飞机, 2 火车, 3 大巴
		if(groupPosition == 0){
			if(transModelView.getType() == 1){
				planeTicket = detailTransModel.getaTraffic().getPlaneTicket();
				planeDateCabin=detailTransModel.getaTraffic().getData().getRts();
			}else if(transModelView.getType() == 2){
				trainTicket = detailTransModel.getaTraffic().getTrainTicket();
				trainScheduleList = detailTransModel.getaTraffic().getTrainSchedule();
			}
		}else if(groupPosition == 1){
			if(transModelView.getType() == 1){
				planeTicket = detailTransModel.getbTraffic().getPlaneTicket();
				planeDateCabin=detailTransModel.getbTraffic().getData().getRts();
			}else if(transModelView.getType() == 2){
				trainTicket = detailTransModel.getbTraffic().getTrainTicket();
				trainScheduleList = detailTransModel.getbTraffic().getTrainSchedule();
			}
		}
		return transModelView.getType() == 1 ? formPlaneView(convertView,planeTicket,planeDateCabin, groupPosition) : 
			transModelView.getType() == 2 ? formTrainView(convertView, trainTicket, trainScheduleList, groupPosition) :
				transModelView.getType() == 3 ? inflater.inflate(R.layout.trans_bus_item, null) : convertView;
	}

	/**
	 * Builds the plane child: a paged ticket carousel with a dot indicator, three arc icons from
	 * the delay figures, one proportional bar per aircraft model and the average-age line. A new
	 * layout is inflated on every call and convertView is not used. planeDateCabin is dereferenced
	 * for its delay info, so this path needs a non-null value.
	 */
	View formPlaneView(View convertView, PlaneTicket planeTicket,DelayAndCabinDetail planeDateCabin, final int groupPosition) {

		View view = inflater.inflate(R.layout.trans_plane_item, null);
		final DotsIndicator dotsIndicator = (DotsIndicator) view.findViewById(R.id.planeTicketIndicator);
		PagerContainer container = (PagerContainer) view.findViewById(R.id.pagerContainerPlane);
		final ViewPager planePager = container.getViewPager();
		planePager.setPageMargin(mContext.getResources().getDimensionPixelSize(R.dimen.cust_pager_margin));
		planePager.setClipChildren(false);
		// Keeps the dot indicator in step with the page the user lands on; the scroll callbacks
		// are left empty.
		container.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageSelected(int position) {
				dotsIndicator.setFocuseByIndex(position);
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			public void onPageScrollStateChanged(int arg0) {
			}
		});


		TextView onTimeRate=(TextView)view.findViewById(R.id.tv_on_time_history);
		ImageView arc_one=(ImageView)view.findViewById(R.id.arc_one);
		ImageView arc_two=(ImageView)view.findViewById(R.id.arc_two);
		ImageView arc_three=(ImageView)view.findViewById(R.id.arc_three);
		TextView tv_plane_probablity=(TextView)view.findViewById(R.id.tv_plane_probablity);
		TextView tv_avarage_age=(TextView)view.findViewById(R.id.tv_avarage_age);
		LinearLayout ll_progress_content=(LinearLayout)view.findViewById(R.id.ll_progress_content);

		// Offsets the container and pager ids by groupPosition + 1 so that two children on screen
		// do not share an id. With a base id X, group 0 gets X+1 and group 1 gets X+2.
		container.setId(container.getId() + groupPosition + 1);
		planePager.setId(planePager.getId() + groupPosition + 1);
		PlaneDetailViewModel planeDetailViewModel=new PlaneDetailViewModel(planeTicket, planeDateCabin);
		// The adapter is recorded under its group so getPlaneAdapterByIndex can reach it; the size
		// check skips groups that had no slot at construction.
		final PlaneTicketAdapter planeAdapter = new PlaneTicketAdapter(mFragManager, planeDetailViewModel, mPlaneTicketCallback, groupPosition);
		if(groupPosition < planeAdapterList.size()){
			planeAdapterList.set(groupPosition, planeAdapter);
		}
		
		View planeTicketPart = view.findViewById(R.id.planeTicketPart);
		// Hides the whole ticket section when the adapter reports no tickets, instead of showing
		// an empty pager.
		if(planeAdapter.isTicketEmpty()){
			planeTicketPart.setVisibility(View.GONE);
		}else{
			planeTicketPart.setVisibility(View.VISIBLE);
		}
		
		planePager.setAdapter(planeAdapter);
		// Keeps up to three pages alive on each side of the current one, or fewer when there are
		// fewer pages; with two tickets the limit becomes 2.
		int offScreenLimit = 3;
		if (planeAdapter.getCount() < 3)
			offScreenLimit = planeAdapter.getCount();
		planePager.setOffscreenPageLimit(offScreenLimit);
		dotsIndicator.setupDots(planeAdapter.getCount());
		
		// NumberFormat.getInstance uses the default locale, so decimal text in the delay fields is
		// parsed by that locale's rules.
		NumberFormat mNumberFormat = NumberFormat.getInstance();
		DelayInfo delayInfo=planeDateCabin.getDis();
		onTimeRate.setText("历史准点率"+delayInfo.getDno());
		// Each arc value is rounded by adding 0.5 before truncating, so an on-time rate of 85.6
		// draws 86. Arc two sums dhf and doh, and arc three sums dhs and dcl; for example 12.3 +
		// 4.4 = 16.7 draws 17. A parse failure jumps to the catch, so the arcs after it get no
		// background while earlier ones stay drawn.
		try {
			Number numberDno=mNumberFormat.parse(delayInfo.getDno());
			Bitmap mBitmap=ArcEngin.drawIconCountInfo(mContext, delayInfo.getDno()==null?0:(int)(numberDno.floatValue()+0.5));
			BitmapDrawable bd_arc1=new BitmapDrawable(mBitmap);
			arc_one.setBackgroundDrawable(bd_arc1);

			float rateValue=mNumberFormat.parse(delayInfo.getDhf()).floatValue();
			rateValue=rateValue+mNumberFormat.parse(delayInfo.getDoh()).floatValue();
			mBitmap=ArcEngin.drawIconCountInfo(mContext, (int)(rateValue+0.5));
			BitmapDrawable bd_arc2=new BitmapDrawable(mBitmap);
			arc_two.setBackgroundDrawable(bd_arc2);

			rateValue=mNumberFormat.parse(delayInfo.getDhs()).floatValue();
			rateValue=rateValue+mNumberFormat.parse(delayInfo.getDcl()).floatValue();
			mBitmap=ArcEngin.drawIconCountInfo(mContext, (int)(rateValue+0.5));
			BitmapDrawable bd_arc3=new BitmapDrawable(mBitmap);
			arc_three.setBackgroundDrawable(bd_arc3);
		} catch (Exception e) {
			e.printStackTrace();
		}


		// mav is the model shown as most probable; the bar loop below shows its pointer only on
		// the row with that model name.
		tv_plane_probablity.setText("机型概率最高:"+planeDetailViewModel.getData().getMds().getMav());
		// Each model row has its own try block, so a row whose share fails to parse is skipped and
		// the remaining rows are still added.
		for (ModelDetail m:planeDetailViewModel.getData().getMds().getMdt()) {
			try {
				// The bar width is the track width times the share as a fraction, and the track is
				// the screen width less dip2px(150). If the track is 630 px and mur is 40, the bar
				// gets 252 px.
				int width=(int)((metric.widthPixels-DeviceUtil.dip2px(mContext, 150.0f))*(mNumberFormat.parse(m.getMur()).doubleValue()/100));
				View view1=inflater.inflate(R.layout.detail_plane_progress_item, null);
				TextView tv_progress_pointer=(TextView)view1.findViewById(R.id.tv_progress_pointer);
				TextView tv_progress_key=(TextView)view1.findViewById(R.id.tv_progress_key);
				LinearLayout ll_pro=(LinearLayout)view1.findViewById(R.id.ll_pro);
				TextView tv_progress=(TextView)view1.findViewById(R.id.tv_progress);
				TextView tv_progress_value=(TextView)view1.findViewById(R.id.tv_progress_value);
				tv_progress_key.setText(m.getMdl()+":");
				// Every row's track is fixed to the same width used in the bar calculation, so
				// bars in different rows share one scale.
				ll_pro.setLayoutParams(new LinearLayout.LayoutParams(metric.widthPixels-DeviceUtil.dip2px(mContext, 150.0f), LinearLayout.LayoutParams.WRAP_CONTENT));
				tv_progress.setWidth(width);
				// intValue truncates, so a share of 40.9 is labelled 40%.
				tv_progress_value.setText(mNumberFormat.parse(m.getMur()).intValue()+"%");
				ll_progress_content.addView(view1);
				if(planeDetailViewModel.getData().getMds().getMav().equals(m.getMdl())){
					tv_progress_pointer.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		tv_avarage_age.setText("平均机龄："+planeDetailViewModel.getData().getMds().getMaa()+"年");
		return view;
	}

	/**
	 * Builds the train child: a paged ticket carousel like the plane one, followed by one row per
	 * stop in the schedule. trainTicket and trainScheduleList are both dereferenced, so they must
	 * be non-null here, yet getChildView passes null for groups after index 1. convertView is not
	 * reused.
	 */
	View formTrainView(View convertView, TrainTicket trainTicket, List<TrainSchedule> trainScheduleList, int groupPosition) {
		View view = inflater.inflate(R.layout.trans_train_item, null);
		final DotsIndicator dotsIndicator = (DotsIndicator) view.findViewById(R.id.trainTicketIndicator);
		PagerContainer container = (PagerContainer) view.findViewById(R.id.pagerContainerTrain);
		final ViewPager trainPager = container.getViewPager();
		trainPager.setPageMargin(mContext.getResources().getDimensionPixelSize(R.dimen.cust_pager_margin));
		trainPager.setClipChildren(false);

		// Unlike the plane path, this adapter is not stored, so getPlaneAdapterByIndex keeps
		// returning null for train groups.
		TrainTicketAdapter ticketAdapter = new TrainTicketAdapter(mFragManager, trainTicket, mTrainBookCallback);


		trainPager.setAdapter(ticketAdapter);
		// Uses the same per-side page limit as the plane carousel: three, or the page count when
		// that is smaller.
		int offScreenLimit = 3;
		if (ticketAdapter.getCount() < 3)
			offScreenLimit = ticketAdapter.getCount();
		View ticketPart = view.findViewById(R.id.trainTicketPart);
		LinearLayout ll_history_site = (LinearLayout)view.findViewById(R.id.ll_history_site);
		// Hides the ticket section when there are no tickets; the stop list below is filled either
		// way.
		if(ticketAdapter.isTicketEmpty()){
			ticketPart.setVisibility(View.GONE);
		}else{
			ticketPart.setVisibility(View.VISIBLE);
		}
		trainPager.setOffscreenPageLimit(offScreenLimit);
		dotsIndicator.setupDots(ticketAdapter.getCount());
		container.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageSelected(int position) {
				dotsIndicator.setFocuseByIndex(position);
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			public void onPageScrollStateChanged(int arg0) {
			}
		});

		// Gives this group its own container and pager ids; with base id X, group 1 gets X+2.
		container.setId(container.getId() + groupPosition + 1);
		trainPager.setId(trainPager.getId() + groupPosition + 1);
		
		// flag advances in step with i, so rows alternate white and light gray, starting with
		// white at stop 0.
		int flag=0;
		for(int i=0;i<trainScheduleList.size();i++){
			TrainSchedule s= trainScheduleList.get(i);
			View view1 = inflater.inflate(R.layout.pass_site_activity_item, null);
			TextView tv_site_num =(TextView)view1.findViewById(R.id.tv_site_num);
			// Stops are numbered from 0 in the row label.
			tv_site_num.setText(i+"");
			TextView tv_site_name =(TextView)view1.findViewById(R.id.tv_site_name);
			tv_site_name.setText(s.getByk());
			TextView tv_arrived_time =(TextView)view1.findViewById(R.id.tv_arrived_time);
			tv_arrived_time.setText(s.getAup());
			TextView tv_start_time =(TextView)view1.findViewById(R.id.tv_start_time);
			tv_start_time.setText(s.getArk());
			TextView tv_cost_time =(TextView)view1.findViewById(R.id.tv_cost_time);
			tv_cost_time.setText(s.getSwb());
			TextView tv_cost_road =(TextView)view1.findViewById(R.id.tv_cost_road);
			tv_cost_road.setText(s.getKbv());

			// Rows whose station name equals the ticket's BYK or VML value are tinted orange in
			// every text field; equals is called on those two values, so both must be non-null.
			if(trainTicket.getBYK().equals(s.getByk())||trainTicket.getVML().equals(s.getByk())){
				tv_site_name.setTextColor(Color.rgb(255, 156, 0));
				tv_arrived_time.setTextColor(Color.rgb(255, 156, 0));
				tv_start_time.setTextColor(Color.rgb(255, 156, 0));
				tv_cost_time.setTextColor(Color.rgb(255, 156, 0));
				tv_cost_road.setTextColor(Color.rgb(255, 156, 0));
			}
			if(flag%2==0){
				view1.setBackgroundColor(Color.rgb(255, 255, 255));
			}else{
				view1.setBackgroundColor(Color.rgb(235, 235, 235));
			}
			ll_history_site.addView(view1);
			flag++;
		}
		return view;
	}

	/**
	 * Every group has exactly one child, the detail view built by getChildView.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	/**
	 * Group and child lookups return the same TransModelView for a position.
	 */
	@Override
	public Object getGroup(int groupPosition) {
		return transModelViews.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return transModelViews.size();
	}

	/**
	 * Group ids are simply the group positions.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Fills the header shared by the three group layouts: vehicle icon, label and more link. The
	 * group position is stored as the link's tag and read back in the click handler, which
	 * forwards it only if a listener is set at that moment. Types outside 1 to 3 leave icon and
	 * labels as the layout defines them.
	 */
	void formTransHeader(int position, TransModelView model, View convertView) {
		ImageView imgVehicleType = (ImageView) convertView.findViewById(R.id.imgVehicleType);
		TextView tv_item_trans_position_txt = (TextView) convertView.findViewById(R.id.tv_item_trans_position_txt);
		TextView tv_item_trans_more = (TextView) convertView.findViewById(R.id.tv_item_trans_more);
		tv_item_trans_more.setTag(position);
		tv_item_trans_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mTransMoreCallback != null) {
					int position = (Integer) v.getTag();
					mTransMoreCallback.onTransMore(position);
				}
			}
		});
		if(model.getType() == 1){
			imgVehicleType.setBackgroundResource(R.drawable.trans_plane_icon);
			tv_item_trans_position_txt.setText("飞机");
			tv_item_trans_more.setText("更多航班");
		}else if(model.getType() == 2){
			imgVehicleType.setBackgroundResource(R.drawable.trans_train_icon);
			tv_item_trans_position_txt.setText("火车");
			tv_item_trans_more.setText("更多车次");
		}else if(model.getType() == 3){
			imgVehicleType.setBackgroundResource(R.drawable.trans_bus_icon);
			tv_item_trans_position_txt.setText("大巴");
			tv_item_trans_more.setText("更多大巴");
		}
	}
	
	/**
	 * Builds a plane group row in a new layout on each call, with price, discount, seat count,
	 * flight number, aircraft, on-time rate, cities with terminals, times, next-day flag and
	 * duration.
	 */
	View formPlaneItem(int position, TransModelView model) {
		View convertView=inflater.inflate(R.layout.detail_trans_item_plane, null);
		formTransHeader(position, model, convertView);
		TextView ticketPrice = (TextView) convertView.findViewById(R.id.ticketPrice);
		TextView priceDetail = (TextView) convertView.findViewById(R.id.priceSubInfo);
		TextView seatInfo = (TextView) convertView.findViewById(R.id.seatCount);
		TextView vehicleNo = (TextView) convertView.findViewById(R.id.vehichleNo);
		TextView vehicleInfo = (TextView) convertView.findViewById(R.id.vehicleInfo);
		TextView rateInfo = (TextView) convertView.findViewById(R.id.rateOnTime);
		TextView depCity = (TextView) convertView.findViewById(R.id.depCity);
		TextView depTime = (TextView) convertView.findViewById(R.id.depTime);
		TextView arrCity = (TextView) convertView.findViewById(R.id.arrCity);
		TextView arrTime = (TextView) convertView.findViewById(R.id.arrTime);
		TextView flagNextDay = (TextView) convertView.findViewById(R.id.flagNextDay);
		TextView spendTime = (TextView) convertView.findViewById(R.id.consumeTime);
		
		// The price is prefixed with the money_unit string and forced to 20 sp.
		ticketPrice.setText(mResources.getString(R.string.money_unit) + model.getPrice());
		ticketPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

		String priceDiscount;
		String seats;
		boolean flagLack;
		if (model.getType() == 1) {
			priceDiscount = model.getSeat();
			if ("全价".equals(priceDiscount)) {
				priceDetail.setText(model.getSeat());
			} else
				priceDetail.setText(priceDiscount + "折");
		} else {
			priceDetail.setText(model.getSeat());
		}
		// This pass runs for every type and sets the text again after the branch above. The final
		// text is therefore the seat value with 折 appended unless it is 全价: 7.5 becomes 7.5折,
		// while 全价 stays as it is.
		priceDiscount = model.getSeat();
		if ("全价".equals(priceDiscount)) {
			priceDetail.setText(model.getSeat());
		} else
			priceDetail.setText(priceDiscount + "折");
		
		// A count of A shows as >9张 in the normal color. Any other value gets 张 appended and is
		// colored red, so 3 becomes a red 3张.
		seats = model.getCount();
		if ("A".equals(seats)) {
			flagLack = false;
			seats = ">9张";
		} else {
			flagLack = true;
			seats += "张";
		}
		SpannableString spanText = new SpannableString(seats);
		if (flagLack) {
			spanText.setSpan(new ForegroundColorSpan(mResources.getColor(R.color.red)), 0, seats.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		seatInfo.setText(spanText);
		
		// Only the preFlight prefix is styled, in light gray, normal weight and 0.8 size; the
		// flight number after the space keeps the view's style. preFlight must be non-null because
		// its length bounds the spans.
		String preFlight = model.getPreFlight();
		spanText = new SpannableString(preFlight + " " + model.getFlight());
		spanText.setSpan(new ForegroundColorSpan(mResources.getColor(R.color.light_gray)), 0, preFlight.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		spanText.setSpan(new StyleSpan(Typeface.NORMAL), 0, preFlight.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		spanText.setSpan(new RelativeSizeSpan(0.8f), 0, preFlight.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		
		vehicleNo.setText(spanText);

		vehicleInfo.setText(model.getVehicleNo());

		rateInfo.setVisibility(View.VISIBLE);
		// A missing or empty rate shows 准点率 --. Otherwise the % sign is removed and the rest must
		// parse as a number, or Double.valueOf throws.
		String rate = model.getNum2();
		if (rate == null || rate.length() == 0) {
			rateInfo.setText("准点率 --");
		} else {
			rate = rate.replace("%", "");
			int colorRate;
			double rateValue = Double.valueOf(rate);
			// Above 70 is green, above 40 up to 70 is orange, and 40 or below is red: 85 is green,
			// 70 is orange and 40 is red.
			if (rateValue > 70) {
				colorRate = R.color.lightGreen;
			} else if (rateValue > 40 && rateValue <= 70) {
				colorRate = R.color.orange;
			} else {
				colorRate = R.color.red;
			}

			spanText = new SpannableString("准点率 " + rate + "%");
			// The spans start at index 4 because 准点率 and its space take four characters. For rate
			// 85 the text is 准点率 85%, and the spans cover indices 4 to 6, so the % is left
			// unstyled.
			spanText.setSpan(new ForegroundColorSpan(mResources.getColor(colorRate)), 4, rate.length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			spanText.setSpan(new StyleSpan(Typeface.BOLD), 4, rate.length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			spanText.setSpan(new RelativeSizeSpan(1.2f), 4, rate.length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

			rateInfo.setText(spanText);
		}

		// A non-null terminal name is appended straight after the city with no separator, in plain
		// text unlike the bus row.
		String city = model.getDepName();
		String tName = model.getDepT();
		if (tName != null) {
			city = city + tName;
			depCity.setText(city);
		} else
			depCity.setText(city);
		// Selecting the text view lets marquee scrolling run if the layout sets marquee
		// ellipsizing.
		depCity.setSelected(true);
		depTime.setText(model.getDepTime());
		city = model.getArrName();
		tName = model.getArrT();
		if (tName != null) {
			city = city + tName;
			arrCity.setText(city);
		} else
			arrCity.setText(city);
		arrCity.setSelected(true);
		arrTime.setText(model.getArrTime());
		// The plane row decides the next-day flag by comparing departure and arrival times through
		// DateUtil, while the train and bus rows read model.isNextDay.
		if (DateUtil.isSecondDay(model.getDepTime(), model.getArrTime()))
			flagNextDay.setVisibility(View.VISIBLE);
		else
			flagNextDay.setVisibility(View.INVISIBLE);
		spendTime.setText(model.getCostTime());
		return convertView;
	}

	/**
	 * Builds a train group row; unlike the plane row it has no on-time rate or aircraft field, and
	 * it reads the next-day flag straight from the model.
	 */
	View formTrainItem(int position, TransModelView model) {
		View convertView = inflater.inflate(R.layout.detail_trans_item_train, null);
		formTransHeader(position, model, convertView);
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

		ticketPrice.setText(mResources.getString(R.string.money_unit) + model.getPrice());
		ticketPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

		String priceDiscount;
		String seats;
		boolean flagLack;
		priceDetail.setVisibility(View.VISIBLE);
		// initGroupView calls this method only for type 2, so the else branch runs and the seat
		// value is shown as given.
		if (model.getType() == 1) {
			priceDiscount = model.getSeat();
			if ("全价".equals(priceDiscount)) {
				priceDetail.setText(model.getSeat());
			} else
				priceDetail.setText(priceDiscount + "折");
		} else {
			priceDetail.setText(model.getSeat());
		}

		seats = model.getCount();
		// The count must be a plain integer, or parseInt throws NumberFormatException. Nine or
		// fewer are red, so 5 shows a red 5张 while 12 shows a normal 12张.
		int seatNum = Integer.parseInt(seats);
		seats += "张";
		if (seatNum <= 9)
			flagLack = true;
		else
			flagLack = false;
		SpannableString spanText = new SpannableString(seats);
		if (flagLack) {
			spanText.setSpan(new ForegroundColorSpan(mResources.getColor(R.color.red)), 0, seats.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		seatInfo.setText(spanText);

		// The train number is bold, 1.2 times size and dark gray across its whole length.
		String vehicle = model.getVehicleNo();
		spanText = new SpannableString(vehicle);
		spanText.setSpan(new StyleSpan(Typeface.BOLD), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		spanText.setSpan(new RelativeSizeSpan(1.2f), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		spanText.setSpan(new ForegroundColorSpan(mResources.getColor(R.color.dark_gray)), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		vehicleNo.setText(spanText);

		// Train rows show city names without any terminal suffix.
		String city = model.getDepName();
		depCity.setText(city);
		depCity.setSelected(true);
		city = model.getArrName();
		arrCity.setText(city);
		arrCity.setSelected(true);

		consumeTime.setText(model.getCostTime());

		depTime.setText(model.getDepTime());
		arrTime.setText(model.getArrTime());
		if (model.isNextDay())
			flagNextDay.setVisibility(View.VISIBLE);
		else
			flagNextDay.setVisibility(View.INVISIBLE);
		return convertView;
	}
	
	/**
	 * Builds a bus group row. The sub-info line under the price shows the model's flight field,
	 * and terminal suffixes get dark gray bold styling starting right after the city name.
	 */
	View formBusItem(int position, TransModelView model) {
		View convertView = inflater.inflate(R.layout.detail_trans_item_bus, null);
		formTransHeader(position, model, convertView);
		TextView ticketPrice = (TextView) convertView.findViewById(R.id.ticketPrice);
		TextView vehicleInfo = (TextView) convertView.findViewById(R.id.priceSubInfo);
		TextView vehicleNo = (TextView) convertView.findViewById(R.id.vehicleNo);
		TextView depCity = (TextView) convertView.findViewById(R.id.depCity);
		TextView arrCity = (TextView) convertView.findViewById(R.id.arrCity);
		TextView consumeTime = (TextView) convertView.findViewById(R.id.consumeTime);
		TextView depTime = (TextView) convertView.findViewById(R.id.depTime);
		TextView arrTime = (TextView) convertView.findViewById(R.id.arrTime);
		TextView flagNextDay = (TextView) convertView.findViewById(R.id.flagNextDay);

		ticketPrice.setText(mResources.getString(R.string.money_unit) + model.getPrice());
		ticketPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

		String vehicleType; 
		String vehicle;
		
		vehicleType = model.getFlight();
		vehicleInfo.setText(vehicleType);

		// A null or empty vehicle number is replaced by 流水线 so the span has text. initGroupView
		// calls this method only for type 3, so the type check always holds here.
		vehicle = model.getVehicleNo();
		//如果返回的vehicle为空，显示为“流水线”
		if(model.getType() == 3
				&& !StringUtil.notEmptyOrNull(vehicle)){
			vehicle = "流水线";
		}
		SpannableString spanText = new SpannableString(vehicle);
		spanText.setSpan(new StyleSpan(Typeface.BOLD), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		spanText.setSpan(new RelativeSizeSpan(1.2f), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		spanText.setSpan(new ForegroundColorSpan(mResources.getColor(R.color.dark_gray)), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		vehicleNo.setText(spanText);

		String city = model.getDepName();
		String tName = model.getDepT();
		if(tName != null){
			// The spans run from city.length() to the end, so only the terminal part is styled; a
			// four-character city with a two-character terminal gets spans over indices 4 to 6.
			spanText = new SpannableString(city + tName);
			spanText.setSpan(new ForegroundColorSpan(mResources.getColor(R.color.dark_gray)), city.length(), spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			spanText.setSpan(new StyleSpan(Typeface.BOLD), city.length(), spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			depCity.setText(spanText);
		}else{
			depCity.setText(city);
		}
		depCity.setSelected(true);
		city = model.getArrName();
		tName = model.getArrT();
		if(tName != null){
			spanText = new SpannableString(city + tName);
			spanText.setSpan(new ForegroundColorSpan(mResources.getColor(R.color.dark_gray)), city.length(), spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			spanText.setSpan(new StyleSpan(Typeface.BOLD), city.length(), spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			arrCity.setText(spanText);
		}else{
			arrCity.setText(city);
		}
		arrCity.setSelected(true);

		consumeTime.setText(model.getCostTime());

		depTime.setText(model.getDepTime());
		arrTime.setText(model.getArrTime());
		if (model.isNextDay())
			flagNextDay.setVisibility(View.VISIBLE);
		else
			flagNextDay.setVisibility(View.INVISIBLE);
		return convertView;
	}
	
	/**
	 * Dispatches on type to a row builder. The passed view is overwritten with null, so every call
	 * inflates a new layout, and a type outside 1 to 3 returns null.
	 */
	View initGroupView(int position, View view, TransModelView model) {
		view = null;
		
		switch(model.getType()){
		case 1:
			view = formPlaneItem(position, model);
			break;
		case 2:
			view = formTrainItem(position, model);
			break;
		case 3:
			view = formBusItem(position, model);
			break;
		}
		return view;
	}

	/**
	 * Builds a group row in one combined layout for all three types, reusing the given view when
	 * it is non-null and switching fields per type. It fills the header itself instead of calling
	 * formTransHeader, and for type 3 its more link reads 更多车次 where formTransHeader uses 更多大巴.
	 */
	View initGroupView1(int position, View view, TransModelView model) {
		TextView ticketPrice, priceSubInfo; // 票价及详情
		TextView seatCount; // 可售座位数量
		TextView flightInfo; // 航班信息
		TextView vehicleInfo; // 交通工具信息
		TextView rateOnTime; // 准点率
		TextView depCity; // 起飞城市
		TextView depTime; // 起飞时间
		TextView arrCity; // 到达城市
		TextView arrTime; // 到达时间
		TextView flagNextDay; // “次日达”标记
		TextView tvSpendTime; //耗费时间
		String city = "";
		String tName = "";

		if (view == null) {
			view = inflater.inflate(R.layout.detail_search_line_act_item_trans, null);
		}
		
		ImageView imgVehicleType = (ImageView) view.findViewById(R.id.imgVehicleType);
		TextView tv_item_trans_position_txt = (TextView) view.findViewById(R.id.tv_item_trans_position_txt);
		TextView tv_item_trans_more = (TextView) view.findViewById(R.id.tv_item_trans_more);
		tv_item_trans_more.setTag(position);
		tv_item_trans_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mTransMoreCallback != null) {
					int position = (Integer) v.getTag();
					mTransMoreCallback.onTransMore(position);
				}
			}
		});
		if(model.getType() == 1){
			imgVehicleType.setBackgroundResource(R.drawable.trans_plane_icon);
			tv_item_trans_position_txt.setText("飞机");
			tv_item_trans_more.setText("更多航班");
		}else if(model.getType() == 2){
			imgVehicleType.setBackgroundResource(R.drawable.trans_train_icon);
			tv_item_trans_position_txt.setText("火车");
			tv_item_trans_more.setText("更多车次");
		}else if(model.getType() == 3){
			imgVehicleType.setBackgroundResource(R.drawable.trans_bus_icon);
			tv_item_trans_position_txt.setText("大巴");
			tv_item_trans_more.setText("更多车次");
		}
		
		//交通类型颜色条
		View transType = view.findViewById(R.id.partTransType);
		View partDirect = view.findViewById(R.id.partDirect);
		View partTrans = view.findViewById(R.id.partTrans);
		
		ImageView vehicleIcon = (ImageView) view.findViewById(R.id.ivVehicleIcon); //交通工具小图标填充
		TextView vehicleName = (TextView) view.findViewById(R.id.tvVehicleName); //显示交通工具
		
		ticketPrice = (TextView) view.findViewById(R.id.ticketPrice);
		priceSubInfo = (TextView) view.findViewById(R.id.priceSubInfo);
		seatCount = (TextView) view.findViewById(R.id.seatCount);
		flightInfo = (TextView) view.findViewById(R.id.flightInfo);
		vehicleInfo = (TextView) view.findViewById(R.id.vehicleInfo);
		rateOnTime = (TextView) view.findViewById(R.id.rateOnTime);
		depCity = (TextView) view.findViewById(R.id.depCity);
		depTime = (TextView) view.findViewById(R.id.depTime);
		arrCity = (TextView) view.findViewById(R.id.arrCity);
		arrTime = (TextView) view.findViewById(R.id.arrTime);
		flagNextDay = (TextView) view.findViewById(R.id.flagNextDay);
		tvSpendTime = (TextView)view.findViewById(R.id.tvSpendTime);
		
		// Every type shows the direct section and hides the transfer section; the type only picks
		// the small icon, the label and the color strip (orange, indigo or green).
		if(model.getType() == 1){
			partDirect.setVisibility(View.VISIBLE);
			partTrans.setVisibility(View.GONE);
			vehicleIcon.setBackgroundResource(R.drawable.type_plane_icon);
			vehicleName.setText("飞机");
			transType.setBackgroundResource(R.color.orange);
		}else if(model.getType() == 2){
			partDirect.setVisibility(View.VISIBLE);
			partTrans.setVisibility(View.GONE);
			vehicleIcon.setBackgroundResource(R.drawable.type_train_icon);
			vehicleName.setText("火车");
			transType.setBackgroundResource(R.color.indigo);
		}else if(model.getType() == 3){
			partDirect.setVisibility(View.VISIBLE);
			partTrans.setVisibility(View.GONE);
			vehicleIcon.setBackgroundResource(R.drawable.type_bus_icon);
			vehicleName.setText("大巴");
			transType.setBackgroundResource(R.color.green);
		}

		String priceDiscount;
		String seats;
		boolean flagLack;
		ticketPrice.setText(mResources.getString(R.string.money_unit) + model.getPrice());
		ticketPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		// Bus rows hide the price sub-info. Plane rows use the discount rule and train rows show
		// the seat value as given; visibility is set in both branches because a reused view may
		// carry another type's state.
		if(model.getType() == 3){
			priceSubInfo.setVisibility(View.GONE);
		}else{
			priceSubInfo.setVisibility(View.VISIBLE);
			if (model.getType() == 1) {
				priceDiscount = model.getSeat();
				if ("全价".equals(priceDiscount)) {
					priceSubInfo.setText(model.getSeat());
				} else
					priceSubInfo.setText(priceDiscount + "折");
			} else {
				priceSubInfo.setText(model.getSeat());
			}
		}
		

		// Plane counts follow the A rule and train counts the nine-or-fewer rule of the
		// single-type builders, while bus rows hide the seat count.
		seats = model.getCount();
		if(model.getType() == 1){
			seatCount.setVisibility(View.VISIBLE);
			if ("A".equals(seats)) {
				flagLack = false;
				seats = ">9张";
			} else {
				flagLack = true;
				seats += "张";
			}
			SpannableString spanText = new SpannableString(seats);
			if (flagLack) {
				spanText.setSpan(new ForegroundColorSpan(mResources.getColor(R.color.red)), 0, seats.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			seatCount.setText(spanText);
		}else if(model.getType() == 2){
			seatCount.setVisibility(View.VISIBLE);
			int seatNum = Integer.parseInt(seats);
			seats += "张";
			if (seatNum <= 9)
				flagLack = true;
			else
				flagLack = false;
			SpannableString spanText = new SpannableString(seats);
			if (flagLack) {
				spanText.setSpan(new ForegroundColorSpan(mResources.getColor(R.color.red)), 0, seats.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			seatCount.setText(spanText);
		}else{
			seatCount.setVisibility(View.GONE);
		}
		
		flightInfo.setVisibility(View.VISIBLE);
		if(model.getType() == 1){
			String preFlight = model.getPreFlight();
			SpannableString spanText = new SpannableString(preFlight + " " + model.getFlight());
			spanText.setSpan(new ForegroundColorSpan(mResources.getColor(R.color.light_gray)), 0, preFlight.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			spanText.setSpan(new StyleSpan(Typeface.NORMAL), 0, preFlight.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			spanText.setSpan(new RelativeSizeSpan(0.8f), 0, preFlight.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			flightInfo.setText(spanText);
		}else{
			// For train and bus rows the flight field is hidden when empty and otherwise shown at
			// 0.7 size.
			String flight = model.getFlight();
			if(!StringUtil.notEmptyOrNull(flight)){
				flightInfo.setVisibility(View.GONE);
			}else{
				SpannableString spanText = new SpannableString(flight);
				spanText.setSpan(new RelativeSizeSpan(0.7f), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				flightInfo.setText(spanText);
			}
		}

		if(model.getType() == 1){
			vehicleInfo.setText(model.getVehicleNo());
		}else{
			String vehicle = model.getVehicleNo();
			if(model.getType() == 3
					&& !StringUtil.notEmptyOrNull(vehicle)){
				vehicle = "流水线";
			}
			SpannableString spanText = new SpannableString(vehicle);
			spanText.setSpan(new StyleSpan(Typeface.BOLD), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			spanText.setSpan(new RelativeSizeSpan(1.2f), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			spanText.setSpan(new ForegroundColorSpan(mResources.getColor(R.color.dark_gray)), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			vehicleInfo.setText(spanText);
		}
		
		if(model.getType() == 1){
			rateOnTime.setVisibility(View.VISIBLE);
			int colorRate;
			String rate = model.getNum2();
			if (rate == null || rate.length() == 0) {
				rateOnTime.setText("准点率 --");
			} else {
				rate = rate.replace("%", "");
				double rateValue = Double.valueOf(rate);
				if (rateValue > 70) {
					colorRate = R.color.lightGreen;
				} else if (rateValue > 40 && rateValue <= 70) {
					colorRate = R.color.orange;
				} else {
					colorRate = R.color.red;
				}
				SpannableString spanText = new SpannableString("准点率 " + rate + "%");
				spanText.setSpan(new ForegroundColorSpan(mResources.getColor(colorRate)), 4, rate.length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				spanText.setSpan(new StyleSpan(Typeface.BOLD), 4, rate.length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				spanText.setSpan(new RelativeSizeSpan(1.2f), 4, rate.length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				rateOnTime.setText(spanText);
			}
		}else if(model.getType() == 2){
			rateOnTime.setVisibility(View.VISIBLE);
			// For train rows the leading x is replaced by the after_standing drawable, bounded to
			// 62 by 19 pixels, and the rate after it is colored dark gray. The span starts at the
			// text length minus the rate length, so for rate 12 the text x  12 is colored over
			// indices 3 to 5.
			String rate = model.getNum2();
			SpannableString spanText = new SpannableString("x  " + rate);
			Drawable d = mResources.getDrawable(R.drawable.after_standing);
			d.setBounds(0, 0, 62, 19);
			spanText.setSpan(new ImageSpan(d),0,1,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			spanText.setSpan(new ForegroundColorSpan(mResources.getColor(R.color.dark_gray)), spanText.length() - rate.length(), spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			rateOnTime.setText(spanText);
		}else{
			// Bus rows make the rate invisible rather than gone, so the row keeps its space.
			rateOnTime.setVisibility(View.INVISIBLE);
		}
		
		city = model.getDepName();
		tName = model.getDepT();
		if (tName != null) {
			SpannableString spanText = new SpannableString(city + tName);
			spanText.setSpan(new ForegroundColorSpan(mResources.getColor(R.color.dark_gray)), city.length(), spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			spanText.setSpan(new StyleSpan(Typeface.BOLD), city.length(), spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			depCity.setText(spanText);
		} else
			depCity.setText(city);
		depCity.setSelected(true);
		depTime.setText(model.getDepTime());
		city = model.getArrName();
		tName = model.getArrT();
		if (tName != null) {
			SpannableString spanText = new SpannableString(city + tName);
			spanText.setSpan(new ForegroundColorSpan(mResources.getColor(R.color.dark_gray)), city.length(), spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			spanText.setSpan(new StyleSpan(Typeface.BOLD), city.length(), spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			arrCity.setText(spanText);
		} else
			arrCity.setText(city);
		arrCity.setSelected(true);
		arrTime.setText(model.getArrTime());
		if (model.isNextDay()){
			flagNextDay.setVisibility(View.VISIBLE);
		}else
			flagNextDay.setVisibility(View.INVISIBLE);
		tvSpendTime.setText(model.getCostTime());
		return view;
	}

	/**
	 * Builds the header row through initGroupView; isExpanded does not change the result.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View view;
		TransModelView model = transModelViews.get(groupPosition);
		view = initGroupView(groupPosition, convertView, model);
		return view;
	}

	/**
	 * Reported true, while group ids are positions and child ids are child positions, so ids stay
	 * the same only while the list's order does.
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * Child rows accept selection, so the list can deliver clicks on the detail views.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}


}
