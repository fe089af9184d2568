/*
 * Registers a new customer by phone number. The commit button checks the number with
 * Util.isMobileNo, and register posts it on its own to the registration endpoint, with no token or
 * password. On success the user is told the password was sent to the phone, and the screen closes.
 * Cancel just finishes, and the window is transparent with no title, like the other account
 * dialogs.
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
import com.loopj.android.http.RequestParams;

public class AppRegisterAct extends BaseActivity {

	EditText et_number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.app_register_activity);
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
			// Invalid numbers stop here with a warning, so register only ever receives a trimmed
			// number that passed this check.
			if(!Util.isMobileNo(number)){
				showToast("手机号码不合法", MyToast.MyToastType.warn);
				return;
			}
			register(number);
			break;
		default:
			break;
		}
	}

    /**
     * 客户注册
     * @param phone
     */
    private void register(String phone){
    	RequestParams params = new RequestParams();
    	params.put("phone",phone);
    	// The handler receives pd and this activity, and only onSuccess is supplied, so after a
    	// failure the screen stays open for another try.
    	LoopJClient.post(this, DJTApiConst.getAbsoluteUrl("api/member/register"), params,
    			new MyAsyncHttpResponseHandler(pd, this, new MyAsyncHttpResponseHandler.SuccessCallBack() {

					@Override
					public void onSuccess(String data) {
						showToast("注册成功，密码已经发送到手机，请登录",MyToast.MyToastType.success);
						finish();
					}
				}));
    }

}
