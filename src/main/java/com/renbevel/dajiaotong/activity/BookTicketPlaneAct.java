/*
 * Collects passengers, a contact and insurance or receipt choices for one flight ticket, keeps a
 * running price total, and then posts the order and opens the order detail screen with the
 * returned order id. The ticket arrives as an intent extra. It is read in onCreate before any view
 * setup, because the view setup and every total calculation use it. Passengers come back from
 * HistoryPassengerAct as a set, are merged into passengerSet and redrawn. Insurance toggles,
 * additions and deletions each recompute total from that set. Paying first validates the input,
 * then getOrderNum posts the form and, on success, initParameModel packs the current screen state
 * into the model passed on.
 */
package com.renbevel.dajiaotong.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.app.MyApp;
import com.renbevel.dajiaotong.custom.view.TitleView;
import com.renbevel.dajiaotong.model.CardType;
import com.renbevel.dajiaotong.model.PlaneOrderModel;
import com.renbevel.dajiaotong.model.PlanePassengerModel;
import com.renbevel.dajiaotong.model.PlaneTicket;
import com.renbevel.dajiaotong.net.DefaultLoopJHandler;
import com.renbevel.dajiaotong.net.LoopJClient;
import com.renbevel.dajiaotong.utiltools.CursorUtil;
import com.renbevel.dajiaotong.utiltools.DateUtil;
import com.renbevel.dajiaotong.utiltools.StringUtil;
import com.loopj.android.http.RequestParams;

