/*
 * Books the train seat chosen earlier, read from MyApp, for passengers picked in
 * SelectPassengerTrainAct, using two chained POSTs that both reply to onDataRecv. submitOrder
 * sends the train fields and receives a page carrying a form token; confirmOrder then sends the
 * same fields plus the token and the passengers and receives a JSON verdict. MyApp's
 * has-uncompleted-order flag blocks new submissions, is set when the server reports a pending
 * order or a booking succeeds, and is cleared in onResume when the reorder flag is seen. A logout
 * roll type, even on a running instance, shuts the client and closes the screen.
 */
package com.renbevel.dajiaotong.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.adapter.PassengerTrainAdapter;
import com.renbevel.dajiaotong.app.MyApp;
import com.renbevel.dajiaotong.custom.view.TopTitle;
import com.renbevel.dajiaotong.model.TrainPassengerItem;
import com.renbevel.dajiaotong.model.TrainTicket;
import com.renbevel.dajiaotong.model.TrainTicketDetail;
import com.renbevel.dajiaotong.net.AsyncHttp;
import com.renbevel.dajiaotong.net.CallbackHttp;
import com.renbevel.dajiaotong.net.MyCookieHttpClient;
import com.renbevel.dajiaotong.net.ReqHttp;
import com.renbevel.dajiaotong.net.RespHttp;
import com.renbevel.dajiaotong.utils.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 火车票预订：选定的车次和席别(MyApp.getTrainTicket / getTicketSeatIndex)，选择乘车人，提交订单，
 * 成功后到未完成订单支付。rollToFrontType 0 回到预订，1 已退出登录
 */
public class BookTrainTicketFrontAct extends BaseActivity implements CallbackHttp {

	public static final String BundleKeyRollType = "rollToFrontType";
	public static final int RollToBook = 0; // 回到预订
	public static final int RollLogout = 1; // 已退出登录

	static final int ReqCodeSelectPassenger = 0x31;

	/**
	 * Captures the value attribute of the form's struts token input; the lazy group stops at the
	 * first closing quote.
	 */
	final String MatchString = "name=\"org.apache.struts.taglib.html.TOKEN\" value=\"(.*?)\"";

