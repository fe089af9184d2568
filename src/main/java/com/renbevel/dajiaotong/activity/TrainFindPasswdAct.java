/*
 * Drives a train-account password recovery by mail, in a fixed order. On creation it requests the
 * recovery page and pulls the form token out of the returned HTML, and only then downloads a
 * captcha image. On submit, the mail and captcha text are checked locally and posted together with
 * the stored token. The message in the reply page then decides between a success dialog and a
 * failure toast. The token field is the state shared between the token reply and the submit step,
 * so a submit made before a token is stored is refused with a toast.
 */
package com.renbevel.dajiaotong.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.custom.view.TopTitle;
import com.renbevel.dajiaotong.model.HttpParamModel;
import com.renbevel.dajiaotong.net.AsyncHttp;
import com.renbevel.dajiaotong.net.CallbackHttp;
import com.renbevel.dajiaotong.net.MyCookieHttpClient;
import com.renbevel.dajiaotong.net.ReqHttp;
import com.renbevel.dajiaotong.net.RespHttp;
import com.renbevel.dajiaotong.utils.Util;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TrainFindPasswdAct extends BaseActivity implements CallbackHttp { //火车 找回密码
	EditText mEtRegMail; //注册邮箱
	EditText mEtPassCode; //验证码
	ImageView mPassImage;
	/**
	 * Progress view shown while a captcha image is loading and hidden once one arrives.
	 */
	View mProIcon;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.train_find_passwd);
		
		initCtrlView();
		
		// The captcha is not requested here because the token reply's branch in onDataRecv starts
		// the first captcha download.
		fetchToken();
	}

	void initCtrlView()
	{
		TopTitle topTitle = (TopTitle) findViewById(R.id.topTitle);
		topTitle.setOnBackListener(this);
		
		findViewById(R.id.passwdTip).requestFocus();
		
		mEtRegMail = (EditText) findViewById(R.id.etRegEmail);
		
		findViewById(R.id.tvCommit).setOnClickListener(this);
		
		mPassImage = (ImageView) findViewById(R.id.imagePassCode);
		mEtPassCode = (EditText) findViewById(R.id.etPassCode);
		
		mProIcon = findViewById(R.id.procPassCode);
		
		findViewById(R.id.btnChangeRandom).setOnClickListener(this);
	}
	
	/**
	 * With isShow false only the spinner appears and the old image stays until a new one replaces
	 * it. With true the spinner turns INVISIBLE, which keeps its layout space, and bmp is shown.
	 */
	void showPassCode(boolean isShow, Bitmap bmp) {
		if(isShow) {
			mProIcon.setVisibility(View.INVISIBLE);
			mPassImage.setImageBitmap(bmp);
		}
		else {
			mProIcon.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnBack: {
			finish();
		}
			break;
		case R.id.btnChangeRandom: {
			// The spinner is shown first. If the download fails it stays visible, because
			// onPostExecute ignores a null bitmap.
			showPassCode(false, null);
			getPassCode();
		}
			break;
		case R.id.tvCommit: {
			String mail = mEtRegMail.getText().toString();
			String passCode = mEtPassCode.getText().toString();
			if(checkDataFill(mail, passCode)) {
				commitFindPasswd(mail, passCode);
			}
		}
			break;
		default:
			break;
		}
	}

	/**
	 * Checks run in order and stop at the first failure: empty mail, then mail format via
	 * Util.isValidMail, then empty captcha. Each failure shows its own toast and focuses that
	 * field. For example, an empty mail gives the fill-mail toast and false, and the captcha is
	 * not looked at.
	 */
	boolean checkDataFill(String mail, String passCode) {
		boolean Ok = false;
		if(mail.length() == 0) {
			Util.showToast(this, R.string.warning_fill_mail);
			mEtRegMail.requestFocus();
		}
		else if(!Util.isValidMail(mail)) {
			Util.showToast(this, R.string.warning_invalid_mail);
			mEtRegMail.requestFocus();
		}
		else if(passCode.length() == 0) {
			Util.showToast(this, R.string.warning_fill_passcode);
			mEtPassCode.requestFocus();
		}
		else {
			Ok = true;
		}
		
		return Ok;
	}
	
	void fetchToken() {
		String url = "https://dynamic.12306.cn/otsweb/registAction.do";
		// ReqType TrainPasswdToken makes the reply land in the token branch of onDataRecv. The
		// second argument is the login page address, given alongside the target URL.
		ReqHttp reqHttp = new ReqHttp(url, "https://dynamic.12306.cn/otsweb/loginAction.do?method=initForMy12306", ReqHttp.ReqType.TrainPasswdToken, 1);
		List<HttpParamModel> ParamList = new ArrayList<HttpParamModel>();
		ParamList.add(new HttpParamModel("method", "findPwdInit"));
		reqHttp.setParamModelList(ParamList);
		
		AsyncHttp asyncHttp = new AsyncHttp(this, reqHttp, this);
		asyncHttp.execute();
	}
	
	void commitFindPasswd(String mail, String passCode) {
		// Only matchToken sets token, so null means no token reply has been parsed yet or the page
		// held no token.
		if(token == null) {
			Util.showToast(this, "token 获取失败,请稍后重试！");
			return;
		}
		
		String url = "https://dynamic.12306.cn/otsweb/registAction.do";
		// ReqType TrainFindPasswd routes the reply to the parseResult branch of onDataRecv. The
		// form fields carry the method name, the struts token, the mail and the captcha text.
		ReqHttp reqHttp = new ReqHttp(url, url, ReqHttp.ReqType.TrainFindPasswd, 4);
		List<NameValuePair> paramList = new ArrayList<NameValuePair>();
		paramList.add(new BasicNameValuePair("method", "findPwdByMail"));
		paramList.add(new BasicNameValuePair("org.apache.struts.taglib.html.TOKEN", token));
		paramList.add(new BasicNameValuePair("user.email", mail));
		paramList.add(new BasicNameValuePair("randCode", passCode));
		reqHttp.setParamNamePair(paramList);
		
		AsyncHttp asyncHttp = new AsyncHttp(this, reqHttp, this);
		asyncHttp.execute();
	}
	
	void getPassCode() {
		// The image is fetched off the UI thread. Any exception is printed and leaves bitmap null,
		// so onPostExecute shows nothing.
		AsyncTask<Void, Void, Bitmap> fetchPassCode = new AsyncTask<Void, Void, Bitmap>() {
			protected Bitmap doInBackground(Void... param) {
				List<HttpParamModel> urlParam = new ArrayList<HttpParamModel>();
				urlParam.add(new HttpParamModel("rand", "randu"));
				Bitmap bitmap = null;
				try {
					InputStream imputStream = null;
					MyCookieHttpClient httpClient = MyCookieHttpClient.getInstance(TrainFindPasswdAct.this, "srca.cer");
					String url = "https://dynamic.12306.cn/otsweb/passCodeAction.do";
					
					imputStream = httpClient.httpGet(url, urlParam, "https://dynamic.12306.cn/otsweb/registAction.do?method=findPwdInit");
					// BitmapFactory.decodeStream returns null when the stream does not decode as
					// an image, which also leads to nothing being shown.
					bitmap = BitmapFactory.decodeStream(imputStream);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return bitmap;
			}
			
			protected void onPostExecute(Bitmap result) {
				if(result != null) {
					showPassCode(true, result);
				}
			}
		};
		fetchPassCode.execute();
	}
	
	@Override
	public void onDataRecv(RespHttp response) {
		switch (response.getReqType()) {
		case TrainPasswdToken:
			// matchToken runs before getPassCode, but the captcha is requested whether or not a
			// token was found.
			matchToken(response.getContent());
			
			getPassCode();
			break;
		case TrainFindPasswd: {
			String result = parseResult(response.getContent());
			// Only a message telling of success counts as success. Closing the dialog also closes
			// this screen.
			if(result != null && result.contains("成功")) {
				Util.showTipDlg(this, R.string.promp_operation_ok, result, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
			}
			else {
				Util.showToast(this, R.string.find_passwd_fail);
			}
		}
			break;
		default:
			break;
		}
	}

	/**
	 * The non-greedy group stops at the first quote after value=", so only the token text falls
	 * inside the quotes.
	 */
	final String MatchString = "name=\"org.apache.struts.taglib.html.TOKEN\" value=\"(.*?)\"";
	String token = null;
	/**
	 * Takes the whole match, cuts after the last value=" (7 characters), then cuts up to the next
	 * quote. For example, the match name="org.apache.struts.taglib.html.TOKEN" value="abc" gives
	 * "abc". When nothing matches, token keeps its earlier value.
	 */
	void matchToken(String content) { //从网页中提取token
		Pattern regex = Pattern.compile(MatchString, Pattern.DOTALL);
		Matcher matcher = regex.matcher(content);
		if(matcher.find()) {
			String matchItem = matcher.group();
			int index = matchItem.lastIndexOf("value=\"");
			if(index != -1) {
				matchItem = matchItem.substring(index+7, matchItem.length());
				token = matchItem.substring(0, matchItem.indexOf("\""));
				
			}
		}
		else {
			Util.Debug("token not find");
		}
	}
	
	/**
	 * Finds the first JavaScript message string in the reply page. DOTALL lets the quoted text
	 * span lines.
	 */
	final String MatchResult = "var message = \"(.*?)\"";
	/**
	 * Returns null for null or empty content or when no message is found, and onDataRecv treats
	 * null as failure. For example, var message = "ok" yields ok.
	 */
	String parseResult(String content) {
		String result = null;
		if(content != null && content.length() != 0) {
			Pattern regex = Pattern.compile(MatchResult, Pattern.DOTALL);
			Matcher matcher = regex.matcher(content);
			if(matcher.find()) {
				String matchItem = matcher.group();
				// skip the leading: var message = "
				matchItem = matchItem.substring(15, matchItem.length());
				result = matchItem.substring(0, matchItem.indexOf("\""));
			}
		}
		
		return result;
	}
}