import ctrip.business.service.BusinessController;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class BookTicketPlaneAct extends BaseActivity implements View.OnClickListener {
	
	
	/**
	 * Intent extra key under which the caller must put the PlaneTicket; initParames reads it with
	 * no null check, so the screen cannot start without it.
	 */
	public static final String 	BundleKeyTicketInfo		=	"bundle_key_ticket";
	
	/**
	 * Result extra key expected back from HistoryPassengerAct; addPassenger casts its value to a
	 * Set of PlanePassengerModel.
	 */
	public static final String 	key_passenger_bundle	=	"key_passenger_bundle";
	/**
	 * 添加联系人标识
	 */
	private static final int request_code_add_contact	=	40;

	/**
	 * 添加乘客标识
	 */
	private static final int request_code_add_passenger 	=	41;
	
	
	
	private LinearLayout ll_passenger_list;
	
	private TextView tv_total,
					 tv_pay;
	
	private TextView tv_add_passenger;

	private EditText et_contact_name,
					 et_contact_number,
					 et_mail_address;
	
	private RelativeLayout  rl_plane_ticket_receipt;
	
	private CheckBox cb_receipt,
					 cb_insure;
	
	private LinearLayout ll_mail_address;
	
	/**
	 * 已选乘客
	 * **/
	private Set<PlanePassengerModel> passengerSet = new HashSet<PlanePassengerModel>();
	
	private LayoutInflater mInflater;
	
	private boolean flag_is_receipt  	=	false;
	
	private boolean flag_is_insure		=	false;
	
	private TextView tv_plane_company_name,
					 tv_plane_start_date,
					 tv_depart_station,
					 tv_arrive_station,
					 tv_plane_price1,	//机票
					 tv_plane_price2;	//机建费+燃油费
	
	private PlaneTicket planeTicket;
	
	/**
	 * Last computed total, recalculated from passengerSet and the insurance flag on every change;
	 * initParameModel sends it on as the order's total price.
	 */
	private double total = 0;
	


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.book_ticket_plane_activity);
		
		initCtripSdk();
		
		// Must run before ininCtrlView, which reads planeTicket to fill the flight labels.
		initParames();
		
		ininCtrlView();
		
	}
	
	/**
	 * 注册携程Sdk
	 * **/
	private void initCtripSdk(){
		// Registers the SDK's API key with the application context, using the source and user ids
		// held in MyApp.
		BusinessController.registCtripSDKApiKey(this.getApplication(),MyApp.CTrip_SourceID, MyApp.CTrip_UID);
	}
	
	
	/**
	 * 初始参数
	 * **/
	private void initParames() {
		 planeTicket = (PlaneTicket) getIntent().getExtras().get(BundleKeyTicketInfo);
	}

	private void ininCtrlView() {
		
		mInflater= LayoutInflater.from(this);
		
		TitleView title = (TitleView) findViewById(R.id.titleView);
		title.setTitleColor(getResources().getColor(R.color.black));
		title.setOnBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		title.setOnRightListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialToTripTravel();
			}
		});
		
		tv_plane_company_name	=	(TextView) findViewById(R.id.tv_plane_company_name);
		tv_plane_start_date		=	(TextView) findViewById(R.id.tv_plane_start_date);
		tv_depart_station		=	(TextView) findViewById(R.id.tv_depart_station);
		tv_arrive_station		=	(TextView) findViewById(R.id.tv_arrive_station);
		tv_plane_price1			=	(TextView) findViewById(R.id.tv_plane_price1);
		tv_plane_price2			=	(TextView) findViewById(R.id.tv_plane_price2);
		
		tv_plane_company_name.setText(planeTicket.getCompanyName() + planeTicket.getFlightTime() + "\t" + planeTicket.getFlightNo());
		// Dates are parsed with the yyyy-MM-dd HH:mm formatter; if any parse fails, the labels
		// after it, including both price lines, stay unset.
		try {
			String bookActDate = DateUtil.getBookActDate(DateUtil.sdf_yyyy_MM_dd_HH_mm.parse(planeTicket.getDepartTime()),0);
			tv_plane_start_date.setText(bookActDate);
			tv_depart_station.setText("   " + DateUtil.Date2Time(DateUtil.sdf_yyyy_MM_dd_HH_mm.parse(planeTicket.getDepartTime())) +" "+ planeTicket.getDepartStation());
			tv_arrive_station.setText("   " + DateUtil.Date2Time(DateUtil.sdf_yyyy_MM_dd_HH_mm.parse(planeTicket.getArriveTime())) +"  "+ planeTicket.getArriveStation());
			
			SpannableString price1 = new SpannableString("机票 ￥" + planeTicket.getTicketPrice());
			// Index 3 is the currency sign in "机票 ￥", so only the sign and the amount are colored
			// orange.
			price1.setSpan(new ForegroundColorSpan(Color.rgb(255, 127, 0)), 3, price1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_plane_price1.setText(price1);
			
			SpannableString price2 = new SpannableString("机建/燃油 ￥" + planeTicket.getOilFee() + "/" + planeTicket.getBuildFee());
			// Index 6 is the currency sign after "机建/燃油 ", so the color covers both fees, which
			// are printed oil first, then build.
			price2.setSpan(new ForegroundColorSpan(Color.rgb(255, 127, 0)), 6, price2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_plane_price2.setText(price2);
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		
		
		//添加乘客
		tv_add_passenger	=	(TextView) findViewById(R.id.tv_add_passenger);
		tv_add_passenger.setOnClickListener(this);
		ll_passenger_list	=	(LinearLayout) findViewById(R.id.ll_passenger_list);
		
		//添加联系人
		findViewById(R.id.tv_add_contact).setOnClickListener(this);
		et_contact_name		=	(EditText) findViewById(R.id.et_contact_name);
		et_contact_number	=	(EditText) findViewById(R.id.et_contact_number);
		
		//总计
		tv_total	=	(TextView) findViewById(R.id.tv_total);
		
		//立即支付
		tv_pay	=	(TextView) findViewById(R.id.tv_pay);
		tv_pay.setOnClickListener(this);
		
		//开具发票
		rl_plane_ticket_receipt		=	(RelativeLayout) findViewById(R.id.rl_plane_ticket_receipt);	
		rl_plane_ticket_receipt.setOnClickListener(this);
		cb_receipt					=	(CheckBox) findViewById(R.id.cb_receipt);
		// This listener only fires on later check changes, and by then ll_mail_address below has
		// been assigned.
		cb_receipt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					ll_mail_address.setVisibility(View.VISIBLE);
				}else{
					ll_mail_address.setVisibility(View.GONE);
				}
			}
		});
		
		ll_mail_address				=	(LinearLayout) findViewById(R.id.ll_mail_address);
		et_mail_address				=	(EditText) findViewById(R.id.et_mail_address);
		
		//保险
		findViewById(R.id.rl_plane_ticket_insure).setOnClickListener(this);
		cb_insure	=	(CheckBox) findViewById(R.id.cb_insure);
		cb_insure.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,	boolean isChecked) {
				flag_is_insure	=	isChecked;
				int insure	= 0;
				// Insurance is a flat 20 per passenger. Example: ticket 800, oil 50, build 50 and
				// two insured passengers give 800*2 + 40 + 50 + 50 = 1740, shown as "1740.0"
				// because a double is concatenated.
				int insure_price = passengerSet.size() * 20;
				// The fee strings must parse as numbers, since Double.parseDouble throws
				// otherwise.
				double oil	= Double.parseDouble(planeTicket.getOilFee());
				double build	= Double.parseDouble(planeTicket.getBuildFee());
				if(isChecked){
					insure = insure_price;
					total = Double.parseDouble(planeTicket.getTicketPrice()) * passengerSet.size() + insure + oil + build;
				}else{
					insure = 0;
					total = Double.parseDouble(planeTicket.getTicketPrice()) * passengerSet.size() + oil + build;
				}
				tv_total.setText(total + "");
			}
		});
	}
	
	/**
	 * 拨打电话
	 * **/
	void dialToTripTravel(){
		String phone_num	=	"400-000-0000";
		if(StringUtil.notEmptyOrNull(phone_num)){		
			// The CALL action dials at once, without a confirmation step, and needs the call-phone
			// permission.
			Intent myIntentDial = new Intent("android.intent.action.CALL",Uri.parse("tel:" +phone_num));   
			startActivity(myIntentDial);  
		}else{
			Toast.makeText(this, "电话格式不对", Toast.LENGTH_LONG).show();
		}
	}
	
	
