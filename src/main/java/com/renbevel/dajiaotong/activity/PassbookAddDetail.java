/*
 * Collects the account, the password and, when the corp needs one, an image verification code for
 * one airline's frequent-flyer card, then posts them to add the card. initData reads the corp name
 * and code flag from the launching intent. initAirCorpType maps the corp to a card type id and an
 * airline id, and both the code-image request and the add request send these ids. The code image
 * is fetched at start when needed and fetched again after each failed add. A successful add sets
 * RESULT_OK and finishes, and the list screen then closes as well.
 */
package com.renbevel.dajiaotong.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.app.MyApp;
import com.renbevel.dajiaotong.custom.view.TitleView;
import com.renbevel.dajiaotong.net.DJTApiConst;
import com.renbevel.dajiaotong.net.LoopJClient;
import com.renbevel.dajiaotong.utils.JsonNet;
import com.renbevel.dajiaotong.utils.Util;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 常旅客卡详细信息输入界面
 * 
 * 包括从输入民航信息和服务端交互
 * 
 */
public class PassbookAddDetail extends Activity {

	/**
	 * Extra keys the list screen fills when it starts this activity.
	 */
	public static final String BundleKey_CorpName = "corp_name";
	public static final String BundleKey_NeedCode = "need_passcode";

	/**
	 * mCardTypeId and mAirCorpId stay null when the corp type is not matched.
	 */
	String mCardTypeId = null;
	String mAirCorpId = null;
	String mUserId = null;
	String mCorpId;// 航空公司Name
	/**
	 * This is -1 for an unknown corp, and the add button checks it before sending.
	 */
	int airCorpType;// corp转换后的type
	boolean mIsNeedPasscode = false;
	String mWuId = null;

	EditText mAccount, mPasswd, etAuthCode;
	ImageView mImgPasscode;
	View mProcIcon, btnPassCode;

