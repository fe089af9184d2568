/*
 * Shows a placed flight order from the serialized PlaneOrderModel passed under paramModel, and
 * starts payment for it. onCreate builds the views, then displayOrderData fills the flight,
 * contact and passenger rows from that model. The pay button hands the order id to the payment
 * plugin, and onActivityResult reads the pay_result extra returned by that call to show a toast.
 */
package com.renbevel.dajiaotong.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.custom.view.MyToast;
import com.renbevel.dajiaotong.custom.view.TitleView;
import com.renbevel.dajiaotong.model.CardType;
import com.renbevel.dajiaotong.model.PlaneOrderModel;
import com.renbevel.dajiaotong.model.PlanePassengerModel;
import com.renbevel.dajiaotong.utiltools.DateUtil;
import com.renbevel.dajiaotong.utiltools.StringUtil;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.text.ParseException;

public class BookTicketPlaneOrderAct extends BaseActivity {
	
	private TextView tv_pay
					,tv_total
					,tv_price;
	private LayoutInflater mInflater;
	private LinearLayout ll_passenger_list;
	PlaneOrderModel ParaModel;
	/**
	 * Extra key that BookTicketPlaneAct uses to pass the order model; the model travels as a
	 * Serializable extra.
	 */
	public static	String	paramModel	=	"serialize_model";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_ticket_plane_order_activity);
		
		initCtrlView();
		
		displayOrderData();
	}

	private void initCtrlView() {
		mInflater= LayoutInflater.from(this);
		
		// Read before any display code runs; displayOrderData uses it without a null check.
		ParaModel	=	(PlaneOrderModel) getIntent().getSerializableExtra(paramModel);
		
		TitleView title = (TitleView) findViewById(R.id.titleView);
		title.setTitleColor(getResources().getColor(R.color.black));
		title.setTitleText("机票订单详情");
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
		
		tv_pay		=	(TextView) findViewById(R.id.tv_pay);
		// The pay button reports to this activity's onClick, which overrides the base class
		// handler.
		tv_pay.setOnClickListener(this);
		tv_total	=	(TextView) findViewById(R.id.tv_total);
		tv_price	=	(TextView) findViewById(R.id.tv_price);
		ll_passenger_list	=	(LinearLayout) findViewById(R.id.ll_passenger_list);
	}
	
	
	
	private void displayOrderData() {
		
		((TextView)findViewById(R.id.tv_order_id)).setText(ParaModel.getOrderId());
		// Both labels show the same total string passed from the booking screen, with a currency
		// sign added in front.
		tv_total.setText("￥" + ParaModel.getTotalPrice());
		tv_price.setText("￥" + ParaModel.getTotalPrice());
		((TextView)findViewById(R.id.tv_plane_company_name)).setText(ParaModel.getPlaneTicket().getCompanyName() + ParaModel.getPlaneTicket().getFlightTime() + "\t" + ParaModel.getPlaneTicket().getFlightNo());
		// If a date fails to parse, the labels after it up to the plane model stay blank, while
		// the contact and passenger rows below still fill.
		try {
			String bookActDate = DateUtil.getBookActDate(DateUtil.sdf_yyyy_MM_dd_HH_mm.parse(ParaModel.getPlaneTicket().getDepartTime()),0);
			((TextView)findViewById(R.id.tv_plane_start_date)).setText(bookActDate);
			((TextView)findViewById(R.id.tv_depart_station)).setText("   " + DateUtil.Date2Time(DateUtil.sdf_yyyy_MM_dd_HH_mm.parse(ParaModel.getPlaneTicket().getDepartTime())) +" "+ ParaModel.getPlaneTicket().getDepartStation());
			((TextView)findViewById(R.id.tv_arrive_station)).setText("   " + DateUtil.Date2Time(DateUtil.sdf_yyyy_MM_dd_HH_mm.parse(ParaModel.getPlaneTicket().getArriveTime())) +"  "+ ParaModel.getPlaneTicket().getArriveStation());
			((TextView)findViewById(R.id.tv_time)).setText("时间："  + ParaModel.getPlaneTicket().getFlightTime());
			((TextView)findViewById(R.id.tv_cabin_type)).setText("舱位等级：" + ParaModel.getPlaneTicket().getCabinClass()) ;
			((TextView)findViewById(R.id.tv_cabin_num)).setText("机型：" + ParaModel.getPlaneTicket().getPlaneModel());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		((TextView)findViewById(R.id.tv_contacts_name)).setText(ParaModel.getContactName());
		((TextView)findViewById(R.id.tv_contacts_num)).setText(ParaModel.getContactNum());
		((TextView)findViewById(R.id.tv_endorse_rule)).setText(ParaModel.getEndorseRule());
		for(final PlanePassengerModel passenger : ParaModel.getPassengerList()){
			
			final View	passenger_item	=	mInflater.inflate(R.layout.book_ticket_passenger_item, null);
			TextView tv_passenger_name  =	(TextView) passenger_item.findViewById(R.id.tv_passenger_name);
			tv_passenger_name.setText(passenger.getPassengerName());
			TextView tvCard =(TextView) passenger_item.findViewById(R.id.idCard);
			String cardType = CardType.getNameById(passenger.getPassportTypeID());
			tvCard.setText(cardType + " " + passenger.getPassportNo());
			
			TextView tv_delete	=	(TextView) passenger_item.findViewById(R.id.tv_delete);
			// INVISIBLE hides the delete control but keeps its space in the row, so passengers
			// cannot be removed from a placed order here.
			tv_delete.setVisibility(View.INVISIBLE);
			ll_passenger_list.addView(passenger_item);
		}
		
	}
	

	
	/**
	 * 拨打电话
	 * **/
	void dialToTripTravel(){
		String phone_num	=	"400-000-0000";
		if(StringUtil.notEmptyOrNull(phone_num)){		
			Intent myIntentDial = new Intent("android.intent.action.CALL",Uri.parse("tel:" +phone_num));   
			startActivity(myIntentDial);  
		}else{
			Toast.makeText(this, "电话格式不对", Toast.LENGTH_LONG).show();
		}
	}
	
	/** ****************************************************View Event******************************************************* **/	
	

	@Override
	public void onClick(View v) {
		// The base handler runs first for every click; only the pay button is handled here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_pay:
			pay();
			break;
		}
	}
	
	/**
	 * 支付
	 * **/
	private void pay(){
		Class<PayActivity> payClass = PayActivity.class;
		String mMode = "01";
		// The order id from the purchase request is the only order data passed to the payment
		// call.
		UPPayAssistEx.startPayByJAR(this, payClass, null, null, ParaModel.getOrderId(), mMode);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result, whatever its request code, is treated as a payment result.
		echoOrder(data);
	}
	/**
	 * 反馈支付情况
	 * **/
	private void echoOrder(Intent data){
		// Returns silently when there is no result intent, no extras or no pay_result string.
		if( data == null ){
			return;
		}
		String msg = "";
		if( data.getExtras() == null ){
			return;
		}
		//	判断支付结果
		String str = data.getExtras().getString("pay_result");
		if( str == null || str == "" ){
			return;
		}
		// Values are matched case-insensitively; any other value leaves msg without text, and the
		// toast is still shown.
		if( str.equalsIgnoreCase("success") ){
			msg = "支付成功！";
		}else if( str.equalsIgnoreCase("fail") ){
			msg = "支付失败！";
		}else if( str.equalsIgnoreCase("cancel") ){
			msg = "用户取消了支付";
		}
		showToast(msg, MyToast.MyToastType.warn);
	}

}
