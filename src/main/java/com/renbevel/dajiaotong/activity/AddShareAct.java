/*
 * Presents a transparent full-screen share sheet that takes its texts from the launching Intent
 * and sends them by SMS, email, a Weibo status post, or a WeChat chat or timeline. onCreate
 * registers the WeChat API, inflates the layout and copies the Intent extras into fields, and
 * onClick sends each button to its sender. A Weibo post needs an access token. getAccessToken
 * reads a stored one, or else starts SSO authorization. That result comes back through
 * onActivityResult to the SsoHandler and then to AuthDialogListener.onComplete, which stores the
 * token and retries shareWeibo. Most send paths finish the activity once the message is handed
 * off.
 */
package com.renbevel.dajiaotong.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.net.MyCookieHttpClient;
import com.renbevel.dajiaotong.utils.Util;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.sso.SsoHandler;
import com.weibo.sdk.android.util.AccessTokenKeeper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AddShareAct extends BaseActivity implements View.OnClickListener {
	public static final int request_code_webViewActivity = 3;
	public static final int result_code_webViewActivity = 4;
	private TextView tv_txt_title;
	private String txt_title;
	private String title;
	private String content;
	private String phone_msg;

	private Button btn_share_msg;
	private Button btn_share_email;
	private Button btn_share_weibo;
	private Button btn_share_weixin;
	private Button btn_share_weixin_circle;
	private Button btn_cancel;

	public static final boolean SSOMode = true; // SSO 登录
	private SsoHandler mSsoHandler;
	private Oauth2AccessToken mAccessToken;
	private Weibo mWeibo;
	private String txt_share_sina;
	private ProgressDialog pd;

	public IWXAPI wxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// Window features can only be requested before content is set, so this must stay ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		initWeiXinSdk();
		setContentView(R.layout.add_share_activity);
		// Runs after setContentView so that the match-parent size applies to the inflated window
		// and the sheet covers the whole screen.
		fullWindowScreen();
		initCtrlView();
	}

	private void initWeiXinSdk() {
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
		wxApi.registerApp("YOUR_WEIXIN_APP_ID");
	}

	private void fullWindowScreen() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(lp);
	}

	/**
	 * The Weibo instance created here is what getAccessToken later passes to SsoHandler, so it
	 * must exist before any Weibo click. phone_msg feeds SMS and email, and txt_share_sina feeds
	 * Weibo and both WeChat scenes.
	 */
	private void initCtrlView() {

		mWeibo = Weibo.getInstance("YOUR_WEIBO_APP_KEY", "http://open.weibo.com/apps/YOUR_WEIBO_APP_ID/privilege/oauth",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		pd = new ProgressDialog(this);
		txt_title = getIntent().getStringExtra("txt_title");
		title = getIntent().getStringExtra("title");
		content = getIntent().getStringExtra("content");

		tv_txt_title = (TextView) findViewById(R.id.tv_txt_title);
		tv_txt_title.setText(txt_title);

		btn_share_msg = (Button) findViewById(R.id.btn_share_msg);
		btn_share_msg.setOnClickListener(this);

		btn_share_email = (Button) findViewById(R.id.btn_share_email);
		btn_share_email.setOnClickListener(this);

		btn_share_weibo = (Button) findViewById(R.id.btn_share_weibo);
		btn_share_weibo.setOnClickListener(this);

		btn_share_weixin = (Button) findViewById(R.id.btn_share_weixin);
		btn_share_weixin.setOnClickListener(this);

		btn_share_weixin_circle = (Button) findViewById(R.id.btn_share_weixin_circle);
		btn_share_weixin_circle.setOnClickListener(this);

		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(this);

		phone_msg = getIntent().getStringExtra("phone_msg");
		txt_share_sina = getIntent().getStringExtra("txt_share_sina");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			finish();
			// Called right after finish so that the slide animation replaces the default close
			// transition.
			this.overridePendingTransition(R.anim.slide_bottom_out, R.anim.slide_bottom_in);
			break;
		case R.id.btn_share_msg:
			sendMsg(phone_msg);
			break;
		case R.id.btn_share_email:
			sendEmail(phone_msg);
			break;
		case R.id.btn_share_weibo:
			shareByWeibo();
			break;
		case R.id.btn_share_weixin:
			sendWX(false);
			break;
		case R.id.btn_share_weixin_circle:
			sendWX(true);
			break;
		default:
			break;
		}
	}

	/**
	 * Posts at once only when a valid stored token exists. Otherwise the post waits until
	 * AuthDialogListener.onComplete has a fresh token.
	 */
	void shareByWeibo() {
		if (getAccessToken()) {
			shareWeibo();
		}
	}

	/**
	 * Set in onPreExecute and cleared in onPostExecute, both on the UI thread, so a second tap
	 * cannot start another post while one is in flight.
	 */
	private boolean isRequesting = false;

	private void shareWeibo() {
		if (!isRequesting) {
			// An empty status skips the request and leaves the sheet open.
			if (!"".equals(txt_share_sina)) {
				new AsyncTask<Void, Void, String>() {
					protected void onPreExecute() {
						isRequesting = true;
						pd.setMessage("发送微博...");
						pd.show();
					}

					@Override
					protected String doInBackground(Void... params) {
						List<NameValuePair> postparams = new ArrayList<NameValuePair>();
						// access token
						postparams.add(new BasicNameValuePair("access_token", mAccessToken
								.getToken()));
						// 消息内容
						postparams.add(new BasicNameValuePair("status", txt_share_sina));
						// 0：全部可见 1：好友可见 2：密友可见
						postparams.add(new BasicNameValuePair("visible", "0"));
						// Zero coordinates and empty annotations are sent as fixed form fields
						// alongside the status.
						postparams.add(new BasicNameValuePair("lat", "0"));
						postparams.add(new BasicNameValuePair("long", "0"));
						postparams.add(new BasicNameValuePair("annotations", ""));
						// The response body comes back as a string. A null result is treated as
						// failure in onPostExecute.
						return MyCookieHttpClient.getInstance(AddShareAct.this, null).httpsPost(
								"https://api.weibo.com/2/statuses/update.json", postparams, null);
					}

					protected void onPostExecute(String ret) {
						isRequesting = false;
						pd.dismiss();
						if (ret == null) {
							Util.showToast(AddShareAct.this, "分享失败");
							finish();
							return;
						}
						// 解析返回结果
						String ids = JSONObject.parseObject(ret).getString("id");
						if (ids == null || "".equals(ids)) {
							Util.showToast(AddShareAct.this, "分享失败");
						} else {
							Util.showToast(AddShareAct.this, "微博分享成功");

						}
						// The sheet closes whether the post succeeded or not.
						finish();
					}
				}.execute();
			}
		}
	}

	/**
	 * Opens the SMS composer with the text prefilled. If no app handles the intent, startActivity
	 * throws, and the catch shows a toast and closes the sheet. On success the sheet stays open
	 * behind the composer.
	 */
	private void sendMsg(String msg) {
		try {
			Intent it = new Intent(Intent.ACTION_VIEW);
			it.putExtra("sms_body", msg);
			it.setType("vnd.android-dir/mms-sms");
			startActivity(it);

		} catch (Exception e) {
			e.printStackTrace();
			Util.showToast(AddShareAct.this, "抱歉,您没有安装短信客户端,不能进行短信分享。");
			finish();
		}

	}

	/**
	 * The second setType replaces the first, so the intent goes out as plain/text. The chooser
	 * lets the user pick a mail app, and the sheet is not finished here.
	 */
	private void sendEmail(String msg) {
		Intent data = new Intent(Intent.ACTION_SEND);
		data.putExtra(Intent.EXTRA_EMAIL, new String[] { "" });
		data.putExtra(Intent.EXTRA_SUBJECT, "大交通");
		data.putExtra(Intent.EXTRA_TEXT, msg);
		data.setType("application/octet-stream");
		data.setType("plain/text");
		startActivity(Intent.createChooser(data, "Mail Chooser"));
	}

	private void sendWX(boolean is_cricle) {
		String text = txt_share_sina;

		// With no share text, nothing is sent and the sheet stays open.
		if (null == text || text.length() == 0) {
			return;
		}

		WXTextObject textObj = new WXTextObject();
		textObj.text = text;

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObj;
		msg.description = text;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds gives each request its own transaction string.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		// true targets the WeChat timeline; false targets a one-to-one chat session.
		if (is_cricle) {
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		} else {
			req.scene = SendMessageToWX.Req.WXSceneSession;
		}

		// A false return is reported as WeChat not being installed. The sheet closes either way.
		boolean result = wxApi.sendReq(req);
		if (!result) {
			Toast.makeText(this, "抱歉,您没有安装微信客户端,不能进行微信分享。", Toast.LENGTH_SHORT).show();
		}
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Makes later getIntent calls see the newest Intent. The fields are read only in
		// initCtrlView during onCreate, so they keep their first values.
		setIntent(intent);
	}

	/**
	 * Returns true only when the stored token is still valid. Otherwise it launches SSO
	 * authorization and returns false, and the post then happens from the listener.
	 */
	boolean getAccessToken() {
		boolean isGetToken = false;
		mAccessToken = AccessTokenKeeper.readAccessToken(this);
		if (mAccessToken.isSessionValid()) {
			String message = "access_token 仍在有效期内,无需再次登录 naccess_token:"
					+ mAccessToken.getToken() + ", 有效期：" + mAccessToken.getExpiresTime();
			isGetToken = true;
		} else {
			mSsoHandler = new SsoHandler(AddShareAct.this, mWeibo);
			mSsoHandler.authorize(new AuthDialogListener(), null);
		}

		return isGetToken;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// mSsoHandler is set only once authorization has started. Forwarding the result lets the
		// SSO flow complete and reach AuthDialogListener.
		if (mSsoHandler != null) {
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * onComplete builds a token from the returned bundle, and only a valid one is persisted and
	 * used to retry the post. Errors and cancel only show a toast and leave the sheet open.
	 */
	class AuthDialogListener implements WeiboAuthListener {
		@Override
		public void onComplete(Bundle values) {
			String token = values.getString("access_token");
			String expires_in = values.getString("expires_in");
			mAccessToken = new Oauth2AccessToken(token, expires_in);
			if (mAccessToken.isSessionValid()) {
				AccessTokenKeeper.keepAccessToken(AddShareAct.this, mAccessToken);
				shareWeibo();
			}
		}

		@Override
		public void onError(WeiboDialogError e) {
			Toast.makeText(getApplicationContext(), "微博认证错误 : " + e.getMessage(),
					Toast.LENGTH_LONG).show();
		}

		@Override
		public void onCancel() {
			Toast.makeText(getApplicationContext(), "取消", Toast.LENGTH_LONG).show();
		}

		@Override
		public void onWeiboException(WeiboException e) {
			Toast.makeText(getApplicationContext(), "微博认证异常：" + e.getMessage(), Toast.LENGTH_LONG)
					.show();
		}
	}
}
