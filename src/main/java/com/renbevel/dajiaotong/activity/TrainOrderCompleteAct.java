/*
 * Shows the user's train ticket orders from the 12306 web site: either completed orders or the
 * current unpaid one, chosen by a boolean launch extra. Every fetch goes out through AsyncHttp and
 * returns in onDataRecv, which routes on the request type. The completed path takes two requests:
 * a page whose struts token is scraped, then an order query that sends that token back. The unpaid
 * path takes one request, whose page also yields the token and order number kept in fields for
 * paying and cancelling. Both HTML replies are scraped with Jsoup into order items, grouped per
 * train and handed to a pager, while cancelling posts on an AsyncTask and reports back through the
 * handler.
 */
package com.renbevel.dajiaotong.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.adapter.TrainOrderPagerAdapter;
import com.renbevel.dajiaotong.app.MyApp;
import com.renbevel.dajiaotong.model.HttpParamModel;
import com.renbevel.dajiaotong.model.SimpleTrainPassengerInfo;
import com.renbevel.dajiaotong.model.SimpleTrainTicketInfo;
import com.renbevel.dajiaotong.model.Ticket2Passenger;
import com.renbevel.dajiaotong.model.TrainOrderItemInfo;
import com.renbevel.dajiaotong.net.AsyncHttp;
import com.renbevel.dajiaotong.net.CallbackHttp;
import com.renbevel.dajiaotong.net.MyCookieHttpClient;
import com.renbevel.dajiaotong.net.ReqHttp;
import com.renbevel.dajiaotong.net.RespHttp;
import com.renbevel.dajiaotong.utils.Util;
import com.renbevel.dajiaotong.utiltools.DateUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Acts as its own click listener and HTTP callback, so each of the three AsyncHttp requests
 * started here reports to onDataRecv on this instance.
 */
public class TrainOrderCompleteAct extends TrainOrderBaseAct implements View.OnClickListener, CallbackHttp {

	/**
	 * Intent extra keys read once in initByPageType; both default to false when absent.
	 */
	public static final String BundleKeyIsCompleteOrder = "is_complete_type";
	public static final String BundleKeyIsSleep = "is_sleep";

	boolean mIsCompleteType;
	/**
	 * Cleared after its first use so that the delayed query runs only once.
	 */
	boolean mIsSleep = false;

