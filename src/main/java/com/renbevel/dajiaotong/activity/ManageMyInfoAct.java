/*
 * Profile screen for viewing and editing the user's name, email, phone and password. The top-right
 * button switches all four fields between enabled and disabled together. The commit button
 * validates the phone number and email, then posts the values with the stored user token to
 * api/member/upinfo, and finishes on success. Tapping the phone field opens AppEditPhoneAct.
 */
package com.renbevel.dajiaotong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.custom.view.MyToast;
import com.renbevel.dajiaotong.model.AppUserInfo;
import com.renbevel.dajiaotong.model.MyAsyncHttpResponseHandler;
import com.renbevel.dajiaotong.net.DJTApiConst;
import com.renbevel.dajiaotong.net.LoopJClient;
import com.renbevel.dajiaotong.utils.SPUtil;
import com.renbevel.dajiaotong.utils.Util;
import com.renbevel.dajiaotong.utiltools.StringUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 *管理用户信息
 */
public class ManageMyInfoAct extends BaseActivity {

	private ImageView aboutBtn;
	private ImageView backBtn;
	private TextView title_text;
	EditText et_user_name;
	EditText et_email;
	EditText et_phone;
	/**
	 * While true, the next tap on aboutBtn enables the fields; each tap flips the value.
	 */
	private boolean is_edit_model = true;
	/**
	 * Holds all four inputs so that the mode toggle enables or disables them together.
	 */
	List<EditText> listsEdit = new ArrayList<EditText>();
	EditText et_pwd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manage_my_info_activity);
		initCtrlView();
		showBack();
	}

	private void initCtrlView() {
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("个人资料");

		aboutBtn = (ImageView) findViewById(R.id.aboutBtn);
		aboutBtn.setVisibility(View.VISIBLE);
		aboutBtn.setOnClickListener(this);
		aboutBtn.setBackgroundResource(R.drawable.edit_info_bg);
		backBtn = (ImageView) findViewById(R.id.backBtn);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);

		et_user_name = (EditText) findViewById(R.id.et_user_name);
		et_email = (EditText) findViewById(R.id.et_email);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		findViewById(R.id.tv_commit).setOnClickListener(this);
		// The phone field also works as a button that opens a separate phone-editing screen.
		et_phone.setOnClickListener(this);

		listsEdit.add(et_user_name);
		listsEdit.add(et_email);
		listsEdit.add(et_phone);
		listsEdit.add(et_pwd);
	}

	@Override
	public void onClick(View v) {
		// The base class handles the click first, then this switch.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_commit:
			String uname = et_user_name.getText().toString().trim();
			String phone = et_phone.getText().toString().trim();
			String email = et_email.getText().toString().trim();
			String pwd = et_pwd.getText().toString().trim();
			// Submitting needs at least one non-empty field. The phone and email checks below
			// still run on whatever those two fields contain, and either failure stops the submit
			// with a warning.
			if (StringUtil.notEmptyOrNull(uname)
					|| StringUtil.notEmptyOrNull(phone)
					||StringUtil.notEmptyOrNull(email)
					||StringUtil.notEmptyOrNull(pwd)) {
				boolean isMobileNo = Util.isMobileNo(phone);
				boolean isValidMail = Util.isValidMail(email);
				if (!isMobileNo) {
					showToast("电话号码格式错误", MyToast.MyToastType.warn);
					return;
				}
				if (!isValidMail) {
					showToast("邮箱格式错误", MyToast.MyToastType.warn);
					return;
				}
				editUserInfo(uname, phone, email,pwd);
			}else{
				showToast("请编辑个人信息", MyToast.MyToastType.warn);
			}
			
			break;
		case R.id.backBtn:
			finish();
			break;
		case R.id.et_phone:
			startActivity(new Intent(this, AppEditPhoneAct.class));
			break;
		case R.id.aboutBtn:
			if(is_edit_model){
				is_edit_model = false;
				showToast("进入编辑模式", MyToast.MyToastType.warn);
				aboutBtn.setBackgroundResource(R.drawable.button_yes);
				for(EditText edit:listsEdit){
					edit.setEnabled(true);
				}
			}else{
				aboutBtn.setBackgroundResource(R.drawable.edit_info_bg);
				is_edit_model = true;
				showToast("进入预览模式", MyToast.MyToastType.warn);
				for(EditText edit:listsEdit){
					edit.setEnabled(false);
				}
			}
			break;

		default:
			break;
		}
	}

	private void showBack() {
		et_user_name.setHint("未填写");
		et_email.setHint("未填写");
		et_phone.setHint("未填写");
	}
	/** 编辑个人信息 */
	private void editUserInfo(String uname, String phone, String email,String pwd) {
		RequestParams params = new RequestParams();
		// The token comes from the stored AppUserInfo; without it nothing is sent and an error
		// toast is shown.
		AppUserInfo appUserInfo = SPUtil.getAppUserInfo(ManageMyInfoAct.this);
		if (appUserInfo != null) {
			params.put("utocken", appUserInfo.getUtocken());
			// The password is checked only after the token is found, so a missing token is
			// reported first.
			if(!StringUtil.notEmptyOrNull(pwd)){
				showToast("需要输入密码才能修改", MyToast.MyToastType.warn);
				return;
			}
			params.put("uname", uname);
			params.put("phone",phone);
			params.put("email", email);
			params.put("pwd",pwd);
			// pd comes from the base class and is handed to the response handler; the success
			// callback shows a toast and closes the screen.
			LoopJClient.post(ManageMyInfoAct.this,
					DJTApiConst.getAbsoluteUrl("api/member/upinfo"), params,
					new MyAsyncHttpResponseHandler(pd,
							ManageMyInfoAct.this,
							new MyAsyncHttpResponseHandler.SuccessCallBack() {

								@Override
								public void onSuccess(String data) {
									showToast("修改成功", MyToast.MyToastType.success);
									finish();
								}

							}));
		}else{
			showToast("utocken丢失，无法修改", MyToast.MyToastType.error);
		}
	}

}
