/*
 * Lets a signed-in user change the phone number tied to their account. The commit button accepts
 * the field only if Util.isMobileNo passes, then editPhone posts it along with the saved session
 * token. When the server reports success, the saved login info is deleted, the user is told to log
 * in with the new number, and the screen closes. Without a saved token nothing is sent.
 */
package com.renbevel.dajiaotong.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.custom.view.MyToast;
import com.renbevel.dajiaotong.model.AppUserInfo;
import com.renbevel.dajiaotong.model.MyAsyncHttpResponseHandler;
import com.renbevel.dajiaotong.net.DJTApiConst;
import com.renbevel.dajiaotong.net.LoopJClient;
import com.renbevel.dajiaotong.utils.SPUtil;
import com.renbevel.dajiaotong.utils.Util;
import com.loopj.android.http.RequestParams;

public class AppEditPhoneAct extends BaseActivity {

	EditText et_number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.app_edit_phone_activity);
		initCtrlView();
	}

	private void initCtrlView() {
		et_number=(EditText) findViewById(R.id.et_number);
		findViewById(R.id.tv_commit).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_cancel:
			finish();
			break;
		case R.id.tv_commit:
			String number=et_number.getText().toString().trim();
			// The number is trimmed before validation, so surrounding spaces never reach the
			// server.
			if(!Util.isMobileNo(number)){
				showToast("手机号码不合法", MyToast.MyToastType.warn);
				return;
			}
			editPhone(number);
			break;
		default:
			break;
		}
	}

	/**
	 * 修改手机号
	 * @param number
	 */
	private void editPhone(final String number){
		RequestParams params=new RequestParams();
		AppUserInfo appUserInfo=SPUtil.getAppUserInfo(this);
		// The token saved at login authorises the change, so a missing AppUserInfo ends the
		// attempt with an error toast before any network call.
		if(appUserInfo !=null){
			params.put("utocken",appUserInfo.getUtocken());
		}else{
			showToast("utocken丢失，无法修改", MyToast.MyToastType.error);
			return;
		}
		params.put("phone",number);
		LoopJClient.post(this, DJTApiConst.getAbsoluteUrl("api/member/upphone"), params,
				new MyAsyncHttpResponseHandler(pd,this,new MyAsyncHttpResponseHandler.SuccessCallBack() {
					@Override
					public void onSuccess(String data) {
						showToast("修改成功，请用新手机号码登录",MyToast.MyToastType.success);
						// Deleting the saved login info ends the current session, so the next
						// login must use the new number.
						SPUtil.delAppLoginInfo(AppEditPhoneAct.this);
						finish();
					}
		}));
	}

}