	TrainTicket mTicket;
	TrainTicketDetail mSeat;
	/**
	 * Starts empty and is replaced, not changed in place, by the list returned from
	 * SelectPassengerTrainAct.
	 */
	List<TrainPassengerItem> mPassengers = new ArrayList<TrainPassengerItem>();
	PassengerTrainAdapter mPassengerAdapter;
	TextView mTotal;
	/**
	 * Created by Util.showCustProcDlg on the first submit and stays null until then.
	 */
	AlertDialog mProcDlg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_ticket_train_front_activity);
		initCtrlView();
		rollToFront(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest launch, because an existing instance
		// receives the intent here instead of being recreated.
		setIntent(intent);
		rollToFront(intent);
	}

	void rollToFront(Intent intent) {
		// The default RollToBook leaves the screen open, so any other launch only refreshes the
		// intent.
		if (intent.getIntExtra(BundleKeyRollType, RollToBook) == RollLogout) {
			// 已退出登录：清除登录状态，回到车次
			MyCookieHttpClient.getInstance(this, "srca.cer").shutDownClient();
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 未完成的订单已取消，可以重新下单
		MyApp app = MyApp.getInstance();
		// A set reorder flag clears both flags, so the next submitOrder is not diverted to
		// dealWithUncomplete.
		if (app.isReorderFlag()) {
			app.setReorderFlag(false);
			app.setHasUnCompletedOrder(false);
		}
	}

	void initCtrlView() {
		TopTitle topTitle = (TopTitle) findViewById(R.id.topTitle);
		topTitle.setOnBackListener(this);
		topTitle.setOnAboutListener(this);
		((TextView) findViewById(R.id.txtWelcome)).setText(MyApp.getInstance().getUserName());

		mTicket = MyApp.getInstance().getTrainTicket();
		// The seat index picks one entry of the ticket's seat list. Both values must be stored in
		// MyApp before this screen opens, as DetailSearchLineActTrans.onTicketBooked does.
		mSeat = mTicket.getBXN().get(MyApp.getInstance().getTicketSeatIndex());
		((TextView) findViewById(R.id.mainTitle)).setText(mTicket.getMRC());
		((TextView) findViewById(R.id.subContent)).setText(mTicket.getDepDate());
		((TextView) findViewById(R.id.depCity)).setText(mTicket.getBYK());
		((TextView) findViewById(R.id.depTime)).setText(mTicket.getARK());
		((TextView) findViewById(R.id.arrCity)).setText(mTicket.getVML());
		((TextView) findViewById(R.id.arrTime)).setText(mTicket.getAUP());
		((TextView) findViewById(R.id.seatType)).setText(mSeat.getPBY());
		((TextView) findViewById(R.id.ticketPrice)).setText(getString(R.string.money_unit) + mSeat.getNAA());

		mPassengerAdapter = new PassengerTrainAdapter(this);
		mPassengerAdapter.setModifyType(false);
		mPassengerAdapter.setPassengers(mPassengers);
		((ListView) findViewById(R.id.listPassenger)).setAdapter(mPassengerAdapter);
		mTotal = (TextView) findViewById(R.id.orderSum);
		updateTotal();

		findViewById(R.id.btnSelectPassenger).setOnClickListener(this);
		findViewById(R.id.btnSubmit).setOnClickListener(this);
	}

	void updateTotal() {
		// The seat's price text must parse as a number: two passengers at "120.5" give 241.0, and
		// an empty list gives 0.
		double total = mPassengers.size() * Double.parseDouble(mSeat.getNAA());
		mTotal.setText(getString(R.string.order_total, mPassengers.size(), total));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		case R.id.btnAbout:
			startActivity(new Intent(this, TrainAccountAct.class));
			break;
		case R.id.btnSelectPassenger:
			Intent intent = new Intent(this, SelectPassengerTrainAct.class);
			// The current selection travels in the intent, and the possibly changed list comes
			// back in onActivityResult.
			intent.putExtra(SelectPassengerTrainAct.BundleKeySelectedItems, (Serializable) mPassengers);
			startActivityForResult(intent, ReqCodeSelectPassenger);
			break;
		case R.id.btnSubmit:
			submitOrder();
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == ReqCodeSelectPassenger && resultCode == RESULT_OK) {
			// A new list object arrives, so it is handed to the adapter again before the refresh
			// and the new total.
			mPassengers = (List<TrainPassengerItem>) data
					.getSerializableExtra(SelectPassengerTrainAct.SelectPassengerInfo);
			mPassengerAdapter.setPassengers(mPassengers);
			mPassengerAdapter.notifyDataSetChanged();
			updateTotal();
		}
	}

	void submitOrder() {
		if (mPassengers.size() == 0) {
			Util.showToast(this, R.string.tip_select_passenger);
			return;
		}
		// Checked before any request, so a known pending order sends the user to deal with it
		// instead of submitting again.
		if (MyApp.getInstance().isHasUnCompletedOrder()) {
			dealWithUncomplete();
			return;
		}
		// The dialog stays up across both requests; onDataRecv hides it on failure or when the
		// second reply arrives.
		mProcDlg = Util.showCustProcDlg(mProcDlg, R.string.commit_and_wait, this);
		// 1. 提交车次，取得订单页面的 TOKEN
		ReqHttp req = new ReqHttp(
				"https://dynamic.12306.cn/otsweb/order/querySingleAction.do?method=submutOrderRequest",
				"https://dynamic.12306.cn/otsweb/order/querySingleAction.do?method=init",
				ReqHttp.ReqType.TrainN5, ReqHttp.TypePost);
		req.setParamNamePair(ticketParams());
		// AsyncHttp answers through onDataRecv, which tells the two replies apart by their ReqType
		// (TrainN5 for this first step).
		new AsyncHttp(this, req, this).execute();
	}

	/**
	 * Shared by both steps, so the confirmation repeats exactly the train fields sent in the first
	 * step.
	 */
	List<NameValuePair> ticketParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("station_train_code", mTicket.getMRC()));
		params.add(new BasicNameValuePair("train_date", mTicket.getDateYMD()));
		params.add(new BasicNameValuePair("from_station_name", mTicket.getBYK()));
		params.add(new BasicNameValuePair("to_station_name", mTicket.getVML()));
		params.add(new BasicNameValuePair("seat_type", mSeat.getPBY()));
		return params;
	}

	// 2. 带上乘车人确认订单
	void confirmOrder(String token) {
		List<NameValuePair> params = ticketParams();
		// The field name is the same input name that MatchString reads the token from.
		params.add(new BasicNameValuePair("org.apache.struts.taglib.html.TOKEN", token));
		for (int i = 0; i < mPassengers.size(); i++) {
			TrainPassengerItem item = mPassengers.get(i);
			// Passengers are numbered from 1, so the first one gives passenger_1_name,
			// passenger_1_cardtype and so on.
			String key = "passenger_" + (i + 1) + "_";
			params.add(new BasicNameValuePair(key + "name", item.getPassenger_name()));
			params.add(new BasicNameValuePair(key + "cardtype", item.getPassenger_id_type_code()));
			params.add(new BasicNameValuePair(key + "cardno", item.getPassenger_id_no()));
			params.add(new BasicNameValuePair(key + "ticket", item.getPassenger_type()));
			params.add(new BasicNameValuePair(key + "mobileno", item.getMobile_no()));
		}
		ReqHttp req = new ReqHttp(
				"https://dynamic.12306.cn/otsweb/order/confirmPassengerAction.do?method=confirmSingleForQueue",
				"https://dynamic.12306.cn/otsweb/order/confirmPassengerAction.do?method=init",
				ReqHttp.ReqType.TrainN10, ReqHttp.TypePost);
		req.setParamNamePair(params);
		new AsyncHttp(this, req, this).execute();
	}

	void hideProcDlg() {
		if (mProcDlg != null) {
			// hide, unlike dismiss, keeps the dialog object, which submitOrder passes back to
			// Util.showCustProcDlg on the next attempt.
			mProcDlg.hide();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mProcDlg != null) {
			// Dismissed here because hideProcDlg only ever hides it.
			mProcDlg.dismiss();
		}
	}

	// 还有未完成的订单：去处理，或放弃这次预订
	void dealWithUncomplete() {
		// The positive choice opens the unpaid order with isSleep false; the negative choice
		// abandons this booking and closes the screen.
		Util.showTipDlg(this, R.string.oper_tips, getString(R.string.deal_with_uncomplete), toUnpaidOrder(false),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Util.showToast(BookTrainTicketFrontAct.this, R.string.give_up_book_ticket);
						finish();
					}
				});
	}

	/**
	 * isSleep is only passed on to TrainOrderCompleteAct: it is true right after a successful
	 * booking and false when an earlier pending order was found.
	 */
	DialogInterface.OnClickListener toUnpaidOrder(final boolean isSleep) {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(BookTrainTicketFrontAct.this, TrainOrderCompleteAct.class);
				intent.putExtra(TrainOrderCompleteAct.BundleKeyIsCompleteOrder, false);
				intent.putExtra(TrainOrderCompleteAct.BundleKeyIsSleep, isSleep);
				startActivity(intent);
			}
		};
	}

	@Override
	public void onDataRecv(RespHttp response) {
		String content = response.getContent();
		// A null body means the request failed, and the dialog is hidden whichever step sent it.
		if (content == null) {
			hideProcDlg();
			Util.showToast(this, R.string.load_data_error);
			return;
		}
		switch (response.getReqType()) {
		case TrainN5:
			// A token means step one passed, so the dialog is left up and step two starts at once.
			String token = Util.matchToken(MatchString, content);
			if (token != null) {
				confirmOrder(token);
				break;
			}
			hideProcDlg();
			// Without a token, the page is read as an error message; text mentioning an
			// unprocessed order marks the pending-order flag instead of just showing the message.
			String msg = Util.parsePostResult(content);
			if (msg.contains("未处理的订单")) {
				MyApp.getInstance().setHasUnCompletedOrder(true);
				dealWithUncomplete();
			} else {
				Util.showTipDlg(this, R.string.oper_tips, getString(R.string.check_ticket_fail) + msg, null);
			}
			break;
		case TrainN10:
			hideProcDlg();
			JSONObject result = JSON.parseObject(content);
			// Only errMsg equal to "Y" counts as success; any other value is appended to the
			// failure text.
			if ("Y".equals(result.getString("errMsg"))) {
				// 订单已生成，等排队出票后到未完成订单支付
				MyApp.getInstance().setHasUnCompletedOrder(true);
				Util.showTipDlg(this, R.string.oper_tips, R.string.book_ticket_ok, toUnpaidOrder(true));
			} else {
				Util.showTipDlg(this, R.string.oper_tips,
						getString(R.string.book_ticket_fail) + result.getString("errMsg"), null);
			}
			break;
		default:
			break;
		}
	}
}
