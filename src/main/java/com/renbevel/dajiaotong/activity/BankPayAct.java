/*
 * Takes the payment-gateway HTML handed over in the intent and reposts its first form from a
 * background task. It then either forwards two values from the bank's reply to ZhaoshangAct or
 * shows the reply in the WebView. The result code is set at the start, so every way of leaving
 * returns the same code to the caller.
 */
package com.renbevel.dajiaotong.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.custom.view.MyToast;
import com.renbevel.dajiaotong.custom.view.TopTitle;
import com.renbevel.dajiaotong.net.MyCookieHttpClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * 转向银行：提交支付网关给出的银行表单(HtmlStr)。招商银行转到手机支付页面(ZhaoshangAct)，其他银行显示银行页面。
 * 返回时结果为 99，支付页面重新取支付参数
 */
public class BankPayAct extends BaseActivity {

	public static final String BankIdCMB = "03080000"; // 招商银行

	/**
	 * Bank id from the intent; it is only compared with BankIdCMB to pick the branch in
	 * showBankPage.
	 */
	String mBankId;
	WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_layout);
		TopTitle topTitle = (TopTitle) findViewById(R.id.topTitle);
		topTitle.setOnBackListener(this);
		mWebView = (WebView) findViewById(R.id.webview);

		mBankId = getIntent().getStringExtra("BankID");
		// Set before any network work, so finishing on an error path still reports this code.
		setResult(PayByBankAct.result_code_payBankAct);
		submitBankForm(getIntent().getStringExtra("HtmlStr"));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnBack) {
			finish();
		}
	}

	void submitBankForm(String html) {
		Document doc = Jsoup.parse(html);
		// Only the first form is used; a page without a form ends the screen with an error toast.
		final Element form = doc.select("form").first();
		if (form == null) {
			showToast("加载失败，请返回再试", MyToast.MyToastType.error);
			finish();
			return;
		}
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Inputs without a name attribute are skipped, and an input with no value attribute
		// contributes an empty string, since Jsoup's attr returns "" for absent attributes.
		for (Element input : form.select("input[name]")) {
			params.add(new BasicNameValuePair(input.attr("name"), input.attr("value")));
		}
		new AsyncTask<Void, Void, String>() {
			@Override
			protected void onPreExecute() {
				pd.show();
			}

			@Override
			protected String doInBackground(Void... args) {
				// Runs off the main thread. The client is built with the certificate file name
				// "srca.cer" and posts the collected fields to the form's action URL; a null
				// return is handled by showBankPage as a failed load.
				return MyCookieHttpClient.getInstance(BankPayAct.this, "srca.cer").httpsPost(form.attr("action"),
						params, "https://epay.12306.cn/pay/webBusiness");
			}

			@Override
			protected void onPostExecute(String result) {
				pd.dismiss();
				// The action URL is passed on as the base URL, so relative links in the bank page
				// resolve against the bank's address.
				showBankPage(form.attr("action"), result);
			}
		}.execute();
	}

	void showBankPage(String url, String content) {
		if (content == null) {
			showToast("加载失败，请返回再试", MyToast.MyToastType.error);
			finish();
			return;
		}
		if (BankIdCMB.equals(mBankId)) {
			Document doc = Jsoup.parse(content);
			Element clientNo = doc.select("input[name=clientNo]").first();
			Element serialNo = doc.select("input[name=serialNo]").first();
			// If either input is missing, the reply's text is shown in an error toast instead of
			// opening ZhaoshangAct.
			if (clientNo == null || serialNo == null) {
				showToast(doc.text(), MyToast.MyToastType.error);
			} else {
				Intent intent = new Intent(this, ZhaoshangAct.class);
				intent.putExtra("clientNo", clientNo.attr("value"));
				intent.putExtra("serialNo", serialNo.attr("value"));
				startActivity(intent);
			}
			// The screen closes in both cases, so backing out of ZhaoshangAct returns to the
			// caller rather than here.
			finish();
		} else {
			mWebView.loadDataWithBaseURL(url, content, "text/html", "utf-8", null);
		}
	}
}
