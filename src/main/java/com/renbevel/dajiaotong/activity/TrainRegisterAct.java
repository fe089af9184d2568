/*
 * Drives an account registration screen for a train booking service. onCreate binds the form and
 * requests a page whose hidden form token is scraped with a regex, and that reply starts the first
 * verification image download. Leaving the user name field sends an asynchronous availability
 * check. The register button runs local validation and, only if it passes, posts the full form
 * with the stored token. Every network reply comes back through onDataRecv, which dispatches on
 * request type; the progress dialog field is shared by the click handler, the reply handler and
 * onDestroy.
 */
package com.renbevel.dajiaotong.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.custom.view.TopTitle;
import com.renbevel.dajiaotong.model.HttpParamModel;
import com.renbevel.dajiaotong.net.AsyncHttp;
import com.renbevel.dajiaotong.net.CallbackHttp;
import com.renbevel.dajiaotong.net.MyCookieHttpClient;
import com.renbevel.dajiaotong.net.ReqHttp;
import com.renbevel.dajiaotong.net.RespHttp;
import com.renbevel.dajiaotong.utils.Util;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Acts as the click listener for its own buttons and as the HTTP callback, so every request built
 * here reports back to onDataRecv.
 */
public class TrainRegisterAct extends BaseActivity implements CallbackHttp {
	EditText mUserName;
	View mRegNameError, mProcRegName;
	EditText mPasswd, mRePasswd;
	EditText mVoicePass, mReVoicePass;
	EditText mRealName;
	RadioButton mRbMale, mRbFemale;
	EditText mCardNo;
	EditText mMobileNo;
	EditText mMailAddr;
	EditText mEtPassCode;
	TextView mCardType, mPassengerType;
	CheckBox mCheckTerm;

	/**
	 * Progress dialog shown while registration is in flight; it is passed back into
	 * Util.showCustProcDlg so a repeated submit can reuse it, hidden on reply and dismissed in
	 * onDestroy.
	 */
	AlertDialog mProDlg;

	/**
	 * Request codes that let onActivityResult tell which selection screen returned.
	 */
	static final int ReqCodeSelectCardType = 33;
	static final int ReqCodeSelectPassengerType = 34;

	/**
	 * Form token scraped by matchToken from the first reply; it stays null until that reply is
	 * parsed and is sent as the token field of the registration form.
	 */
	String token = null;

