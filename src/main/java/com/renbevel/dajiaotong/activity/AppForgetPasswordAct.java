/*
 * Requests a password reset for a phone number. The field is prefilled from the intent's "number"
 * extra when one is present, the commit button checks the number with Util.isMobileNo, and
 * getPassword posts only the phone to the reset endpoint. No session token is needed, so this
 * works before login. On success the user is told a random password was sent, and the screen
 * closes.
 */
package com.renbevel.dajiaotong.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.custom.view.MyToast;
import com.renbevel.dajiaotong.model.MyAsyncHttpResponseHandler;
import com.renbevel.dajiaotong.net.DJTApiConst;
import com.renbevel.dajiaotong.net.LoopJClient;
import com.renbevel.dajiaotong.utils.Util;
import com.renbevel.dajiaotong.utiltools.StringUtil;
import com.loopj.android.http.RequestParams;

public class AppForgetPasswordAct extends BaseActivity {

	EditText et_number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.app_forget_password_activity);
		initCtrlView();
	}

	private void initCtrlView() {
		String number=this.getIntent().getStringExtra("number");
		et_number=(EditText) findViewById(R.id.et_number);
		// Only a non-empty extra is written into the field, so an absent or empty extra leaves the
		// field as inflated.
		if(StringUtil.notEmptyOrNull(number)){
			et_number.setText(number);
		}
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
			if(!Util.isMobileNo(number)){
				showToast("手机号码不合法", MyToast.MyToastType.warn);
				return;
			}
			getPassword(number);
			break;
		default:
			break;
		}
	}

	/**
     * 忘记密码
     * @param number
     */
    private void getPassword(final String number){
    	// The phone is the only parameter. Failures are left to MyAsyncHttpResponseHandler, and
    	// since finish runs only in onSuccess, the screen stays open for another try.
    	RequestParams params=new RequestParams();
    	params.put("phone",number);
    	LoopJClient.post(this, DJTApiConst.getAbsoluteUrl("api/member/backpwd"), params,
				new MyAsyncHttpResponseHandler(pd,this,new MyAsyncHttpResponseHandler.SuccessCallBack() {
					@Override
					public void onSuccess(String data) {
						showToast("随机密码已发送，请注意查收",MyToast.MyToastType.success);
						finish();
					}
		}));
    }

}
