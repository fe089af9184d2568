/*
 * Runs the add-or-edit screen for one train passenger, talking to the 12306 passenger service as a
 * chain of asynchronous HTTP requests. Each flow starts with fetchToken, which reads a Struts form
 * token. onDataRecv switches on the reply's request type and action code to send the next request:
 * in edit mode it loads the details, in modify it reloads and then posts the changes, and in add
 * it saves. The fields token, tokenP2, passengerInfo, isAddType and position carry state between
 * these callbacks. A successful commit ends through listenerOk, which returns the passenger to the
 * caller.
 */
package com.renbevel.dajiaotong.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.custom.view.TopTitle;
import com.renbevel.dajiaotong.model.TrainPassengerInfo;
import com.renbevel.dajiaotong.net.AsyncHttp;
import com.renbevel.dajiaotong.net.CallbackHttp;
import com.renbevel.dajiaotong.net.ReqHttp;
import com.renbevel.dajiaotong.net.RespHttp;
import com.renbevel.dajiaotong.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class TrainPassengerActivity extends BaseActivity implements CallbackHttp {
	
	/**
	 * Extras the caller puts in the start intent. The index and passenger are read only when the
	 * add flag is false.
	 */
	public static final String BundleKeyPassenger = "passenger_info";
	public static final String BundleKeyIndex = "position";
	public static final String BundleKeyIsAdd = "is_add_type";
	
	/**
	 * Keys of the result intent built in listenerOk.
	 */
	public static final String ResultPassengerInfo = "passengerInfo";
	public static final String ResultIsAddMode = "is_add_mode";
	public static final String ResultPosition = "position";
	
	/**
	 * Defaults to add mode, so a start with no extras shows an empty form and loads nothing from
	 * the network.
	 */
	private boolean isAddType = true;

	/**
	 * In edit mode this is the passenger from the intent, and parseLoadPassengerHtml fills in its
	 * server-side old values. After a successful commit it holds the new values and is returned to
	 * the caller.
	 */
	private TrainPassengerInfo passengerInfo;
	private int position;
	
	/**
	 * Tell the two SimpleSelectAct pickers apart in onActivityResult.
	 */
	static final int ReqCodeSelectCardType = 33;
	static final int ReqCodeSelectPassengerType = 34;
	
	EditText mRealName;
	RadioButton mRbMale, mRbFemale;
	TextView mCardType;
	EditText mCardNo;
	TextView mPassengerType;
	EditText mMobileNo;
	EditText mMailAddr;
	
	AlertDialog mProcDlg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.train_passenger_act);
		
		// Must run before initIntentData, because showContent and the later form fill use the
		// views found in initView.
		initView();
		initIntentData();
	}
	
	private void initView() {
		TopTitle topTitle = (TopTitle) findViewById(R.id.topTitle);
		topTitle.setOnBackListener(this);

		mRealName = (EditText) findViewById(R.id.realName);
		mRbMale = (RadioButton) findViewById(R.id.rbMale);
		mRbFemale = (RadioButton) findViewById(R.id.rbFemale);
		mCardType = (TextView) findViewById(R.id.txtCardType);
		mCardNo = (EditText) findViewById(R.id.cardNo);
		mPassengerType = (TextView) findViewById(R.id.txtPassengerType);
		mMobileNo = (EditText) findViewById(R.id.mobileNo);
		mMailAddr = (EditText) findViewById(R.id.mailAddr);
		
		// The activity itself handles these clicks, and onClick dispatches on the view id.
		findViewById(R.id.selectCardType).setOnClickListener(this);
		findViewById(R.id.selectPassengerType).setOnClickListener(this);
		
		findViewById(R.id.btnSave).setOnClickListener(this);
	}
	
	private void initIntentData() {
		Bundle data = getIntent().getExtras();
		if (data != null) {
			isAddType = data.getBoolean(BundleKeyIsAdd, true);
			if (isAddType == false) {
				position = data.getInt(BundleKeyIndex);
				passengerInfo = (TrainPassengerInfo) data.getSerializable(BundleKeyPassenger);
			}
		}
		
		// Edit mode hides the form behind the progress view until the load reply fills it.
		if (isAddType == false) {
			showContent(false);
			fetchToken(ActionLoadInfo, null);
		}
	}
	
	/**
	 * Shows either the form or the progress view, never both.
	 */
	private void showContent(boolean showContent) {
		findViewById(R.id.partContent).setVisibility(showContent ? View.VISIBLE : View.GONE);
		findViewById(R.id.progress).setVisibility(
				!showContent ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Card type and passenger type codes become display names through the paired name and value
	 * arrays. The save button reverses this with getValueByName.
	 */
	private void updatePassengerInfo(TrainPassengerInfo info) {
		showContent(true);
		
		mRealName.setText(info.getName());
		// Any passenger that is not male gets the female button checked.
		if (info.isGenderMale())
			mRbMale.setChecked(true);
		else
			mRbFemale.setChecked(true);
		
		String cardTypeName = SimpleSelectAct.getNameByValue(this, info.getCardType(), R.array.cardTypeName, R.array.cardTypeValue);
		mCardType.setText(cardTypeName);
		
		mCardNo.setText(info.getCardNo());
		
		String passengerTypeName = SimpleSelectAct.getNameByValue(this, info.getPassengerType(), R.array.passengerType, R.array.passengerValue);
		mPassengerType.setText(passengerTypeName);
		
		mMobileNo.setText(info.getMobileNo());
		mMailAddr.setText(info.getMailAddr());
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
			
		case R.id.selectCardType:
			Intent intentCard = new Intent(this, SimpleSelectAct.class);
			// Picker type 1 is card type. The name currently shown is passed in as the initial
			// selection.
			intentCard.putExtra("simple_select_type", 1);
			intentCard.putExtra("simple_init_select", mCardType.getText().toString());
			startActivityForResult(intentCard, ReqCodeSelectCardType);
			break;
			
		case R.id.selectPassengerType:
			Intent intentPassenger = new Intent(this, SimpleSelectAct.class);
			intentPassenger.putExtra("simple_select_type", 2);
			intentPassenger.putExtra("simple_init_select", mPassengerType.getText().toString());
			startActivityForResult(intentPassenger, ReqCodeSelectPassengerType);
			break;
			
		case R.id.btnSave:
			String name = mRealName.getText().toString();
			boolean isMale = mRbMale.isChecked();
			// The shown names are mapped back to codes before validation and commit.
			String cardType = SimpleSelectAct.getValueByName(this, mCardType.getText().toString(), R.array.cardTypeName, R.array.cardTypeValue);
			String cardNo = mCardNo.getText().toString();
			String passengerType = SimpleSelectAct.getValueByName(this, mPassengerType.getText().toString(), R.array.passengerType, R.array.passengerValue);
			String mobileNo = mMobileNo.getText().toString();
			String mailAddr = mMailAddr.getText().toString();
			
			if (checkDataFilled(name, cardNo, mobileNo, mailAddr)) {
				postCommit(name, isMale, cardType, cardNo, passengerType, mobileNo, mailAddr);
			}
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Returns true only when every check passes. The first failing check focuses its field, shows
	 * a toast and leaves the labeled block, so the later checks are skipped. For example, name "A"
	 * with an empty card number focuses the card field and returns false. Mobile must be non-empty
	 * and pass Util.isMobileNo. Email is optional: empty passes, but a non-empty value must be
	 * valid.
	 */
	boolean checkDataFilled(String name, String cardNo, String mobileNo, String mailAddr) {
		boolean passed = false;
		
		let: {
			if (name.length() == 0) {
				mRealName.requestFocus();
				Util.showToast(this, R.string.passenger_name_hint);
				break let;
			}
			
			if (cardNo.length() == 0) {
				mCardNo.requestFocus();
				Util.showToast(this, R.string.fill_card_no);
				break let;
			}
			
			if (mobileNo.length() == 0 || !Util.isMobileNo(mobileNo)) {
				mMobileNo.requestFocus();
				Util.showToast(this, R.string.fill_mobile);
				break let;
			}
			
			if (mailAddr.length() > 0 && !Util.isValidMail(mailAddr)) {
				mMailAddr.requestFocus();
				Util.showToast(this, R.string.warning_invalid_mail);
				break let;
			}
			
			passed = true;
		}
		
		return passed;
	}
	
	/**
	 * The mode chosen at creation decides between add and modify.
	 */
	void postCommit(String name, boolean isMale, String cardType, String cardNo, String passengerType, String mobile, String mail) {
		if (isAddType) {
			commitAdd(name, isMale, cardType, cardNo, passengerType, mobile, mail);
		} else {
			commitModify(name, isMale, cardType, cardNo, passengerType, mobile, mail);
		}
	}
	
	/**
	 * Shows the progress dialog before the token request. The reply handlers hide it again.
	 */
	void commitAdd(String name, boolean isMale, String cardType, String cardNo, String passengerType, String mobile, String mail) {
		showProcDialog();
		
		// save info to a temporary object
		String s = isMale ? "M" : "F";
		// The new values ride on the token request as obj1 until addPassenger posts them.
		TrainPassengerInfo tempInfo = new TrainPassengerInfo(name, s, cardType,
				cardNo, passengerType, mobile, mail);
		
		// 1. fetch token
		fetchToken(ActionAdd, tempInfo);
	}
	
	/**
	 * Compares all seven values against passengerInfo. If nothing differs, it shows a "nothing
	 * modified" toast and sends no request, so no dialog is opened. One changed field, such as the
	 * mobile number, is enough to start the ActionModify chain.
	 */
	void commitModify(String name, boolean isMale, String cardType, String cardNo, String passengerType, String mobile, String mail) {
		String genderCode = isMale ? "M" : "F";
		
		let: {
			if (name.equals(passengerInfo.getName())
					&& cardType.equals(passengerInfo.getCardType())
					&& cardNo.equals(passengerInfo.getCardNo())
					&& passengerType.equals(passengerInfo.getPassengerType())
					&& mobile.equals(passengerInfo.getMobileNo())
					&& mail.equals(passengerInfo.getMailAddr())
					&& genderCode.equals(passengerInfo.getSexCode())) {
				// nothing change
				Util.showToast(this, "未修改内容");
				break let;
			}

			showProcDialog();

			// save info to a temporary object
			TrainPassengerInfo tempInfo = new TrainPassengerInfo(name,
					genderCode, cardType, cardNo, passengerType, mobile, mail);

			// 1. fetch token
			fetchToken(ActionModify, tempInfo);

		}
	}
	
	/**
	 * The existing dialog is passed in so Util.showCustProcDlg can reuse it across commits. The
	 * field keeps it for hideProc and onDestroy.
	 */
	void showProcDialog() {
		mProcDlg = Util.showCustProcDlg(mProcDlg, R.string.commit_and_wait, this);
	}
	
	void hideProc() {
		if (mProcDlg != null) {
			// Hides rather than dismisses so the dialog can be shown again. onDestroy does the
			// final dismiss.
			mProcDlg.hide();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (mProcDlg != null) {
			mProcDlg.dismiss();
		}
	}
	
	/**
	 * Captures the value attribute of the Struts token input. The lazy group stops at the first
	 * closing quote.
	 */
	final String MatchString = "name=\"org.apache.struts.taglib.html.TOKEN\" value=\"(.*?)\"";
	/**
	 * token comes from the step 1 page and is used by the load and add posts. tokenP2 comes from
	 * each load reply and is used by the modify post. Every new reply overwrites them.
	 */
	String token = null;
	String tokenP2 = null;
	
	/**
	 * Action codes carried as the request extra, so the TrainP1Token reply knows which step comes
	 * next.
	 */
	static final int ActionLoadInfo = 0;
	static final int ActionModify = 1;
	static final int ActionAdd = 2;
	
	/**
	 * Step 1 of every flow. The action code and tempInfo travel on the request and come back on
	 * the RespHttp that onDataRecv receives.
	 */
	void fetchToken(int actionType, TrainPassengerInfo tempInfo) {
		ReqHttp req = new ReqHttp(
				"https://dynamic.12306.cn/otsweb/passengerAction.do?method=initUsualPassenger12306",
				"https://dynamic.12306.cn/otsweb/passengerAction.do?method=initUsualPassenger12306",
				ReqHttp.ReqType.TrainP1Token, 1);
		// 0. load passenger info, 1 i.e. modify, 2 i.e. add
		req.setExtra(actionType);
		req.setObj1(tempInfo);
		new AsyncHttp(this, req, this).execute();
	}
	
	/**
	 * Posts initModifyPassenger with the current token and the stored passenger's name, card type,
	 * card number and passenger type. extra1 false only displays the loaded details. extra1 true
	 * continues into modify with the edited info as obj1.
	 */
	void loadPassengerInfo(String name, String cardType, String cardNo,
			String passengerType, boolean isModifyMode,
			TrainPassengerInfo info) {
		ReqHttp req = new ReqHttp(
				"https://dynamic.12306.cn/otsweb/passengerAction.do",
				"https://dynamic.12306.cn/otsweb/passengerAction.do?method=modifyPassenger",
				ReqHttp.ReqType.TrainP2Load, 4);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("method", "initModifyPassenger"));
		params.add(new BasicNameValuePair(
				"org.apache.struts.taglib.html.TOKEN", token));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("card_type", cardType));
		params.add(new BasicNameValuePair("card_no", cardNo));
		params.add(new BasicNameValuePair("passenger_type", passengerType));

		req.setParamNamePair(params);
		req.setExtra1(isModifyMode);	// true: modify mode, false: query
		req.setObj1(info);
		new AsyncHttp(this, req, this).execute();
	}
	
	/**
	 * Posts modifyPassenger with tokenP2 from the load reply. It sends the new values together
	 * with the old values the server gave during the first load. Fields the form does not edit are
	 * sent empty, and the country is fixed to CN.
	 */
	void modifyPassengerInfo(String name, String oldName,
			String gender, String sexCode, String cardType, String oldCardType,
			String cardNo, String oldCardNo, String psgTypeCode,
			String passengerType, String mobile, String mail, TrainPassengerInfo info) {
		ReqHttp req = new ReqHttp(
				"https://dynamic.12306.cn/otsweb/passengerAction.do",
				"https://dynamic.12306.cn/otsweb/passengerAction.do?method=initModifyPassenger",
				ReqHttp.ReqType.TrainP3Modify, 4);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("method", "modifyPassenger"));
		params.add(new BasicNameValuePair(
				"org.apache.struts.taglib.html.TOKEN", tokenP2));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("old_name", oldName));
		params.add(new BasicNameValuePair("gender", gender));
		params.add(new BasicNameValuePair("sex_code", sexCode));
		params.add(new BasicNameValuePair("born_date", ""));
		params.add(new BasicNameValuePair("country_code", "CN"));
		params.add(new BasicNameValuePair("card_type", cardType));
		params.add(new BasicNameValuePair("old_card_type", oldCardType));
		params.add(new BasicNameValuePair("card_no", cardNo));
		params.add(new BasicNameValuePair("old_card_no", oldCardNo));
		params.add(new BasicNameValuePair("psgTypeCode", psgTypeCode));
		params.add(new BasicNameValuePair("passenger_type", passengerType));
		params.add(new BasicNameValuePair("mobile_no", mobile));
		params.add(new BasicNameValuePair("phone_no", ""));
		params.add(new BasicNameValuePair("email", mail));
		params.add(new BasicNameValuePair("address", ""));
		params.add(new BasicNameValuePair("postalcode", ""));

		req.setParamNamePair(params);
		req.setObj1(info);
		new AsyncHttp(this, req, this).execute();
	}
	
	/**
	 * Posts savePassenger with the step 1 token and every value from info. The unedited fields are
	 * empty, as in the modify post.
	 */
	void addPassenger(TrainPassengerInfo info) {
		ReqHttp req = new ReqHttp(
				"https://dynamic.12306.cn/otsweb/passengerAction.do",
				"https://dynamic.12306.cn/otsweb/order/querySingleAction.do?method=init",
				ReqHttp.ReqType.TrainP5Add, 4);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("method", "savePassenger"));
		params.add(new BasicNameValuePair(
				"org.apache.struts.taglib.html.TOKEN", token));
		params.add(new BasicNameValuePair("name", info.getName()));
		params.add(new BasicNameValuePair("sex_code", info.getSexCode()));
		params.add(new BasicNameValuePair("born_date", ""));
		params.add(new BasicNameValuePair("country_code", "CN"));
		params.add(new BasicNameValuePair("card_type", info.getCardType()));
		params.add(new BasicNameValuePair("card_no", info.getCardNo()));
		params.add(new BasicNameValuePair("passenger_type", info.getPassengerType()));
		params.add(new BasicNameValuePair("mobile_no", info.getMobileNo()));
		params.add(new BasicNameValuePair("phone_no", ""));
		params.add(new BasicNameValuePair("email", info.getMailAddr()));
		params.add(new BasicNameValuePair("address", ""));
		params.add(new BasicNameValuePair("postalcode", ""));

		req.setParamNamePair(params);
		req.setObj1(info);
		new AsyncHttp(this, req, this).execute();
	}
	
	String matchToken(String content) {
		return Util.matchToken(MatchString, content);
	}
	
	/**
	 * Only RESULT_OK updates the text, so a cancelled picker leaves the previous choice. The
	 * returned value is a display name, not a code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {
		case ReqCodeSelectCardType:
			if (resultCode == RESULT_OK) {
				String cardType = data
						.getStringExtra("simple_selected_ret_value");
				mCardType.setText(cardType);
			}
			break;
			
		case ReqCodeSelectPassengerType:
			if (resultCode == RESULT_OK) {
				String passengerType = data
						.getStringExtra("simple_selected_ret_value");
				mPassengerType.setText(passengerType);
			}
			break;
			
		default:
			break;
		}
	}
	
	@Override
	public void onDataRecv(RespHttp response) {
		switch (response.getReqType()) {
		case TrainP1Token: {
			// A null token means the pattern did not match the returned page.
			token = matchToken(response.getContent());
			Util.Debug(response.getExtra() + "[" + token + "]");
			if (token != null) {
				// call next proc
				switch (response.getExtra()) {
				case ActionLoadInfo: {
					if (isAddType == false) {
						loadPassengerInfo(passengerInfo.getName(),
								passengerInfo.getCardType(),
								passengerInfo.getCardNo(),
								passengerInfo.getPassengerType(), false, null);
					}
					// Returning here skips the outer break, so each matched action ends at its own
					// request.
					return;
				}

				case ActionModify:
					loadPassengerInfo(passengerInfo.getName(),
							passengerInfo.getCardType(),
							passengerInfo.getCardNo(),
							passengerInfo.getPassengerType(), true,
							(TrainPassengerInfo) response.getObj1());
					return;

				case ActionAdd:
					addPassenger((TrainPassengerInfo) response.getObj1());
					return;
				}

			} else {
				Debug("error: getToken fail...");
				hideProc();
				// A failed initial load offers a dialog whose OK runs step 1 again. A failed
				// commit only shows a toast, and the user can press save again.
				if (response.getExtra() == ActionLoadInfo) {
					Util.showTipDlg(this, R.string.oper_tips, "获取数据失败，请重试",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									fetchToken(ActionLoadInfo, null);
								}
							});
				} else {
					Util.showToast(this, "获取数据失败，请重试");
				}
			}
			break;
		}
		
		case TrainP2Load: {
			// Read from every load reply, including query-only ones. Only the modify post uses it.
			tokenP2 = matchToken(response.getContent());

			// 2. load passenger details
			if (response.getExtra1() == false) {
				// The parse writes into passengerInfo before the form is filled from it.
				parseLoadPassengerHtml(response.getContent());
				updatePassengerInfo(passengerInfo);
			} else {
				// 3. confirm modify info
				TrainPassengerInfo tempInfo = (TrainPassengerInfo) response
						.getObj1();
				String name = tempInfo.getName();
				String genderCode = tempInfo.getSexCode();
				String cardType = tempInfo.getCardType();
				String cardNo = tempInfo.getCardNo();
				String passengerType = tempInfo.getPassengerType();
				String mobile = tempInfo.getMobileNo();
				String mail = tempInfo.getMailAddr();

				// The old values and psgTypeCode come from passengerInfo as it was parsed during
				// the first load. The modify reply itself is not parsed. The one gender code fills
				// both the gender and sex_code parameters.
				modifyPassengerInfo(name, passengerInfo.getOldName(),
						genderCode, genderCode, cardType,
						passengerInfo.getOldCardType(), cardNo,
						passengerInfo.getOldCardNo(),
						passengerInfo.getPsgTypeCode(), passengerType, mobile,
						mail, tempInfo);
			}
			break;
		}
		
		case TrainP3Modify: {
			hideProc();

			// Success is judged by whether the parsed message contains the word for success. The
			// message is shown either way, but only the success dialog's OK returns a result.
			String msg = Util.parsePostResult(response.getContent());
			if (msg.contains("成功")) {
				TrainPassengerInfo tempInfo = (TrainPassengerInfo) response
						.getObj1();
				
				// Copies the new values into the stored object so the returned passenger reflects
				// the edit.
				passengerInfo.copyInfo(tempInfo);
				
				Util.showTipDlg(this, R.string.oper_tips, msg, listenerOk);
			} else {
				Util.showTipDlg(this, R.string.oper_tips, msg, null);
			}
			break;
		}
		
		case TrainP5Add: {
			hideProc();
			String msgAdd = Util.parsePostResult(response.getContent());
			if (msgAdd.contains("成功")) {
				TrainPassengerInfo tempInfo = (TrainPassengerInfo) response
						.getObj1();
				
				// In add mode passengerInfo was never set, so a fresh object receives the saved
				// values.
				passengerInfo = new TrainPassengerInfo();
				passengerInfo.copyInfo(tempInfo);
				
				Util.showTipDlg(this, R.string.oper_tips, msgAdd, listenerOk);
			} else {
				Util.showTipDlg(this, R.string.oper_tips, msgAdd, null);
			}

			break;
		}
		
		default:
			break;
		}
		
	}
	
	/**
	 * Returns the passenger, the mode and the position. In add mode the position is never set, so
	 * it is sent as 0.
	 */
	DialogInterface.OnClickListener listenerOk = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			Intent intent = new Intent();
			intent.putExtra(ResultPassengerInfo, passengerInfo);
			intent.putExtra(ResultIsAddMode, isAddType);
			intent.putExtra(ResultPosition, position);
			
			setResult(RESULT_OK, intent);

			finish();
		}
	};
	
	/**
	 * Visits every input inside each td of each tr of each table and passes its name and value to
	 * updateValueByAttr. Inputs outside table cells are not read. The base URI only serves Jsoup
	 * for resolving relative URLs.
	 */
	void parseLoadPassengerHtml(String htmlContent) {
		Document doc = Jsoup.parse(htmlContent,
				"http://www.12306.cn/");

		Elements elements = doc.getElementsByTag("table");
		for (int index = 0; index < elements.size(); index++) {
			Elements trElements = elements.get(index).getElementsByTag("tr");
			for (int indexTr = 0; indexTr < trElements.size(); indexTr++) {
				Elements tdElements = trElements.get(indexTr).getElementsByTag(
						"td");

				for (int indexTd = 0; indexTd < tdElements.size(); indexTd++) {
					Elements inputElements = tdElements.get(indexTd).getElementsByTag(
							"input");
					for (int indexInput = 0; indexInput < inputElements.size();
							indexInput++) {
						Element inputElement = inputElements.get(indexInput);

						String attrName = inputElement.attr("name");
						String valueName = inputElement.attr("value");

						updateValueByAttr(attrName, valueName);
					}
				}
			}
		}
	}
	
	/**
	 * Maps known input names to setters on passengerInfo and ignores all others. Jsoup returns an
	 * empty string for a missing attribute, so an unnamed input matches nothing. If a name appears
	 * twice, the later input overwrites the earlier value.
	 */
	void updateValueByAttr(String attr, String value) {
		if (attr != null) {
			if ("old_name".equals(attr)) {
				passengerInfo.setOldName(value);
			}
			else if ("sex_code".equals(attr)) {
				passengerInfo.setSexCode(value);
			}
			else if ("born_date".equals(attr)) {
				passengerInfo.setBornDate(value);
			}
			else if ("old_card_type".equals(attr)) {
				passengerInfo.setOldCardType(value);
			}
			else if ("old_card_no".equals(attr)) {
				passengerInfo.setOldCardNo(value);
			}
			else if ("psgTypeCode".equals(attr)) {
				passengerInfo.setPsgTypeCode(value);
			}
			else if ("mobile_no".equals(attr)) {
				passengerInfo.setMobileNo(value);
			}
			else if ("phone_no".equals(attr)) {
				passengerInfo.setPhoneNo(value);
			}
			else if ("email".equals(attr)) {
				passengerInfo.setMailAddr(value);
			}
			else if ("address".equals(attr)) {
				passengerInfo.setAddress(value);
			}
			else if ("postalcode".equals(attr)) {
				passengerInfo.setPostCode(value);
			}
		}
	}
	
	/**
	 * Passes the text straight to Util.Debug.
	 */
	void Debug(String info) {
		Util.Debug(info);
	}
}
