/*
 * Runs a card payment for an order against the bank's netpayment HTTPS endpoints, using clientNo
 * and serialNo taken from the launching intent. On creation it fetches a captcha image in the
 * background. When that finishes, the handler's message 0 starts initCMBPage, which posts the two
 * numbers to open the mobile pay page. The commit button runs CMBPay, which checks the inputs and
 * posts card type, last four digits, phone number and captcha. Background tasks report back
 * through the handler, which either shows a warning or opens the success screen. All requests go
 * through the shared MyCookieHttpClient instance built with the "srca.cer" certificate name.
 */
package com.renbevel.dajiaotong.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.app.MyApp;
import com.renbevel.dajiaotong.custom.view.MyToast;
import com.renbevel.dajiaotong.net.MyCookieHttpClient;
import com.renbevel.dajiaotong.utils.Util;
import com.renbevel.dajiaotong.utiltools.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/***
 * 招商页面
 * 
 */
public class ZhaoshangAct extends BaseActivity {
	private EditText et_auth_code;
	private ImageView iv_auth_code;
	private EditText et_card_last_four_num;
	private EditText et_user_tel;
	private RadioGroup rg_card_type;
	ProgressDialog pd;
	private View mProIcon;

	/**
	 * Read from the intent extras and sent with every request; each is null when its extra is
	 * absent.
	 */
	String clientNo;
	String serialNo;