	ProgressDialog proDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_passbook_add_detail);
		// 读取航空公司和是否需要验证码
		initData();
		// initData must run first, because initView reads mIsNeedPasscode to show or hide the code
		// part.
		initView();

		// getPassCode sends mUserId, so it must be set before that call.
		mUserId = MyApp.getInstance().getPassbookUserId();

		if (mIsNeedPasscode)
			getPassCode();
	}

	void initData() {
		// Both extras are read from the launching intent's bundle.
		Bundle data = getIntent().getExtras();
		mCorpId = data.getString(BundleKey_CorpName);
		mIsNeedPasscode = data.getBoolean(BundleKey_NeedCode, false);

		airCorpType = DJTApiConst.matchCorpName(mCorpId);

		initAirCorpType(airCorpType);
	}

	/**
	 * 
	 * @param corpType
	 *            PassCardType
	 */

	void initAirCorpType(int corpType) {
		// 获取卡类型和航空公司编号
		switch (corpType) {
		// Each known corp index gets a fixed pair; for example, type 0 gives logintype "6" and
		// code "4", while the default case leaves both null.
		case 0:
			mCardTypeId = "6";
			mAirCorpId = "4";
			break;

		case 1:
			mCardTypeId = "1";
			mAirCorpId = "1";
			break;

		case 2:
			mCardTypeId = "4";
			mAirCorpId = "2";
			break;

		case 3:
			mCardTypeId = "5";
			mAirCorpId = "3";
			break;

		default:
			break;
		}

	}

	void initView() {

		View partAuthCode = findViewById(R.id.partAuthCode);
		// The code input, code image and refresh button show only when the corp needs a code.
		partAuthCode.setVisibility(mIsNeedPasscode ? View.VISIBLE : View.GONE);

		etAuthCode = (EditText) findViewById(R.id.etPassCode);
		mImgPasscode = (ImageView) findViewById(R.id.imagePassCode);
		mProcIcon = findViewById(R.id.procPassCode);
		btnPassCode = findViewById(R.id.btnChangeRandom);
		btnPassCode.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				getPassCode();
			}
		});

		// 设置左右按钮的接口实现
		TitleView title = (TitleView) findViewById(R.id.titleView);
		title.setOnBackListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		title.setOnRightListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		mAccount = (EditText) findViewById(R.id.cardAccount);
		mPasswd = (EditText) findViewById(R.id.cardPasswd);

		findViewById(R.id.btnAdd).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String account = mAccount.getText().toString();
				String passwd = mPasswd.getText().toString();
				// Only the verification code is trimmed; the account and password are sent as
				// typed.
				String verifyCode = etAuthCode.getText().toString().trim();

				if (!checkValidate(account, passwd, verifyCode))
					return;

				// An unknown corp shows a toast instead of sending.
				if (airCorpType != -1)
					addPassCard(account, passwd, mIsNeedPasscode, verifyCode);
				else
					Util.showToast(PassbookAddDetail.this, "暂时不支持该航空公司");
			}
		});

	}

	/**
	 * 请求验证码的网络请求对象。
	 */
	String[] allowedContentTypes = new String[] { "image/jpeg",
			"image/png; Charset=utf-8" };
	/**
	 * Fetches the code image and accepts only the two listed content types; responses of other
	 * types reach onFailure.
	 */
	BinaryHttpResponseHandler callbackPasscode = new BinaryHttpResponseHandler(
			allowedContentTypes) {

		@Override
		public void onStart() {
			super.onStart();
			// While loading, the spinner takes the refresh button's place, so no second fetch can
			// start until this one ends.
			mProcIcon.setVisibility(View.VISIBLE);
			btnPassCode.setVisibility(View.GONE);
		}

		@Override
		public void onFailure(Throwable error, byte[] responseBody) {
			super.onFailure(error, responseBody);
			Util.Debug("onFailure [" + error.getMessage() + "]");
			mProcIcon.setVisibility(View.GONE);
			btnPassCode.setVisibility(View.VISIBLE);
		}

		@Override
		public void onSuccess(byte[] bitmapdata) {
			mProcIcon.setVisibility(View.GONE);
			btnPassCode.setVisibility(View.VISIBLE);
			// If the bytes are not a decodable image, decodeByteArray returns null and the image
			// view is cleared.
			Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapdata, 0,
					bitmapdata.length);
			mImgPasscode.setImageBitmap(bitmap);
		}
	};

	/***************************************************************************
	 * 从服务端获取验证码信息
	 */
	void getPassCode() {
		List<NameValuePair> paramPair = new ArrayList<NameValuePair>();
		paramPair.add(new BasicNameValuePair("apiid", "2"));
		paramPair.add(new BasicNameValuePair("code", mAirCorpId));
		paramPair.add(new BasicNameValuePair("userid", mUserId));

		// The signature is built from apiid, code and userid, so it is added after them.
		paramPair.add(JsonNet.getSignatureParam(paramPair));

		RequestParams params = LoopJClient.fromNameValuePair(paramPair);
		LoopJClient.postRaw("https://ffp.feeyo.com/spider/interface/webcode.php",
				params, callbackPasscode);

	}

	/**
	 * 调用后台接口添加常旅客卡
	 */
	void addPassCard(String userName, String passwd, boolean isVcode,
			String vCode) {

		List<NameValuePair> paramPair = new ArrayList<NameValuePair>();
		paramPair.add(new BasicNameValuePair("userid", mUserId));
		paramPair.add(new BasicNameValuePair("apiid", "2"));
		paramPair.add(new BasicNameValuePair("isvcode", isVcode ? "1" : "0"));
		// vcode is always sent, with an empty value when no code is needed.
		if (isVcode) {
			paramPair.add(new BasicNameValuePair("vcode", vCode));
		} else {
			paramPair.add(new BasicNameValuePair("vcode", ""));
		}

		paramPair.add(new BasicNameValuePair("code", mAirCorpId));
		paramPair.add(new BasicNameValuePair("username", userName));
		paramPair.add(new BasicNameValuePair("password", passwd));
		// logintype carries the card type id chosen in initAirCorpType.
		paramPair.add(new BasicNameValuePair("logintype", mCardTypeId));
		paramPair.add(JsonNet.getSignatureParam(paramPair));

		RequestParams params = LoopJClient.fromNameValuePair(paramPair);
		LoopJClient.postRaw("https://ffp.feeyo.com/ext_interface/useradd.php", params,
				passcardCallbak);

	}

	/**
	 * onStart opens the progress dialog, and both outcomes close it, either directly or through
	 * handleInvokeFail.
	 */
	AsyncHttpResponseHandler passcardCallbak = new AsyncHttpResponseHandler() {

		public void onStart() {
			super.onStart();
			showProcDialog("添加常旅客卡", "正在添加常旅客卡...");
		}

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			handleInvokeFail("添加常旅客卡失败");
			Util.Debug("fail [" + error.getMessage() + "][" + content + "]");
		}

		@Override
		public void onSuccess(int statusCode, String content) {
			super.onSuccess(statusCode, content);

			// The dialog is hidden before parsing, so it closes on both the success and error
			// branches.
			hideProcDialog();
			// 解析json对象
			JSONObject json = JSONObject.parseObject(content);
			String status = json.getString("status");
			if ("success".equals(status)) {
				String dataInfo = json.getString("data");
				Util.showToast(PassbookAddDetail.this, "添加常旅客卡成功!");
				// This result tells PassbookAddActivity to close too.
				setResult(RESULT_OK);
				finish();

			} else { // 直接显示错误信息
				String errCode = json.getString("error_code");
				String errInfo = json.getString("error");
				// The message shows the error text in brackets, for example "添加失败[text]";
				// handleInvokeFail then reloads the code image if one is needed.
				handleInvokeFail("添加失败[" + errInfo + "]");
			}
		}
	};

	/**
	 * 客户填写信息工作检查
	 * 
	 * @return true->填写数据合法
	 */
	boolean checkValidate(String account, String passwd, String verifyCode) {
		// Fields are checked in order (account, password, then code). The first empty one gets
		// focus and the rest are not checked; only an empty code also shows a toast.
		boolean isValid = false;

		if (account.length() == 0)
			mAccount.requestFocus();
		else if (passwd.length() == 0)
			mPasswd.requestFocus();
		else if (mIsNeedPasscode && verifyCode.length() == 0) {
			Util.showToast(this, R.string.warning_fill_passcode);
			etAuthCode.requestFocus();
		} else {
			isValid = true;
		}

		return isValid;
	}

	/**
	 * One dialog is created on first use and reused afterwards, with its title and message
	 * replaced on each call.
	 */
	void showProcDialog(String title, String message) {
		if (proDialog == null)
			proDialog = new ProgressDialog(this);

		proDialog.setTitle(title);
		proDialog.setMessage(message);

		proDialog.show();
	}

	void hideProcDialog() {
		// hide keeps the dialog for reuse; onDestroy dismisses it.
		if (proDialog != null)
			proDialog.hide();
	}

	void handleInvokeFail(String errMsg) {
		hideProcDialog();
		Util.showToast(PassbookAddDetail.this, errMsg);

		// A code-required corp gets a fresh code image after each failure.
		if (mIsNeedPasscode)
			getPassCode();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here stops the dialog from outliving the activity's window.
		if (proDialog != null)
			proDialog.dismiss();
	}

}
