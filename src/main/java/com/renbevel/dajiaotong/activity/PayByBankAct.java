/*
 * Drives a bank-card payment for a train order across three form posts whose results are shared
 * through the string fields. checkPay posts the order token and number; onDataRecv hands the page
 * to updateN13, which scrapes six hidden-form values and posts message 0 so initPage submits them
 * to the payment gateway. getParam then scrapes the gateway reply for the remaining fields. A tap
 * on a bank icon runs skipCMBOrCCB, which posts everything and opens BankPayAct with the returned
 * HTML. Any empty or null reply posts message 2, which shows an error toast and closes the screen.
 */
package com.renbevel.dajiaotong.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.adapter.SimpleImageAdapter;
import com.renbevel.dajiaotong.custom.view.MyToast;
import com.renbevel.dajiaotong.custom.view.TopTitle;
import com.renbevel.dajiaotong.net.AsyncHttp;
import com.renbevel.dajiaotong.net.CallbackHttp;
import com.renbevel.dajiaotong.net.MyCookieHttpClient;
import com.renbevel.dajiaotong.net.ReqHttp;
import com.renbevel.dajiaotong.net.RespHttp;
import com.renbevel.dajiaotong.utiltools.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PayByBankAct extends BaseActivity implements CallbackHttp {
	/**
	 * Form values are null until the scrape that fills them succeeds: the first six from
	 * updateN13, and transType_15, channelId, merCustomIp and orderTimeoutDate from getParam.
	 */
	String token;
	String num;
	String merSignMsg;
	String tranData;
	String transType;
	String appId;
	String interfaceVersion;
	String interfaceName;
	String transType_15;
	String channelId;
	String appId_15;
	String merCustomIp;
	String orderTimeoutDate;
	
	ProgressDialog pd;
	String HtmlStr = "";

	// Message
	public final static int msg_what_getParams = 11;
	/**
	 * Created in a field initializer, so it is bound to the thread that builds the activity; the
	 * background tasks post messages here instead of touching the UI themselves.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				initPage();
				break;
			case 2:
				showToast("加载失败，请返回再试", MyToast.MyToastType.error);
				finish();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Grid position indexes this array, so position 0 and 1 in the item listener must stay in the
	 * same order as these drawables.
	 */
	int[] resIds = { R.drawable.ic_ccb, R.drawable.ic_cmb };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_by_bank_act);
		initCtrlView();
		checkPay();
	}

	void initCtrlView() {
		pd = new ProgressDialog(this);
		token = getIntent().getStringExtra("token");
		num = getIntent().getStringExtra("num");

		TopTitle title = (TopTitle) findViewById(R.id.topTitle);
		title.setOnBackListener(this);
		Button btnGiveUp = (Button) findViewById(R.id.btnGiveup);
		btnGiveUp.setOnClickListener(this);
		
		GridView grid = (GridView) findViewById(R.id.gridBanks);
		SimpleImageAdapter adapger = new SimpleImageAdapter(this, resIds);
		grid.setAdapter(adapger);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent bankIntent = new Intent(PayByBankAct.this,BankPayAct.class);
				// Each case sets the BankID extra for BankPayAct, and its type string also makes
				// skipCMBOrCCB post the matching bankId code.
				switch (position) {
				case 0://建行
					bankIntent.putExtra("BankID", "01050000");
					skipCMBOrCCB("CCB", bankIntent);
					break;
				case 1://招行
					bankIntent.putExtra("BankID", "03080000");
					skipCMBOrCCB("CMB", bankIntent);
					break;
				default:
					break;
				}
			}

		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		// Opens the booking front screen with rollToFrontType 0 but does not finish this activity.
		case R.id.btnGiveup:
			Intent intentCancel = new Intent(this,BookTrainTicketFrontAct.class);
			intentCancel.putExtra("rollToFrontType", 0);
			startActivity(intentCancel);
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the progress dialog, which onDataRecv cancels. It runs on create and again when
	 * BankPayAct returns result_code_payBankAct, so every value is scraped afresh after a bank
	 * attempt.
	 */
	private void checkPay() {
		pd.setMessage("确认订单信息...");
		pd.show();
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		form.add(new BasicNameValuePair("org.apache.struts.taglib.html.TOKEN",token));
		form.add(new BasicNameValuePair("queryOrderDTO.from_order_date", ""));
		form.add(new BasicNameValuePair("queryOrderDTO.to_order_date", ""));
		form.add(new BasicNameValuePair("ticket_key", ""));

		// The same URL is sent again as the Referer in initPage, so both must name the same order
		// number.
		String payUrl="https://dynamic.12306.cn/otsweb/order/myOrderAction.do?method=laterEpay&orderSequence_no="
				+ num + "&con_pay_type=epay";
		ReqHttp reqHttp = new ReqHttp(payUrl,"https://dynamic.12306.cn/otsweb/loginAction.do?method=initForMy12306",
				ReqHttp.ReqType.TrainN13,1);
		reqHttp.setParamNamePair(form);
		new AsyncHttp(this, reqHttp, this).execute();
	}

	@Override
	public void onDataRecv(RespHttp response) {
		// Null or empty content closes the progress dialog and ends the screen through message 2.
		if(StringUtil.notEmptyOrNull(response.getContent())){
			switch (response.getReqType()) {
			case TrainN13:
				pd.cancel();
				String content = response.getContent();
				updateN13(content);
				break;
			default:
				break;
			}
		} else {
			pd.cancel();
			Message msg = new Message();
			msg.what = 2;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Each block keeps the previous field value when its pattern finds nothing. Message 0 is still
	 * sent, so initPage can post stale or null values.
	 */
	private void updateN13(String content) {
		if (StringUtil.notEmptyOrNull(content)) {
			Pattern regex = Pattern.compile("name=\"interfaceName\"(.*?)\">",Pattern.DOTALL);
			Matcher matcher = regex.matcher(content);
			if (matcher.find()) {
				// Example: for the match name="appId" value="abc"> the start is
				// indexOf("value=")+7, just past the opening quote. The end is the last quote,
				// before the closing >, so the result is abc.
				interfaceName = matcher.group();
				interfaceName = interfaceName.substring(interfaceName
						.indexOf("value=") + 7, interfaceName.lastIndexOf("\""));
			}
			// Unlike the other patterns, this one has no name=\" prefix, so it also matches any
			// earlier occurrence of interfaceVersion" in the page.
			regex = Pattern.compile("interfaceVersion\"(.*?)\">",Pattern.DOTALL);
			matcher = regex.matcher(content);
			if (matcher.find()) {
				interfaceVersion = matcher.group();
				interfaceVersion = interfaceVersion.substring(interfaceVersion
						.indexOf("value=") + 7, interfaceVersion
						.lastIndexOf("\""));
			}
			regex = Pattern.compile("name=\"tranData\"(.*?)\">",Pattern.DOTALL);
			matcher = regex.matcher(content);
			if (matcher.find()) {
				tranData = matcher.group();
				tranData = tranData.substring(tranData.indexOf("value=") + 7,
						tranData.lastIndexOf("\""));
			}
			regex = Pattern.compile("name=\"merSignMsg\"(.*?)\">",Pattern.DOTALL);
			matcher = regex.matcher(content);
			if (matcher.find()) {
				merSignMsg = matcher.group();
				merSignMsg = merSignMsg.substring(merSignMsg
						.indexOf("value=") + 7, merSignMsg.lastIndexOf("\""));
			}
			regex = Pattern.compile("name=\"appId\"(.*?)\">", Pattern.DOTALL);
			matcher = regex.matcher(content);
			if (matcher.find()) {
				appId = matcher.group();
				appId = appId.substring(
						appId.indexOf("value=") + 7, appId.lastIndexOf("\""));
			}
			regex = Pattern.compile("name=\"transType\"(.*?)\">",Pattern.DOTALL);
			matcher = regex.matcher(content);
			if (matcher.find()) {
				transType = matcher.group();
				transType = transType.substring(transType
						.indexOf("value=") + 7, transType.lastIndexOf("\""));
			}
			Message msg = new Message();
			msg.what = 0;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Performs the gateway post off the UI thread. Its only output is the fields that getParam
	 * fills, so a bank tap before it finishes posts nulls for channelId, merCustomIp and
	 * orderTimeoutDate.
	 */
	private void initPage() {
		new AsyncTask<Void, Void, Void>() {
			
			@Override
			protected Void doInBackground(Void... params) {	
				List<NameValuePair> form = new ArrayList<NameValuePair>();
				form.add(new BasicNameValuePair("interfaceName", interfaceName));
				form.add(new BasicNameValuePair("interfaceVersion", interfaceVersion));
				form.add(new BasicNameValuePair("tranData", tranData));
				form.add(new BasicNameValuePair("merSignMsg", merSignMsg));
				form.add(new BasicNameValuePair("appId",	appId));
				form.add(new BasicNameValuePair("transType", transType));

				String refer = "https://dynamic.12306.cn/otsweb/order/myOrderAction.do?method=laterEpay&orderSequence_no="
					+ num + "&con_pay_type=epay";
				
				System.out.println("#N14Refer:" + refer);
				MyCookieHttpClient myInstance = MyCookieHttpClient.getInstance(
						PayByBankAct.this, "srca.cer");
				String res_str = myInstance.httpsPost(
						"https://epay.12306.cn/pay/payGateway", form, refer);
				// A non-null but empty reply skips both branches: getParam ignores it, and no
				// error message is sent.
				if (res_str != null) {
					getParam(res_str);
				} else {
					Message msg = new Message();
					msg.what = 2;
					handler.sendMessage(msg);	
				}
				return null;
			}
			
			@Override
			protected void onPreExecute() {
				pd.setMessage("初始化...");
				pd.show();
			}
			
			@Override
			protected void onPostExecute(Void result) {
				pd.cancel();
			}
		}.execute();
	}

	/**
	 * Reads fields set by both earlier scrapes, so it only produces a full form after updateN13
	 * and getParam have run. The bankId chosen by type matches the BankID extra set by the caller.
	 */
	private void skipCMBOrCCB(final String type,final Intent bankIntent) {
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				List<NameValuePair> form = new ArrayList<NameValuePair>();
				form.add(new BasicNameValuePair("transType", transType));
				form.add(new BasicNameValuePair("channelId", channelId));
				form.add(new BasicNameValuePair("appId", appId));
				form.add(new BasicNameValuePair("merCustomIp", merCustomIp));
				form.add(new BasicNameValuePair("orderTimeoutDate",orderTimeoutDate));
				if (type.equals("CCB")) {
					form.add(new BasicNameValuePair("bankId", "01050000"));
				} else {
					form.add(new BasicNameValuePair("bankId", "03080000"));
				}
				form.add(new BasicNameValuePair("tranData", tranData));
				form.add(new BasicNameValuePair("merSignMsg", merSignMsg));
				MyCookieHttpClient myInstance = MyCookieHttpClient.getInstance(
						PayByBankAct.this, "srca.cer");
				String res_str = myInstance.httpsPost(
						"https://epay.12306.cn/pay/webBusiness", form,
						"https://epay.12306.cn/pay/payGateway");
				if (res_str != null) {
					// Only a reply containing this marker text counts as the bank redirect page.
					// Any other reply, like a null one, ends the screen through message 2.
					if (res_str.contains("正在转向银行")) {
						HtmlStr = res_str;
						if (StringUtil.notEmptyOrNull(HtmlStr)) {
							bankIntent.putExtra("HtmlStr", HtmlStr);
							// The request code 100 is not checked on return; onActivityResult
							// reacts only to the result code.
							startActivityForResult(bankIntent, 100);
						}
					} else {
						Message msg = new Message();
						msg.what = 2;
						handler.sendMessage(msg);
					}
				}else {
					Message msg = new Message();
					msg.what = 2;
					handler.sendMessage(msg);
				}
				return null;
			}
			
			@Override
			protected void onPreExecute() {
				pd.setMessage("准备转向银行...");
				pd.show();
			}
			
			@Override
			protected void onPostExecute(Void result) {
				pd.cancel();
			}			
		}.execute();
	}

	/**
	 * Scans every input tag. Because the checks are an else-if chain, a tag that contains several
	 * of the names goes only to the first one listed. For example, a tag that mentions both
	 * transType and channelId fills transType_15 alone.
	 */
	private void getParam(String content) {
		if (StringUtil.notEmptyOrNull(content)) {
			String regex_str = "<input(.*?)>";
			Pattern regex = Pattern.compile(regex_str, Pattern.DOTALL);
			Matcher matcher = regex.matcher(content);
			while (matcher.find()) {
				String temp_str = matcher.group();
				if (temp_str.contains("transType")) {
					transType_15 = cutStr(temp_str);
				} else if (temp_str.contains("channelId")) {
					channelId = cutStr(temp_str);
				} else if (temp_str.contains("merCustomIp")) {
					merCustomIp = cutStr(temp_str);
				} else if (temp_str.contains("orderTimeoutDate")) {
					orderTimeoutDate = cutStr(temp_str);
				}
			}
		}
	}

	/**
	 * Example: <input name="channelId" value="7"> becomes 7"> after the first cut, then 7 after
	 * cutting at the next quote. A tag with no value= is returned whole.
	 */
	private String cutStr(String str) {
		if (str.contains("value=")) {
			str = str.substring(str.indexOf("value=") + 7, str.length());
			str = str.substring(0, str.indexOf("\""));
		}
		return str;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == result_code_payBankAct) {
			checkPay();
		}
	}

	/**
	 * BankPayAct must set this result code for the order to be checked again; any other result
	 * leaves the screen as it is.
	 */
	public final static int result_code_payBankAct = 99;
}