	/**
	 * Written by CMBPay's background thread and read, then cleared, by message 2 on the main
	 * thread; while it is empty, no validation failure is pending.
	 */
	private String err_msg = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhao_shang_activity);
		InitCtrlView();
	}

	/**
	 * Binds the views and routes the commit button's clicks to onClick below. It then starts the
	 * captcha fetch, whose completion leads to initCMBPage, so the page is opened only after the
	 * captcha attempt.
	 */
	private void InitCtrlView() {
		pd = new ProgressDialog(this);
		Intent i = getIntent();
		clientNo = i.getStringExtra("clientNo");
		serialNo = i.getStringExtra("serialNo");

		this.et_auth_code = (EditText) findViewById(R.id.etPassCode);
		this.iv_auth_code = (ImageView) findViewById(R.id.imagePassCode);
		this.et_card_last_four_num = (EditText) findViewById(R.id.et_card_last_four_num);
		this.et_user_tel = (EditText) findViewById(R.id.et_user_tel);
		this.rg_card_type = (RadioGroup) findViewById(R.id.rg_card_type);
		this.findViewById(R.id.tv_commit).setOnClickListener(this);
		mProIcon = (View) this.findViewById(R.id.procPassCode);
		getAuthCode();
	}

	/**
	 * Bound to the main thread's looper. Message 0 means the captcha request finished, message 1
	 * means the bank reported the payment done, message 2 means CMBPay found an empty field and
	 * left its text in err_msg.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				initCMBPage();
				break;
			case 1:
				MyApp.getInstance().setHasUnCompletedOrder(false);
				startActivity(new Intent(ZhaoshangAct.this, SuccessBookTrainAct.class));
				finish();
				break;
			case 2:
				showToast(err_msg, MyToast.MyToastType.warn);
				err_msg = "";
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Shows the progress dialog, posts clientNo and serialNo in the background, and cancels the
	 * dialog afterwards. The response is only logged.
	 */
	private void initCMBPage() {
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				pd.show();
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				pd.cancel();
			}

			@Override
			protected Void doInBackground(Void... params) {
				List<NameValuePair> form = new ArrayList<NameValuePair>();
				form.add(new BasicNameValuePair("clientNo", clientNo));
				form.add(new BasicNameValuePair("serialNo", serialNo));
				for (NameValuePair n : form) {
					System.out.println("N17:" + n.getName() + "-------"
							+ n.getValue());
				}
				String httpsPost = MyCookieHttpClient
						.getInstance(ZhaoshangAct.this, "srca.cer")
						.httpsPost(
								"https://netpay.cmbchina.com/netpayment/BaseHttp.dll?PC_Pay_Mobile",
								form,
								"https://netpay.cmbchina.com/netpayment/BaseHttp.dll?PrePayC2");
				if (httpsPost != null) {
					Util.Debug(httpsPost);
				} else {
					System.out.println("N17###空");
				}
				return null;
			}

		}.execute();

	}

	/**
	 * Reads the three text fields and the card type inside doInBackground, then either posts the
	 * payment form or sends message 2.
	 */
	private void CMBPay() {
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
			}

			@Override
			protected Void doInBackground(Void... params) {
				String auth_code = et_auth_code.getText().toString().trim();
				String last_four_num = et_card_last_four_num.getText()
						.toString().trim();
				String user_tel = et_user_tel.getText().toString().trim();

				// The checks run in order and each one overwrites err_msg, so the last failing
				// check wins. For example, with an empty captcha and an empty phone, only the
				// phone prompt is shown.
				if (!StringUtil.notEmptyOrNull(auth_code)) {
					err_msg = "请输入验证码";
				}
				if (!StringUtil.notEmptyOrNull(last_four_num)) {
					err_msg = "请输入卡号后四位";
				}
				if (!StringUtil.notEmptyOrNull(user_tel)) {
					err_msg = "请输入手机号码";
				}

				// The form is posted only when no check set a message.
				if (!StringUtil.notEmptyOrNull(err_msg)) {
					String acct_type = "A";// A代表储蓄，C代表信用卡
					// Child 0 of the radio group is taken as the savings card. Any other state,
					// including no selection, sends "C".
					if (((RadioButton) rg_card_type.getChildAt(0)).isChecked()) {
						acct_type = "A";// 储蓄卡
					} else {
						acct_type = "C";// 信用卡
					}

					List<NameValuePair> form = new ArrayList<NameValuePair>();
					form.add(new BasicNameValuePair("AcctType", acct_type));
					form.add(new BasicNameValuePair("CardNo", last_four_num));
					form.add(new BasicNameValuePair("MobileNo", user_tel));
					form.add(new BasicNameValuePair("clientNo", clientNo));
					form.add(new BasicNameValuePair("serialNo", serialNo));
					form.add(new BasicNameValuePair("DynaCode", auth_code));
					// The last three fields are always sent empty.
					form.add(new BasicNameValuePair("objinfo", ""));
					form.add(new BasicNameValuePair("Info", ""));
					form.add(new BasicNameValuePair("ExInfo", ""));
					for (NameValuePair n : form) {
						System.out.println("N19:" + n.getName());
					}
					String httpsPost = MyCookieHttpClient
							.getInstance(ZhaoshangAct.this, "srca.cer")
							.httpsPost(
									"https://netpay.cmbchina.com/netpayment/BaseHttp.dll?MobilePayProc",
									form,
									"https://netpay.cmbchina.com/netpayment/BaseHttp.dll?PC_Pay_Mobile");
					// Success is detected only by the response text containing the success phrase;
					// that sends message 1. Any other response, or a null one, changes nothing on
					// screen.
					if (httpsPost != null) {
						Util.Debug(httpsPost);
						if (httpsPost.contains("支付成功")) {
							handler.sendEmptyMessage(1);
						}
					} else {
						System.out.println("N19:###空");
					}
				} else {
					// Message 2 hands the warning to the main thread, which shows the toast and
					// clears err_msg.
					Message msg = new Message();
					msg.what = 2;
					handler.sendMessage(msg);
				}

				return null;
			}

		}.execute();
	}

	/**
	 * 得到验证码图片
	 */
	private void getAuthCode() {
		new AsyncTask<Void, Void, Bitmap>() {

			@Override
			protected Bitmap doInBackground(Void... params) {
				String url = "https://netpay.cmbchina.com/netpayment/BaseHttp.dll?SessionBmp?ClientNo="
						+ clientNo + "&serialNo=" + serialNo + "&RandNo=";
				Bitmap icon = null;
				try {
					InputStream httpGetImputStream = MyCookieHttpClient
							.getInstance(ZhaoshangAct.this, "srca.cer")
							.httpGet(
									url,
									null,
									"https://netpay.cmbchina.com/netpayment/BaseHttp.dll?PC_Pay_Mobile");
					// If the stream cannot be decoded, icon stays null; a thrown exception is
					// printed and also leaves icon null.
					icon = BitmapFactory.decodeStream(httpGetImputStream);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return icon;
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				super.onPostExecute(result);
				// Runs whether or not an image was loaded, so message 0, and with it initCMBPage,
				// always follows the captcha attempt.
				showPassCode(true, result);
				Message msg = new Message();
				msg.what = 0;
				handler.sendMessage(msg);
			}
		}.execute();
	}

	/**
	 * With true, it hides the progress view and sets the bitmap, which may be null. With false, it
	 * only makes the progress view visible.
	 */
	void showPassCode(boolean isShow, Bitmap bmp) {
		if (isShow) {
			mProIcon.setVisibility(View.INVISIBLE);
			iv_auth_code.setImageBitmap(bmp);
		} else {
			mProIcon.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_commit:
			CMBPay();
			break;
		default:
			break;
		}
	}
}