/** ****************************************************View Event******************************************************* **/	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//添加乘客
		case R.id.tv_add_passenger:
			Intent HistoryPassengerActIntent	=	new Intent(this,HistoryPassengerAct.class);
			startActivityForResult(HistoryPassengerActIntent, request_code_add_passenger);
			break;
		//保险
		case R.id.rl_plane_ticket_insure:
			// Flips the flag, then sets the checkbox. Its listener runs only when the checked
			// state actually changes; it then stores the same value and recomputes the total.
			flag_is_insure	=	!flag_is_insure?true:false;
			cb_insure.setChecked(flag_is_insure);
		break;
		//添加联系人
		case R.id.tv_add_contact:
			Intent addContactIntent	=	new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
			startActivityForResult(addContactIntent, request_code_add_contact);
		break;
		//开具发票
		case R.id.rl_plane_ticket_receipt:
			// The receipt checkbox listener shows or hides the mail address row to match.
			flag_is_receipt	=	!flag_is_receipt?true:false;
			cb_receipt.setChecked(flag_is_receipt);
		break;
		//立即支付
		case R.id.tv_pay:
			// An order number is requested only after checkInput passes.
			if(checkInput()){				
				getOrderNum();			
			}
		break;

		}
	}

	/**
	 * 校验用户输入
	 * **/
	private boolean checkInput() {
		// Checks run in order: at least one passenger, then a non-blank contact name, then a
		// non-blank number. Only the first failing check shows a toast.
		boolean isValid = false;
		if(passengerSet.size() == 0){
			Toast.makeText(this, "请添加乘客", Toast.LENGTH_SHORT).show();
		} else {
			String contact_name		=	et_contact_name.getText().toString().trim();
			String contact_num		=	et_contact_number.getText().toString().trim();
			if(!StringUtil.notEmptyOrNull(contact_name)){
				Toast.makeText(this, "请添加联系人姓名", Toast.LENGTH_SHORT).show();
			}else if(!StringUtil.notEmptyOrNull(contact_num)){
				Toast.makeText(this, "请添加联系人电话", Toast.LENGTH_SHORT).show();
			} else {
				isValid = true;
			}
		}
		return isValid;
	}
	/**
	 * 准备下单数据
	 * **/
	private PlaneOrderModel initParameModel() {
		PlaneOrderModel orderModel	=	new PlaneOrderModel();
		String contact_name		=	et_contact_name.getText().toString().trim();
		String contact_number	=	et_contact_number.getText().toString().trim();
		orderModel.setContactName(contact_name);
		orderModel.setContactNum(contact_number);
		
		ArrayList<PlanePassengerModel> passengerList	=	new ArrayList<PlanePassengerModel>();
		Iterator<PlanePassengerModel> it = passengerSet.iterator();
		while(it.hasNext()) {
			PlanePassengerModel passenger = it.next();
			// Each passenger object in the set is changed in place to carry the contact number, so
			// the models held in passengerSet change too.
			passenger.setContactTelephone(contact_number);
			passengerList.add(passenger);
		}
		orderModel.setPassengerList(passengerList);
		orderModel.setPlaneTicket(planeTicket);
		// The total shown on this screen: every passenger, insurance and the fees.
		orderModel.setTotalPrice(total + "");
		return orderModel;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case request_code_add_contact:		//添加联系人
			// Results other than RESULT_OK, such as a cancelled picker, are ignored.
			if(resultCode == BookTicketPlaneAct.this.RESULT_OK){
				Uri contactData = data.getData();
				getContactNum(contactData);
			}
		break;
		case request_code_add_passenger:	//添加乘客
			if(resultCode == BookTicketPlaneAct.this.RESULT_OK){
				addPassenger(data);
			}
		break;
		}
	}

	
	/**
	 * 添加乘客
	 * 
	 * @param data
	 */
	private void addPassenger(Intent data) {
		// The extra must hold a Set of PlanePassengerModel; if it is missing, addAll receives null
		// and throws.
		@SuppressWarnings("unchecked")
		Set<PlanePassengerModel> passengerSet_temp = (Set<PlanePassengerModel>) data.getExtras().get(key_passenger_bundle);
		// A returned passenger is dropped as a duplicate only when PlanePassengerModel's equals
		// and hashCode match a passenger already chosen.
		passengerSet.addAll(passengerSet_temp);
		// The total is recomputed only when at least one passenger is present; otherwise the
		// previous total stays on screen.
		if(passengerSet.size() > 0){
			double oil		= Double.parseDouble(planeTicket.getOilFee());
			double build	= Double.parseDouble(planeTicket.getBuildFee());
			int insure = 0,insure_price = 20;
			if(flag_is_insure){
				insure	=	passengerSet.size() * insure_price;
			}
			total	= Double.parseDouble(planeTicket.getTicketPrice()) * passengerSet.size() + insure + oil + build;		
			tv_total.setText(total+"");
		}
		
		// All rows are rebuilt from the merged set, in the set's iteration order, so earlier rows
		// are not shown twice.
		ll_passenger_list.removeAllViews();
		Iterator<PlanePassengerModel> it	=	passengerSet.iterator();
		while(it.hasNext()){
			final PlanePassengerModel passenger = (PlanePassengerModel)it.next();
			final View passenger_item	=	mInflater.inflate(R.layout.book_ticket_passenger_item, null);
			TextView tv_passenger_name  =	(TextView) passenger_item.findViewById(R.id.tv_passenger_name);
			tv_passenger_name.setText(passenger.getPassengerName());
			TextView tvCard =(TextView) passenger_item.findViewById(R.id.idCard);
			String cardType = CardType.getNameById(passenger.getPassportTypeID());
			tvCard.setText(cardType + " " + passenger.getPassportNo());
			
			TextView tv_delete	=	(TextView) passenger_item.findViewById(R.id.tv_delete);
			tv_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Removes this passenger and recomputes the total from the remaining count,
					// using the same formula as the insurance listener.
					passengerSet.remove(passenger);
					int insure = 0,insure_price = 20;
					double oil		= Double.parseDouble(planeTicket.getOilFee());
					double build	= Double.parseDouble(planeTicket.getBuildFee());
					if(flag_is_insure){
						insure	=	passengerSet.size() * insure_price;
						total	=	Double.parseDouble(planeTicket.getTicketPrice()) * passengerSet.size() + insure + oil + build;
					}else{
						total	= Double.parseDouble(planeTicket.getTicketPrice()) * passengerSet.size() + oil + build;
					}
					tv_total.setText(total + "");
					ll_passenger_list.removeView(passenger_item);
					// With no passengers left, the label is reset to 0, while total keeps the
					// fees-only value computed above.
					if(passengerSet.size()==0)
						tv_total.setText("0");
				}
			});
			ll_passenger_list.addView(passenger_item);
		}
	}
	
	/**
	 * 联系人
	 * 
	 * @param contactData
	 */
	private void getContactNum(Uri contactData) {
		
		// managedQuery ties the cursor to this activity's lifecycle; only the first row of the
		// picked contact is read.
		Cursor cursor = ((BookTicketPlaneAct) BookTicketPlaneAct.this).managedQuery(contactData, null, null,null, null); 
		cursor.moveToFirst();
		String[] contactPhone = CursorUtil.getContactPhone(
				cursor,
				BookTicketPlaneAct.this);
		// Index 0 of the array from CursorUtil fills the name field and index 1 fills the number
		// field.
		et_contact_name.setText(contactPhone[0]);
		et_contact_number.setText(contactPhone[1]);

	}


	
	/**
	 * 获取订单号
	 * **/
	private void getOrderNum(){
		HashMap<String,String> map_param = new HashMap<String,String>();
		map_param.put("flightNo", planeTicket.getFlightNo());
		map_param.put("departTime", planeTicket.getDepartTime());
		map_param.put("ticketPrice", planeTicket.getTicketPrice());
		map_param.put("oilFee", planeTicket.getOilFee());
		map_param.put("buildFee", planeTicket.getBuildFee());
		// Insurance is sent as "1" when chosen and "0" otherwise.
		map_param.put("insure", flag_is_insure ? "1" : "0");
		map_param.put("contactName", et_contact_name.getText().toString().trim());
		map_param.put("contactNum", et_contact_number.getText().toString().trim());
		// 乘客：每人“姓名,证件类型,证件号码”，以分号隔开
		StringBuilder passengers = new StringBuilder();
		// Passengers are joined in HashSet iteration order, which is not fixed, and the separator
		// is added only between entries.
		for (PlanePassengerModel passenger : passengerSet) {
			if (passengers.length() > 0)
				passengers.append(";");
			passengers.append(passenger.getPassengerName() + "," + passenger.getPassportTypeID() + "," + passenger.getPassportNo());
		}
		map_param.put("passengers", passengers.toString());
		RequestParams params = new RequestParams(map_param);
		// The host comes from the djt.purchase.host system property, with a built-in fallback, and
		// the map is sent as form parameters.
		LoopJClient.post(this, "http://" + System.getProperty("djt.purchase.host", "203.0.113.10") + "/examples/purchase.php", params,
				new DefaultLoopJHandler(pd) {
			@Override
			public void onSuccess(int statusCode, String response) {
				super.onSuccess(statusCode, response);
				
				Intent orderIntent= new Intent(BookTicketPlaneAct.this, BookTicketPlaneOrderAct.class);
				// The model is built when the reply arrives, so it reflects the contact fields and
				// passengers as they are at that moment, not when pay was pressed.
				PlaneOrderModel ParaModel		= initParameModel(); 
				// The trimmed response body is taken as the order id and is used later as the
				// payment transaction number.
				ParaModel.setOrderId(response.trim());
				orderIntent.putExtra(BookTicketPlaneOrderAct.paramModel, ParaModel);
				startActivity(orderIntent);
				
			}
		});
		
	  }

}