	static final String DefCountryCode = "CN";
	/**
	 * Exactly six digits: "123456" matches, while "12345" and "12a456" do not.
	 */
	static final String Reg6Num = "^\\d{6}$";
	/**
	 * Six to thirty letters, digits or underscores, so "abc" fails for length and "ab-cdef" fails
	 * for the hyphen.
	 */
	static final String RegUserName = "^[a-zA-Z0-9_]{6,30}$";
	/**
	 * Fixed values sent in student fields that this screen does not collect.
	 */
	static final int DefSchoolSys = 4;
	static final int DefProvinceCode = 11;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.train_reg_act);

		initCtrlView();

		// Sent once per screen; its reply in onDataRecv also triggers the first verification image
		// download.
		fetchToken();
	}

	void initCtrlView() {
		TopTitle topTitle = (TopTitle) findViewById(R.id.topTitle);
		topTitle.setOnBackListener(this);

		findViewById(R.id.regTitle).requestFocus();

		findViewById(R.id.btnRegister).setOnClickListener(this);
		findViewById(R.id.btnChangeRandom).setOnClickListener(this);
		mUserName = (EditText) findViewById(R.id.regName);
		mProcRegName = findViewById(R.id.procRegName);
		mRegNameError = findViewById(R.id.regNameError);
		// Gaining focus clears any earlier error marker; losing it with a non-empty name shows the
		// spinner and asks the server, whose reply is handled under TrainRegCheck.
		mUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					mRegNameError.setVisibility(View.GONE);
				} else {
					String name = mUserName.getText().toString();
					if (name.length() > 0) {
						mProcRegName.setVisibility(View.VISIBLE);
						checkRegUser(name);
					}
				}

			}
		});

		mPasswd = (EditText) findViewById(R.id.regPasswd);
		mRePasswd = (EditText) findViewById(R.id.regRePasswd);

		mVoicePass = (EditText) findViewById(R.id.regVoicePass);
		mReVoicePass = (EditText) findViewById(R.id.regReVoicePass);

		mRealName = (EditText) findViewById(R.id.realName);
		mRbMale = (RadioButton) findViewById(R.id.rbMale);
		mRbFemale = (RadioButton) findViewById(R.id.rbFemale);

		mCardNo = (EditText) findViewById(R.id.cardNo);
		mMobileNo = (EditText) findViewById(R.id.mobileNo);
		mMailAddr = (EditText) findViewById(R.id.mailAddr);
		mEtPassCode = (EditText) findViewById(R.id.etPassCode);
		findViewById(R.id.selectCardType).setOnClickListener(this);
		findViewById(R.id.selectPassengerType).setOnClickListener(this);

		mCardType = (TextView) findViewById(R.id.txtCardType);
		mPassengerType = (TextView) findViewById(R.id.txtPassengerType);

		mCheckTerm = (CheckBox) findViewById(R.id.gotTerms);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.btnBack:
			finish();
			break;
		case R.id.btnChangeRandom:
			// The spinner stays visible until getPassCode's onPostExecute hides it, whether or not
			// the image loaded.
			findViewById(R.id.procPassCode).setVisibility(View.VISIBLE);
			getPassCode();
			break;
		case R.id.selectCardType:
		{
			// Selection type 1 lists card types; the current label is passed as the initial
			// selection.
			Intent it = new Intent(this, SimpleSelectAct.class);
			it.putExtra("simple_select_type", 1);
			it.putExtra("simple_init_select", mCardType.getText().toString());
			startActivityForResult(it, ReqCodeSelectCardType);
		}
			break;
		case R.id.selectPassengerType:
		{
			Intent it = new Intent(this, SimpleSelectAct.class);
			it.putExtra("simple_select_type", 2);
			it.putExtra("simple_init_select", mPassengerType.getText().toString());
			startActivityForResult(it, ReqCodeSelectPassengerType);
			break;
		}
		case R.id.btnRegister:
		{
			String passCode = mEtPassCode.getText().toString();

			String name = mUserName.getText().toString();
			String passwd = mPasswd.getText().toString();
			String rePasswd = mRePasswd.getText().toString();

			String voicePass = mVoicePass.getText().toString();
			String reVoicePass = mReVoicePass.getText().toString();

			String realName = mRealName.getText().toString();
			String cardNo = mCardNo.getText().toString();
			String mobileNo = mMobileNo.getText().toString();
			String mail = mMailAddr.getText().toString();
			boolean isMale = mRbMale.isChecked();
			// Labels shown on screen are mapped back to the codes the form submits through the
			// paired name and value arrays.
			String cardType = SimpleSelectAct.getValueByName(this,
					mCardType.getText().toString(), R.array.cardTypeName,
					R.array.cardTypeValue);
			String passengerType = SimpleSelectAct.getValueByName(this,
					mPassengerType.getText().toString(), R.array.passengerType,
					R.array.passengerValue);

			boolean acceptTerms = mCheckTerm.isChecked();

			// Validation stops at the first bad field, so nothing is sent until every check
			// passes.
			boolean isOk = this.checkDataFilled(name, passwd, rePasswd,
					voicePass, reVoicePass, realName, cardNo, mobileNo, mail,
					passCode, acceptTerms);

			if (isOk) {
				mProDlg = Util.showCustProcDlg(mProDlg,
						R.string.commit_and_wait, this);

				// Only the short overload is called here; it fills the remaining form fields with
				// defaults.
				doRegister(name, passwd, rePasswd, voicePass, reVoicePass,
						passCode, realName, isMale, DefCountryCode, cardType,
						cardNo, mobileNo, mail, passengerType);
			}
		}

			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case ReqCodeSelectCardType:
			if (resultCode == RESULT_OK) {
				// The selection screen returns the chosen display label, not its code; the code is
				// looked up again at submit time.
				String cardType = data.getStringExtra("simple_selected_ret_value");
				mCardType.setText(cardType);
			}
			break;
		case ReqCodeSelectPassengerType:
			if (resultCode == RESULT_OK) {
				String passType = data.getStringExtra("simple_selected_ret_value");
				mPassengerType.setText(passType);
			}
			break;
		}
	}

	/**
	 * Hides rather than dismisses so the same dialog can be shown again; onDestroy does the final
	 * dismissal.
	 */
	void hideProc() {
		if (mProDlg != null) {
			mProDlg.hide();
		}
	}

	void fetchToken() {
		// The reply arrives as TrainRegToken and carries the form page whose token matchToken
		// extracts.
		ReqHttp reqTrainReg = new ReqHttp(
				"https://dynamic.12306.cn/otsweb/registAction.do?method=init",
				"https://dynamic.12306.cn/otsweb/registAction.do?method=regitNote",
				ReqHttp.ReqType.TrainRegToken,
				1);
		new AsyncHttp(this, reqTrainReg, this).execute();
	}

	void checkRegUser(String userName) {
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		// The reply body is compared with "true" in onDataRecv to decide whether the error marker
		// appears.
		param.add(new BasicNameValuePair("method", "ansycheckUserName"));
		param.add(new BasicNameValuePair("loginUser.user_name", userName));
		ReqHttp reqCheckUser = new ReqHttp(
				"https://dynamic.12306.cn/otsweb/registAction.do",
				"https://dynamic.12306.cn/otsweb/registAction.do?method=init",
				ReqHttp.ReqType.TrainRegCheck,
				4);
		reqCheckUser.setParamNamePair(param);
		new AsyncHttp(this, reqCheckUser, this).execute();
	}

	/**
	 * Compiles the pattern on each call; an empty string does not match, which is why the voice
	 * password needs no separate length check.
	 */
	boolean is6Num(String content) {
		Pattern r = Pattern.compile(Reg6Num);
		Matcher m = r.matcher(content);
		return m.matches();
	}

	boolean isUserNamePattern(String content) {
		Pattern r = Pattern.compile(RegUserName);
		Matcher m = r.matcher(content);
		return m.matches();
	}

	/**
	 * Checks run in form order and the first failure wins, focusing its field and showing a toast.
	 * For example, matching passwords with voice password "12345" stop at is6Num. Returns true
	 * only when every field passes and the terms box is ticked.
	 */
	boolean checkDataFilled(String userName, String passwd, String rePasswd,
			String voicePass, String reVoicePass, String realName,
			String cardNo, String mobileNo, String mail, String passCode,
			boolean acceptTerms) {
		if (userName.length() == 0 || !isUserNamePattern(userName)) {
			mUserName.requestFocus();
			Util.showToast(this, R.string.fill_user_name);
		} else if (passwd.length() == 0) {
			mPasswd.requestFocus();
			Util.showToast(this, R.string.fill_passwd);
		} else if (rePasswd.length() == 0) {
			mRePasswd.requestFocus();
			Util.showToast(this, R.string.fill_repasswd);
		} else if (!passwd.equals(rePasswd)) {
			mRePasswd.requestFocus();
			Util.showToast(this, R.string.passwd_not_same);
		} else if (!is6Num(voicePass)) {
			mVoicePass.requestFocus();
			Util.showToast(this, R.string.fill_voice_pass);
		} else if (reVoicePass.length() == 0) {
			mReVoicePass.requestFocus();
			Util.showToast(this, R.string.fill_revoice_pass);
		} else if (!voicePass.equals(reVoicePass)) {
			mReVoicePass.requestFocus();
			Util.showToast(this, R.string.voicepass_not_same);
		} else if (realName.length() == 0) {
			mRealName.requestFocus();
			Util.showToast(this, R.string.fill_real_name);
		} else if (cardNo.length() == 0) {
			mCardNo.requestFocus();
			Util.showToast(this, R.string.fill_card_no);
		} else if (mobileNo.length() == 0 || !Util.isMobileNo(mobileNo)) {
			mMobileNo.requestFocus();
			Util.showToast(this, R.string.fill_mobile);
		} else if (mail.length() == 0) {
			mMailAddr.requestFocus();
			Util.showToast(this, R.string.fill_mail);
		} else if (!Util.isValidMail(mail)){
			Util.showToast(this, R.string.warning_invalid_mail);
		} else if (passCode.length() == 0){
			mEtPassCode.requestFocus();
			Util.showToast(this, R.string.warning_fill_passcode);
		} else if (!acceptTerms) {
			mCheckTerm.requestFocus();
			Util.showToast(this, R.string.warning_accept_term);
		} else {
			return true;
		}
		return false;
	}

	/**
	 * Adapts the fields this screen collects to the full form. Question, answer, birth date,
	 * phone, address and the student details are sent empty, while province and school system take
	 * the class defaults. The verification code goes in as randCode and the real name as
	 * loginUser.name.
	 */
	void doRegister(String name, String passwd, String rePasswd,
			String voicePass, String reVoicePass, String passCode,
			String realName, boolean isMale, String countryCode,
			String cardType, String cardNo, String phoneNo, String mailAddr,
			String passengerType) {
		// password fields are masked in the log
		Util.Debug("doRegister " + name + "-***-***-***-***-" + passCode + "-"
				+ realName + "-" + isMale + "-" + countryCode + "-" + cardType
				+ "-" + cardNo + "-" + phoneNo + "--" + passengerType + "-"
				+ mailAddr + "-" + passengerType);
		doRegister(name, passwd, rePasswd, voicePass, reVoicePass, "", "", "",
				passCode, realName, isMale, "", countryCode, cardType, cardNo,
				phoneNo, "", mailAddr, "", "", passengerType, DefProvinceCode,
				"", "", "", "", "", DefSchoolSys, "", "", "", "", "", "");
	}

	/**
	 * Builds one name/value pair per server form field in a fixed order, dumps them to a file,
	 * then sends them asynchronously; the reply is handled under TrainRegRegist.
	 */
	void doRegister(String name, String passwd, String rePasswd,
			String voicePass, String reVoice, String question,
			String passQuest, String answer, String randCode, String loginName,
			boolean isMale, String born, String countryCode, String cardType,
			String cardNum, String mobile, String phone, String mail,
			String address, String postal, String passengerType,
			int proviceCode, String schoolCode, String schoolName, String dep,
			String schoolClass, String studentNo, int schoolSys,
			String year, String preCardNo, String preFromName,
			String preFromCode, String preToName, String preToCode) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Token from matchToken; until the first reply has been parsed, this value is still null.
		params.add(new BasicNameValuePair("org.apache.struts.taglib.html.TOKEN",
				token));
		params.add(new BasicNameValuePair("loginUser.user_name", name));
		params.add(new BasicNameValuePair("user.password", passwd));
		params.add(new BasicNameValuePair("confirmPassWord", rePasswd));
		params.add(new BasicNameValuePair("user.IVR_passwd", voicePass));
		params.add(new BasicNameValuePair("confirmIvr_pwd", reVoice));
		params.add(new BasicNameValuePair("user.pwd_question", question));
		params.add(new BasicNameValuePair("otherpasswordQuestion", passQuest));
		params.add(new BasicNameValuePair("user.pwd_answer", answer));
		params.add(new BasicNameValuePair("randCode", randCode));
		params.add(new BasicNameValuePair("loginUser.name", loginName));
		// The form takes one-letter sex codes: M when the male button is checked, F otherwise.
		params.add(new BasicNameValuePair("user.sex_code", isMale ? "M" : "F"));
		params.add(new BasicNameValuePair("user.born_date", born));
		params.add(new BasicNameValuePair("user.country_code", countryCode));
		params.add(new BasicNameValuePair("loginUser.id_type_code", cardType));
		params.add(new BasicNameValuePair("loginUser.id_no", cardNum));
		params.add(new BasicNameValuePair("user.mobile_no", mobile));
		params.add(new BasicNameValuePair("user.phone_no", phone));
		params.add(new BasicNameValuePair("user.email", mail));
		params.add(new BasicNameValuePair("user.address", address));
		params.add(new BasicNameValuePair("user.postalcode", postal));
		params.add(new BasicNameValuePair("passenger_type", passengerType));

		// Integer fields go through String.valueOf because every pair holds text.
		params.add(new BasicNameValuePair("studentInfo.province_code",
				String.valueOf(proviceCode)));
		params.add(new BasicNameValuePair("studentInfo.school_code", schoolCode));
		params.add(new BasicNameValuePair("studentInfo.school_name", schoolName));
		params.add(new BasicNameValuePair("studentInfo.department", dep));
		params.add(new BasicNameValuePair("studentInfo.school_class",
				schoolClass));
		params.add(new BasicNameValuePair("studentInfo.student_no", studentNo));
		params.add(new BasicNameValuePair("studentInfo.school_system",
				String.valueOf(schoolSys)));
		params.add(new BasicNameValuePair("studentInfo.enter_year", year));
		params.add(new BasicNameValuePair("studentInfo.preference_card_no",
				preCardNo));
		params.add(new BasicNameValuePair("studentInfo.preference_from_station_name",
				preFromName));
		params.add(new BasicNameValuePair("studentInfo.preference_from_station_code",
				preFromCode));
		params.add(new BasicNameValuePair("studentInfo.preference_to_station_name",
				preToName));
		params.add(new BasicNameValuePair("studentInfo.preference_to_station_code",
				preToCode));

		// Appends to reg.txt in the app's private files directory, so each attempt adds more
		// lines.
		Util.write2File(dumpPath("reg.txt"), "regParam: ", true);
		// Names are lowercased before matching, so confirmPassWord, user.IVR_passwd,
		// confirmIvr_pwd and also user.pwd_question are written as "***". Fields such as
		// user.email keep their value.
		for (NameValuePair pair : params) {
			// keep password fields out of the dump file
			String value = pair.getName().toLowerCase().matches(".*(password|passwd|pwd).*")
					? "***" : pair.getValue();
			Util.write2File(dumpPath("reg.txt"), pair.getName() + "-"
					+ value, true);
		}
		ReqHttp reqTrainRegist = new ReqHttp(
				"https://dynamic.12306.cn/otsweb/registAction.do?method=regist",
				"https://dynamic.12306.cn/otsweb/registAction.do?method=init",
				ReqHttp.ReqType.TrainRegRegist,
				4);
		reqTrainRegist.setParamNamePair(params);
		new AsyncHttp(this, reqTrainRegist, this).execute();
	}

	/**
	 * Finds the first hidden token input and slices its value by hand instead of reading the
	 * capture group. lastIndexOf locates value=" and adding 7, its length, lands on the first
	 * character of the value; the text up to the next quote becomes the token. Without a match,
	 * the token keeps its previous value.
	 */
	void matchToken(String content) {
		Pattern regex = Pattern.compile(MatchString, Pattern.DOTALL);
		Matcher match = regex.matcher(content);
		if (match.find()) {
			String result = match.group();
			int index = result.lastIndexOf("value=\"");
			if (index != -1) {
				result = result.substring(index + 7, result.length());
				token = result.substring(0, result.indexOf("\""));
			}
		} else {
			Util.Debug("token not find");
		}

	}

	/**
	 * Returns the text inside the first var message = "..." assignment, or null when the page has
	 * none. The prefix var message = " is 15 characters, so substring(15) starts at the message.
	 * For var message = "" the result is an empty string, which onDataRecv treats as success.
	 */
	String parseRegisterResult(String content) {
		String err = null;

		Pattern regex = Pattern.compile(MatchResult, Pattern.DOTALL);
		Matcher match = regex.matcher(content);
		if (match.find()) {
			String result = match.group();
			// var message = "bbb"
			result = result.substring(15, result.length());
			err = result.substring(0, result.indexOf("\""));
		}
		return err;
	}

	/**
	 * Callers compile these with DOTALL and use only the whole match; the lazy group makes each
	 * match end at the first closing quote.
	 */
	final String MatchString = "name=\"org.apache.struts.taglib.html.TOKEN\" value=\"(.*?)\"";
	final String MatchResult = "var message = \"(.*?)\"";

	@Override
	public void onDataRecv(RespHttp obj) {
		// Replies are told apart only by the request type given when each ReqHttp was built.
		switch (obj.getReqType()) {
		case TrainRegToken:
			matchToken(obj.getContent());
			// The first verification image is requested only after the token page reply has been
			// processed.
			getPassCode();
			break;
		case TrainRegCheck:
			mProcRegName.setVisibility(View.GONE);
			// The body is trimmed and compared to "true"; any other reply, including an error
			// page, shows the error marker.
			if (!"true".equals(obj.getContent().trim())) {
				mRegNameError.setVisibility(View.VISIBLE);
			}
			break;
		case TrainRegRegist:
			hideProc();
			// The raw reply is written to register.txt in the files directory before it is parsed.
			Util.write2File(dumpPath("register.txt"), obj.getContent());
			String err = parseRegisterResult(obj.getContent());
			Util.Debug("[ " + err + "]");
			// Success needs a message that was found and is empty. A missing message (null) or any
			// non-empty text goes to the failure dialog, which appends err to the failure label.
			if (err != null && err.length() == 0) {
				Util.showTipDlg(this, R.string.oper_tips, R.string.register_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int i) {
						// RESULT_OK tells the starting activity that an account was created, and
						// the screen closes once the user confirms.
						TrainRegisterAct.this.setResult(RESULT_OK);
						finish();
					}
				});
			} else {
				// 注册失败:
				Util.showTipDlg(this, R.string.oper_tips, "注册失败:" + err, null);
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Final dismissal of the reused dialog, so it does not outlive the activity's window.
		super.onDestroy();

		if (mProDlg != null) {
			mProDlg.dismiss();
		}
	}

	/**
	 * Resolves a dump file name inside the app's private files directory.
	 */
	private String dumpPath(String fileName) {
		return new File(getFilesDir(), fileName).getPath();
	}

	/**
	 * Downloads the verification image on a background thread and shows it on the UI thread. Any
	 * exception leaves the bitmap null, and a null bitmap is replaced by a bundled placeholder
	 * image.
	 */
	private void getPassCode() {
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				Bitmap bitmap = null;

				List<HttpParamModel> urlParam = new ArrayList<HttpParamModel>();
				// A fresh Math.random value goes into the rand parameter on every call, so
				// repeated requests for a new image differ.
				final String rand = String.valueOf(Math.random());
				urlParam.add(new HttpParamModel("rand", "rrand" + "&" + rand));
				try {
					// Uses the cookie client built with the bundled srca.cer certificate, passing
					// the same registration init page that the other requests here use.
					InputStream iStr = MyCookieHttpClient.getInstance(
							TrainRegisterAct.this,
							"srca.cer").httpGet("https://dynamic.12306.cn/otsweb/passCodeAction.do", urlParam,
							"https://dynamic.12306.cn/otsweb/registAction.do?method=init");
					bitmap = BitmapFactory.decodeStream(iStr);
				} catch (Exception e) {
					e.printStackTrace();
				}

				return bitmap;
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				super.onPostExecute(result);
				// INVISIBLE, unlike GONE, keeps the spinner's space in the layout.
				findViewById(R.id.procPassCode).setVisibility(View.INVISIBLE);

				ImageView iv = (ImageView) findViewById(R.id.imagePassCode);
				if (result != null) {
					iv.setImageBitmap(result);
				} else {
					iv.setImageResource(R.drawable.temp_pass_code);
				}
			}
		}.execute();
	}

}
