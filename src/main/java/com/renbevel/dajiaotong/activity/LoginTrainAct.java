/*
 * Drives a two-step login against a remote ticketing site: it loads a captcha image, then requests
 * a login token, then posts the form. A commit tap runs checkValidData, then fetchRandomCode;
 * onDataRecv receives both replies and chains the TrainN2 token into postLogin, then hands the
 * TrainN3 reply to afterLogin. The progress dialog stays up across both requests and is hidden
 * only on the final reply or on an empty response. Saved credentials in SPUtil fill the form when
 * "remember" is on.
 */
package com.renbevel.dajiaotong.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.app.MyApp;
import com.renbevel.dajiaotong.custom.view.TopTitle;
import com.renbevel.dajiaotong.net.AsyncHttp;
import com.renbevel.dajiaotong.net.CallbackHttp;
import com.renbevel.dajiaotong.net.MyCookieHttpClient;
import com.renbevel.dajiaotong.net.ReqHttp;
import com.renbevel.dajiaotong.net.RespHttp;
import com.renbevel.dajiaotong.utils.SPUtil;
import com.renbevel.dajiaotong.utils.Util;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LoginTrainAct extends BaseActivity implements View.OnClickListener,
		CallbackHttp {
	/**
	 * Request code for the registration screen; onActivityResult only calls super, so the result
	 * is not used.
	 */
	static final int ReqCodeRegister = 23;
	private EditText et_user_name, et_user_psw, et_auth_code;
	private ImageView iv_auth_code;
	CheckBox mIsRemember;

	private View mProIcon;
	private ProgressDialog pd;
	/**
	 * Kept across calls so showProcDlg can pass the existing dialog back to Util.showCustProcDlg,
	 * and onDestroy can dismiss it.
	 */
	AlertDialog mProcDialog;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login_train_activity);
		ininCtrlView();
	}

	private void ininCtrlView() {
		pd = new ProgressDialog(this);
		TopTitle topTitle = (TopTitle) findViewById(R.id.topTitle);
		topTitle.setOnBackListener(this);
		findViewById(R.id.btn_register).setOnClickListener(this);
		findViewById(R.id.tv_forget_psw).setOnClickListener(this);
		findViewById(R.id.btnChangeRandom).setOnClickListener(this);
		findViewById(R.id.tv_commit).setOnClickListener(this);
		mIsRemember = (CheckBox) findViewById(R.id.checkRemember);
		// The checkbox is set from the stored flag before its listener is attached, so restoring
		// it does not trigger a save or clear.
		mIsRemember.setChecked(SPUtil.isRemberLogin(this));
		mIsRemember.setOnCheckedChangeListener(rememberListener);

		et_user_name = (EditText) findViewById(R.id.et_user_name);
		et_user_psw = (EditText) findViewById(R.id.et_user_psw);
		et_auth_code = (EditText) findViewById(R.id.etPassCode);
		iv_auth_code = (ImageView) findViewById(R.id.imagePassCode);
		mProIcon = findViewById(R.id.procPassCode);
		// The captcha fetch starts right away, while the spinner from the layout is visible, so
		// the image is usually loading before the user reaches that field.
		getAuthCode();
		if (SPUtil.isRemberLogin(this)) {
			et_user_name.setText(SPUtil.getLoginName(this));
			et_user_psw.setText(SPUtil.getLoginPwd(this));
		} else {
			et_user_name.setText("");
			et_user_psw.setText("");
		}
	}

	/**
	 * false shows the spinner while a new image loads; true hides it and shows the bitmap, which
	 * is null when the download failed.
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
		switch (v.getId()) {
		case R.id.tv_commit:
			// The dialog opens only after the fields pass validation; it is closed later in
			// onDataRecv.
			if (checkValidData()) {
				showProcDlg(R.string.commit_and_wait);
				fetchRandomCode();
			}
			break;
		case R.id.btnBack:
			finish();
			break;
		case R.id.btn_register:
			Intent intent = new Intent(this, TrainRegisterAct.class);
			startActivityForResult(intent, ReqCodeRegister);
			break;
		case R.id.tv_forget_psw:
			startActivity(new Intent(this, TrainFindPasswdAct.class));
			break;
		case R.id.btnChangeRandom:
			// The spinner is shown before the reload so the old image is not mistaken for the new
			// one.
			showPassCode(false, null);
			getAuthCode();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void getAuthCode() {
		// The download runs off the UI thread; any exception is only printed and yields a null
		// bitmap, which onPostExecute still passes to showPassCode.
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				String url_auth_code = "https://dynamic.12306.cn/otsweb/passCodeAction.do?rand=sjrand";
				Bitmap icon = null;
				try {
					InputStream httpGetImputStream = MyCookieHttpClient
							.getInstance(LoginTrainAct.this, "srca.cer")
							.httpGet(url_auth_code, null, null);
					icon = BitmapFactory.decodeStream(httpGetImputStream);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return icon;
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				super.onPostExecute(result);
				showPassCode(true, result);

			}

		}.execute();
	}

	void showProcDlg(int resId) {
		mProcDialog = Util.showCustProcDlg(mProcDialog, resId, this);
	}

	/**
	 * hide rather than dismiss keeps the dialog instance for the next showProcDlg call.
	 */
	void hideProcDlg() {
		if (mProcDialog != null) {
			mProcDialog.hide();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mProcDialog != null) {
			mProcDialog.dismiss();
		}
	}

	void doLogin() {
		showProcDlg(R.string.commit_and_wait);
	}

	void toTicketFrontPage() {
		Intent intent = new Intent(this, BookTrainTicketFrontAct.class);
		// 从"我的"的火车票订单进来时，登录后到订单
		if (getIntent().hasExtra(TrainOrderCompleteAct.BundleKeyIsCompleteOrder)) {
			intent = new Intent(this, TrainOrderCompleteAct.class);
			intent.putExtra(TrainOrderCompleteAct.BundleKeyIsCompleteOrder,
					getIntent().getBooleanExtra(TrainOrderCompleteAct.BundleKeyIsCompleteOrder, false));
		}
		startActivity(intent);
		// Finishing removes the login screen so back does not return to it.
		finish();
	}

	CompoundButton.OnCheckedChangeListener rememberListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				SPUtil.saveRemberLoginInfo(LoginTrainAct.this, true);
			} else {
				// Unchecking clears the stored login data, so fields are left empty the next time
				// the screen opens.
				SPUtil.clearLoginInfo(LoginTrainAct.this);
			}
		}
	};

	/**
	 * Fields are checked in order (name, password, captcha) after trimming; only the first empty
	 * one gets focus and a toast, and true means all three are non-empty.
	 */
	boolean checkValidData() {
		boolean ret = false;

		String userName = et_user_name.getText().toString().trim();
		String passwd = et_user_psw.getText().toString().trim();
		String authCode = et_auth_code.getText().toString().trim();
		if (userName.length() == 0) {
			et_user_name.requestFocus();
			Util.showToast(this, R.string.warning_login_name);
		} else if (passwd.length() == 0) {
			et_user_psw.requestFocus();
			Util.showToast(this, R.string.warning_login_pwd);
		} else if (authCode.length() == 0) {
			et_auth_code.requestFocus();
			Util.showToast(this, R.string.warning_fill_passcode);
		} else {
			ret = true;
		}
		return ret;
	}

	// Requests the loginRand token that the login form has to carry.
	void fetchRandomCode() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("method", "loginAysnSuggest"));
		final String referer = "https://dynamic.12306.cn/otsweb/loginAction.do?method=init";
		final String url = "https://dynamic.12306.cn/otsweb/loginAction.do";
		ReqHttp req = new ReqHttp(url, referer,ReqHttp.ReqType.TrainN2,
				4);
		req.setParamNamePair(params);
		(new AsyncHttp(this, req, this)).execute();
	}

	void postLogin(String randomCode) {
		String userName = et_user_name.getText().toString().trim();
		String passwd = et_user_psw.getText().toString().trim();
		String authCode = et_auth_code.getText().toString().trim();
		// The password is left out of the debug line.
		Util.Debug("postLogin " + userName + "-"+authCode+"-"+randomCode);
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		form.add(new BasicNameValuePair("method", "login"));
		form.add(new BasicNameValuePair("loginUser.user_name", userName));
		form.add(new BasicNameValuePair("user.password", passwd));
		form.add(new BasicNameValuePair("randCode", authCode));
		form.add(new BasicNameValuePair("loginRand", randomCode));
		form.add(new BasicNameValuePair("refundLogin", "N"));
		form.add(new BasicNameValuePair("refundFlag", "Y"));
		form.add(new BasicNameValuePair("nameErrorFocus", ""));
		form.add(new BasicNameValuePair("passwordErrorFocus", ""));
		form.add(new BasicNameValuePair("randErrorFocus", ""));

		final String referer_login = "https://dynamic.12306.cn/otsweb/loginAction.do?method=init";
		final String url = "https://dynamic.12306.cn/otsweb/loginAction.do";

		ReqHttp req = new ReqHttp(url, referer_login,ReqHttp.ReqType.TrainN3,
				4);
		req.setParamNamePair(form);
		// Name and password ride along on the request in this order, because onDataRecv reads them
		// back by index 0 and 1 for afterLogin.
		List<String> extraParam = new ArrayList<String>();
		extraParam.add(userName);
		extraParam.add(passwd);
		req.setExtra2(extraParam);
		(new AsyncHttp(this, req, this)).execute();
	}

	/**
	 * Success is judged only by the page containing "var hello"; the name is the text between the
	 * first and last single quote of the match, e.g. "var hello = 'abc';" gives "abc". Credentials
	 * are saved only when remember is on, and a failure shows a toast and loads a fresh captcha,
	 * since a used code cannot be resent.
	 */
	void afterLogin(String content, String userName, String passwd) {
		if (content.contains("var hello")) {
			Pattern p = Pattern.compile("var hello(.*);");
			Matcher m = p.matcher(content);
			if (m.find()) {
				String user_name_str = m.group();
				user_name_str = user_name_str.substring(
						user_name_str.indexOf("'") + 1,
						user_name_str.lastIndexOf("'"));
				MyApp.getInstance().setUserName(user_name_str);
			}
			toTicketFrontPage();
			if (SPUtil.isRemberLogin(this)) {
				SPUtil.saveLoginInfo(this, userName, passwd);
			}
		} else {
			Util.showToast(this, R.string.warning_login_fail);
			getAuthCode();
		}

	}

	@Override
	public void onDataRecv(RespHttp response) {
		// A null body ends either step: the dialog is hidden and the login chain stops.
		if (response.getContent() == null) {
			hideProcDlg();
			Util.showToast(this, R.string.load_data_error);
			return;
		}
		switch (response.getReqType()) {
		case TrainN2:
			// The dialog stays open here because the chain goes on with the login post using the
			// token from the JSON reply.
			JSONObject object = JSONObject.parseObject(response.getContent());
			String loginRand = object.getString("loginRand");
			postLogin(loginRand);
			break;
		case TrainN3:
			// This is the end of the chain, so the dialog is closed before the page content is
			// judged.
			hideProcDlg();
			List<String> extraParams = response.getExtra2();
			afterLogin(response.getContent(), extraParams.get(0), extraParams.get(1));
			break;
		default:
			break;
		}
	}
}