	/**
	 * Matches lazily from the token field's name up to the first '>' after value=", and DOTALL
	 * lets it span line breaks. Callers use group(), the whole match, and cut the value out by
	 * position rather than taking the capture group.
	 */
	final static String PatternRegToken = "name=\"org.apache.struts.taglib.html.TOKEN\" value=\"(.*?)>";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initByPageType();
	}

	void initByPageType() {

		// The passcode part is hidden on both page types.
		findViewById(R.id.partPasscode).setVisibility(View.GONE);
		Button btnAction = (Button) findViewById(R.id.btnAction);

		mIsCompleteType = getIntent().getBooleanExtra(BundleKeyIsCompleteOrder, false);
		mIsSleep = getIntent().getBooleanExtra(BundleKeyIsSleep, false);

		// The completed page has no action button or bottom bar, so its content comes only from
		// the token and query chain.
		if (mIsCompleteType) {
			btnAction.setVisibility(View.GONE);
			findViewById(R.id.bottomBar).setVisibility(View.GONE);
			getCompleteOrderToken();
		} else {
			// On the unpaid page the action button is reused as the cancel-order button, handled
			// in onClick.
			btnAction.setText(R.string.cancel_booked);
			btnAction.setOnClickListener(this);
			findViewById(R.id.btnAction).setVisibility(View.VISIBLE);
			mDotsIndicator.setVisibility(View.GONE);
			getUncompleteOrders();

		}
	};

	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnSubmit:
			// Paying applies only to the unpaid page. token and checkbox_pay come from the last
			// scraped unpaid page and are still "" if that reply has not arrived.
			if (!mIsCompleteType) {
				Intent payIntent = new Intent(TrainOrderCompleteAct.this, PayByBankAct.class);
				payIntent.putExtra("token", token);
				payIntent.putExtra("num", checkbox_pay);
				startActivity(payIntent);
			}
			break;
		case R.id.btnAction:
			checkUnBook();
			break;
		default:
			break;
		}

	}

	void checkUnBook() {
		String tip = getResources().getString(R.string.unbooked_tip_content);
		// Cancelling runs only after the user confirms in this dialog; the second listener is
		// null, so dismissing does nothing.
		Util.showTipDlg(this, R.string.oper_tips, tip, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				unBook();
			}
		}, null);
	}

	/**
	 * First step of the completed path. Its reply comes back as TrainN20, and onDataRecv then
	 * scrapes the token and calls getCompleteOrder.
	 */
	void getCompleteOrderToken() {
		List<HttpParamModel> params = new ArrayList<HttpParamModel>();
		params.add(new HttpParamModel("method", "init"));
		params.add(new HttpParamModel("showMessage", "Y"));
		ReqHttp req = new ReqHttp("https://dynamic.12306.cn/otsweb/order/myOrderAction.do",
				"https://dynamic.12306.cn/otsweb/order/myOrderAction.do?method=init&showMessage=Y",
				ReqHttp.ReqType.TrainN20, 1);
		req.setParamModelList(params);

		new AsyncHttp(this, req, this).execute();
	}

	void getCompleteOrder(String fromDate, String toDate) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("method", "queryMyOrder"));
		// mCompleteToken must already be set by matchToken. onDataRecv guarantees this by
		// assigning it before calling here, so calling this method directly would send "".
		params.add(new BasicNameValuePair("org.apache.struts.taglib.html.TOKEN", mCompleteToken));
		params.add(new BasicNameValuePair("queryOrderDTO.location_code", "_1"));
		params.add(new BasicNameValuePair("Leftmenu", "Y"));
		params.add(new BasicNameValuePair("queryDataFlag", "1"));
		params.add(new BasicNameValuePair("queryOrderDTO.from_order_date", fromDate));
		params.add(new BasicNameValuePair("queryOrderDTO.to_order_date", toDate));
		// The sequence, train and name filters are sent as empty form fields.
		params.add(new BasicNameValuePair("queryOrderDTO.sequence_no", ""));
		params.add(new BasicNameValuePair("queryOrderDTO.train_code", ""));
		params.add(new BasicNameValuePair("queryOrderDTO.name", ""));

		ReqHttp req = new ReqHttp("https://dynamic.12306.cn/otsweb/order/myOrderAction.do",
				"https://dynamic.12306.cn/otsweb/order/myOrderAction.do?method=init&showMessage=Y",
				ReqHttp.ReqType.TrainN21, 4);
		req.setParamNamePair(params);
		new AsyncHttp(this, req, this).execute();
	}

	void getUncompleteOrders() {

		// Launched with BundleKeyIsSleep, the query is sent 3000 ms later, posted so that the UI
		// thread is not blocked meanwhile.
		if (mIsSleep) {
			// Reset before posting, so the re-entered call sends the query at once instead of
			// scheduling another delay.
			mIsSleep = false;
			handler.postDelayed(new Runnable() {
				public void run() {
					getUncompleteOrders();
				}
			}, 3000);
			return;
		}

		List<HttpParamModel> reqParam = new ArrayList<HttpParamModel>();
		reqParam.add(new HttpParamModel("method", "queryMyOrderNotComplete"));
		reqParam.add(new HttpParamModel("leftmenu", "Y"));
		ReqHttp req = new ReqHttp("https://dynamic.12306.cn/otsweb/order/myOrderAction.do",
				"https://dynamic.12306.cn/otsweb/loginAction.do?method=initForMy12306", ReqHttp.ReqType.TrainN11, 1);
		req.setParamModelList(reqParam);
		// Its reply returns as TrainN11 and is rendered by updateUi4UnCompleteOrders.
		new AsyncHttp(this, req, this).execute();
	}

	/**
	 * Returns "" when the page has no token field, and the later query then sends that empty
	 * value.
	 */
	String matchToken(String content) {
		String token = "";
		// 编译正则表达式
		Pattern regex = Pattern.compile(PatternRegToken, Pattern.DOTALL);
		Matcher matcher = regex.matcher(content);
		if (matcher.find()) {
			token = matcher.group();
			// 先确定value的位置
			token = token.substring(token.indexOf("value") + 7);
			token = token.substring(0, token.lastIndexOf("\""));
			Debug("token=====" + token);
		} else {
			Debug("token获取失败------------");
		}
		return token;
	}

	void updateUi4CompleteOrders(String content) {

		List<TrainOrderItemInfo> infos = parseCompleteOrderHtml(content);
		// With no rows the empty tip is shown and the pager is left unset.
		if (infos.size() == 0) {
			showEmptyTip(R.string.empty_completed_order);
			return;
		}

		// Groups rows by train: each row joins the first existing group whose ticket isSameTrain,
		// otherwise it starts a new group. Rows for one train therefore share a page even if they
		// are not adjacent, and passengers keep their row order.
		List<Ticket2Passenger> ticket2Passengers = new ArrayList<Ticket2Passenger>();
		for (TrainOrderItemInfo item : infos) {
			SimpleTrainTicketInfo ticket = SimpleTrainTicketInfo.fromTicketOrder(item);
			SimpleTrainPassengerInfo passenger = SimpleTrainPassengerInfo.fromTrainOrderItem(item, "--");

			boolean append = false;
			for (Ticket2Passenger oldItem : ticket2Passengers) {
				if (ticket.isSameTrain(oldItem.ticketInfo)) {
					oldItem.passengerInfos.add(passenger);
					append = true;
					break;
				}
			}

			if (!append) {
				Ticket2Passenger ticket2PassengerItem = new Ticket2Passenger();
				ticket2PassengerItem.ticketInfo = ticket;
				ticket2PassengerItem.passengerInfos = new ArrayList<SimpleTrainPassengerInfo>();
				ticket2PassengerItem.passengerInfos.add(passenger);
				ticket2Passengers.add(ticket2PassengerItem);
			}
		}
		
		toggleShowContent(true);
		TrainOrderPagerAdapter adapterSeat = new TrainOrderPagerAdapter(getSupportFragmentManager(), ticket2Passengers);
		mViewPager.setAdapter(adapterSeat);
		// One dot per page, that is, one per distinct train.
		mDotsIndicator.setupDots(adapterSeat.getCount());
	};

	/**
	 * Fills checkbox_pay and token, which the pay button and unBook read. If a pattern finds
	 * nothing, the field keeps its earlier value, "" at first.
	 */
	void updateUi4UnCompleteOrders(String content) {
		// 获取checkbox_pay
		Pattern regex = Pattern.compile("name=\"checkbox_pay_(.*?)/>", Pattern.DOTALL);
		Matcher matcher = regex.matcher(content);
		if (matcher.find()) {
			checkbox_pay = matcher.group();
			// 先确定value的位置
			checkbox_pay = checkbox_pay.substring(checkbox_pay.indexOf("value") + 7);
			checkbox_pay = checkbox_pay.substring(0, checkbox_pay.lastIndexOf("\""));
			// Only the first 10 characters are kept. They are sent as sequence_no when cancelling
			// and as num to the pay screen.
			checkbox_pay = checkbox_pay.substring(0, 10);
			Debug("checkbox_pay=====" + checkbox_pay);
		} else {
			Debug("checkbox_pay获取失败========");
		}

		// 获取token
		Pattern regex2 = Pattern.compile(PatternRegToken, Pattern.DOTALL);
		Matcher matcher2 = regex2.matcher(content);
		if (matcher2.find()) {
			token = matcher2.group();
			// 先确定value的位置
			token = token.substring(token.indexOf("value") + 7);
			token = token.substring(0, token.lastIndexOf("\""));
			Debug("token=====" + token);
		} else {
			Debug("token获取失败------------");
		}

		List<TrainOrderItemInfo> infos = parseOrderHtml(content);
		toggleShowContent(true);
		if (infos.size() == 0) {
			// Nothing to pay, so the bottom bar with the total is hidden.
			findViewById(R.id.bottomBar).setVisibility(View.GONE);
			showEmptyTip(R.string.empty_uncomplet_order);
			return;
		}

		List<Ticket2Passenger> ticket2Passengers = new ArrayList<Ticket2Passenger>();
		// Sums every row's price for the total shown at the bottom.
		Double total_price = (double) 0.00;
		for (TrainOrderItemInfo item : infos) {
			SimpleTrainTicketInfo ticket = SimpleTrainTicketInfo.fromTicketOrder(item);
			SimpleTrainPassengerInfo passenger = SimpleTrainPassengerInfo.fromTrainOrderItem(item, "--");
			String price = item.getTicketPrice().trim();
			// Parses with the default locale. A price that fails to parse is printed and left out
			// of the sum, so the total covers only the rows that parsed.
			NumberFormat nf = NumberFormat.getInstance();
			try {
				total_price = total_price + nf.parse(price).doubleValue();
			} catch (Exception e) {
				e.printStackTrace();
			}

			boolean append = false;
			for (Ticket2Passenger oldItem : ticket2Passengers) {
				if (ticket.isSameTrain(oldItem.ticketInfo)) {
					oldItem.passengerInfos.add(passenger);
					append = true;
					break;
				}
			}

			if (!append) {
				Ticket2Passenger ticket2PassengerItem = new Ticket2Passenger();
				ticket2PassengerItem.ticketInfo = ticket;
				ticket2PassengerItem.passengerInfos = new ArrayList<SimpleTrainPassengerInfo>();
				ticket2PassengerItem.passengerInfos.add(passenger);
				ticket2Passengers.add(ticket2PassengerItem);
			}
		}

		TrainOrderPagerAdapter adapterSeat = new TrainOrderPagerAdapter(getSupportFragmentManager(), ticket2Passengers);
		mViewPager.setAdapter(adapterSeat);
		mDotsIndicator.setupDots(adapterSeat.getCount());

		// Double concatenation prints the sum as is; for example, prices 120.5 and 80 show the
		// money unit followed by 200.5.
		tv_total.setText(getString(R.string.money_unit) + total_price);
	}

	/**
	 * 已完成车票列表
	 */
	List<TrainOrderItemInfo> parseCompleteOrderHtml(String htmlContent) {

		// Reads every table from the third one on and skips each table's first row. Only rows with
		// exactly six cells become items, and rows of any other shape are dropped.
		List<TrainOrderItemInfo> infoArrays = new ArrayList<TrainOrderItemInfo>();
		String baseUrl = "http://www.12306.cn/";
		Document doc = Jsoup.parse(htmlContent, baseUrl);
		Elements tableElements = doc.getElementsByTag("table");
		if (tableElements.size() >= 3) {
			// 取第三个table
			int tableIndex = 2;
			for (; tableIndex < tableElements.size(); tableIndex++) {
				Element _index = tableElements.get(tableIndex);
				Elements trElements = _index.getElementsByTag("tr");

				// 单个车票的车次座位信息
				for (int i = 1; i < trElements.size(); i++) {
					Element oneEle = trElements.get(i);
					Elements tdElements = oneEle.getElementsByTag("td");
					// Because the count is exactly 6, the size checks below always pass. Cells 0
					// and 5 are never read.
					if (tdElements.size() == 6) {
						TrainOrderItemInfo orderInfo = new TrainOrderItemInfo();
						if (tdElements.size() > 1) {
							// 车次时间信息
							String strTrainIf = tdElements.get(1).text();
							// Space-separated words map in order to departure date, train number,
							// route and departure time. With fewer than four words these stay
							// unset, and extra words are ignored.
							String[] array1 = strTrainIf.split(" ");
							if (array1.length >= 4) {
								orderInfo.setDepDate(array1[0]);
								orderInfo.setTrainNo(array1[1]);
								orderInfo.setDep2Arr(array1[2]);
								orderInfo.setDepTime(array1[3]);
							}

						}

						if (tdElements.size() > 2) {
							// 车次车厢信息
							String strCoachInfo = tdElements.get(2).text();
							// Needs five words: coach, seat, seat type, ticket type and price. The
							// price here is what updateUi4UnCompleteOrders later parses into the
							// total.
							String[] array2 = strCoachInfo.split(" ");
							if (array2.length >= 5) {
								orderInfo.setCoachNo(array2[0]);
								orderInfo.setSeatsNo(array2[1]);
								orderInfo.setSeatsType(array2[2]);
								orderInfo.setTicketType(array2[3]);
								orderInfo.setTicketPrice(array2[4]);
							}
						}

						if (tdElements.size() > 3) {
							// 乘客信息
							String strPassengerInfo = tdElements.get(3).text();
							String[] array3 = strPassengerInfo.split(" ");
							if (array3.length >= 2) {
								orderInfo.setPassengerName(array3[0]);
								orderInfo.setCardType(array3[1]);
							}
						}

						if (tdElements.size() > 4) {
							// 支付信息
							String payState = tdElements.get(4).text();
							orderInfo.setPayState(payState);
						}

						infoArrays.add(orderInfo);
					}// if
				}
			}
		}
		return infoArrays;
	}

	/**
	 * 未完成车票列表，只取含有input的行
	 */
	List<TrainOrderItemInfo> parseOrderHtml(String htmlContent) {
		// Scans every table but keeps only rows containing an input element. Cell positions are
		// one lower than on the completed page, and a matching row with too few cells still yields
		// an item with those fields unset.
		List<TrainOrderItemInfo> infoArrays = new ArrayList<TrainOrderItemInfo>();

		String baseUrl = "http://www.12306.cn/";
		Document doc = Jsoup.parse(htmlContent, baseUrl);
		Elements tableElements = doc.getElementsByTag("table");
		for (Element table : tableElements) {
			Elements trElements = table.getElementsByTag("tr");

			for (Element oneEle : trElements) {
				Elements temp = oneEle.getElementsByTag("input");
				if (temp.size() == 0) {
					continue;
				}

				Elements tdElements = oneEle.getElementsByTag("td");
				TrainOrderItemInfo orderInfo = new TrainOrderItemInfo();
				if (tdElements.size() > 0) {
					// 该元素第一个TD
					// 车次时间信息
					String strTrainIf = tdElements.first().text();
					String[] array1 = strTrainIf.split(" ");
					if (array1.length >= 4) {
						orderInfo.setDepDate(array1[0]);
						orderInfo.setTrainNo(array1[1]);
						orderInfo.setDep2Arr(array1[2]);
						orderInfo.setDepTime(array1[3]);
					}
				}

				if (tdElements.size() > 1) {
					// 车次车厢信息
					String strCoachInfo = tdElements.get(1).text();
					String[] array2 = strCoachInfo.split(" ");
					if (array2.length >= 5) {
						orderInfo.setCoachNo(array2[0]);
						orderInfo.setSeatsNo(array2[1]);
						orderInfo.setSeatsType(array2[2]);
						String ticketType = array2[3];
						// A trailing comma on the ticket type word is stripped, so "x," is stored
						// as "x".
						if (ticketType.endsWith(",")) {
							ticketType = ticketType.substring(0, ticketType.length() - 1);
						}

						orderInfo.setTicketType(ticketType);
						orderInfo.setTicketPrice(array2[4]);
					}
				}

				if (tdElements.size() > 2) {
					// 乘客信息
					String strPassengerInfo = tdElements.get(2).text();
					String[] array3 = strPassengerInfo.split(" ");
					if (array3.length >= 2) {
						orderInfo.setPassengerName(array3[0]);
						orderInfo.setCardType(array3[1]);
					}
				}

				if (tdElements.size() > 3) {
					// 支付信息
					String payState = tdElements.get(3).text();
					String[] array4 = payState.split(" ");
					// Only the first word of the payment cell is kept as the pay state.
					if (array4.length >= 1) {
						orderInfo.setPayState(array4[0]);
					}
				}

				infoArrays.add(orderInfo);
			}// for <tr>

		}

		return infoArrays;
	}

	/**
	 * Scraped from the unpaid page and shared by onClick and unBook.
	 */
	String checkbox_pay = "";
	String token = "";
	/**
	 * Scraped from the completed page and sent by getCompleteOrder.
	 */
	String mCompleteToken = "";

	public void onDataRecv(RespHttp response) {

		String content = response.getContent();
		// A reply with null content is ignored, so the screen stays as it was with no tip and no
		// retry.
		if (response.getContent() != null) {
			switch (response.getReqType()) {
			case TrainN11:
				updateUi4UnCompleteOrders(content);
				break;
			case TrainN20:
				mCompleteToken = matchToken(content);
				// The query covers dates from DateUtil.getYMD(-30) up to DateUtil.getYMD(), and it
				// starts only once the token has been read.
				getCompleteOrder(DateUtil.getYMD(-30), DateUtil.getYMD());
				break;
			case TrainN21:
				updateUi4CompleteOrders(response.getContent());
				break;
			default:
				break;
			}
		}
	}

	// 退订
	private void unBook() {
		// The POST runs on a worker thread, and updateUi4UnBook is called from that same thread.
		new AsyncTask<Void, Void, Void>() {
			protected Void doInBackground(Void... params) {

				String url = "https://dynamic.12306.cn/otsweb/order/orderAction.do";
				List<NameValuePair> form = new ArrayList<NameValuePair>();
				form.add(new BasicNameValuePair("method", "cancelMyOrderNotComplete"));
				form.add(new BasicNameValuePair("org.apache.struts.taglib.html.TOKEN", token));
				// Sends the fields scraped by updateUi4UnCompleteOrders, so cancelling before that
				// reply arrives sends empty values.
				form.add(new BasicNameValuePair("sequence_no", checkbox_pay));
				form.add(new BasicNameValuePair("orderRequest.tour_flag", ""));
				String res_json = MyCookieHttpClient.getInstance(TrainOrderCompleteAct.this, "srca.cer").httpsPost(url,
						form, "https://dynamic.12306.cn/otsweb/order/myOrderAction.do?method=queryMyOrderNotComplete&leftmenu=Y");
				updateUi4UnBook(res_json);
				return null;
			}
		}.execute();

	}

	/**
	 * Message codes for the handler; the handler relies only on the two being different.
	 */
	public static final int unbook_success = 7;
	public static final int unbook_err = 8;

	/**
	 * Runs off the UI thread, so it only sends a Message and leaves the toast and finish to the
	 * handler.
	 */
	private void updateUi4UnBook(String content_str) {
		Message msg = new Message();
		// Success is judged only by this text appearing in the reply. Any other reply, or none,
		// counts as a failure.
		if (content_str != null && content_str.contains("取消订单成功")) {

			msg.what = unbook_success;
			handler.sendMessage(msg);
		} else {
			msg.what = unbook_err;
			handler.sendMessage(msg);
		}

	}

	// 消息处理器
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case unbook_success:
				Toast.makeText(TrainOrderCompleteAct.this, "退订成功", Toast.LENGTH_LONG).show();
				// The reorder flag is set in MyApp before closing this screen.
				MyApp.getInstance().setReorderFlag(true);
				finish();
				break;
			case unbook_err:
				Toast.makeText(TrainOrderCompleteAct.this, "退订失败", Toast.LENGTH_LONG).show();
				break;
			}
		}
	};

}
