/*
 * Lets a signed-in user change their password. The commit button checks the three fields locally,
 * then editPassword sends the saved session token, the phone number from the launching intent's
 * "number" extra, and MD5 digests of the old and new passwords to the change-password endpoint.
 * Only after the server reports success does it clear the saved login details, update the local
 * user record and close the screen. Cancel simply finishes, and the activity shows as a
 * transparent window with no title.
 */
package com.renbevel.dajiaotong.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.custom.view.MyToast;
import com.renbevel.dajiaotong.db.dao.AppUserDao;
import com.renbevel.dajiaotong.model.AppUser;
import com.renbevel.dajiaotong.model.AppUserInfo;
import com.renbevel.dajiaotong.model.MyAsyncHttpResponseHandler;
import com.renbevel.dajiaotong.net.DJTApiConst;
import com.renbevel.dajiaotong.net.LoopJClient;
import com.renbevel.dajiaotong.utils.SPUtil;
import com.renbevel.dajiaotong.utiltools.MD5;
import com.renbevel.dajiaotong.utiltools.StringUtil;
import com.loopj.android.http.RequestParams;

public class AppEditPasswordAct extends BaseActivity {

	EditText et_new_pwd,et_new_pwd2,et_old_pwd;

	String mNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// requestWindowFeature must run before setContentView, because Android throws once content
		// has been added to the window.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.app_edit_password_activity);
		initCtrlView();
	}

	private void initCtrlView() {
		// mNumber is null if the launcher left out the extra, and it is sent unchanged as the
		// phone parameter.
		mNumber=this.getIntent().getStringExtra("number");
		findViewById(R.id.tv_commit).setOnClickListener(this);
		findViewById(R.id.tv_new_pwd).requestFocus();
		et_old_pwd=(EditText) findViewById(R.id.et_old_pwd);
		et_new_pwd=(EditText) findViewById(R.id.et_new_pwd);
		et_new_pwd2=(EditText) findViewById(R.id.et_new_pwd2);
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
			String old_pwd=et_old_pwd.getText().toString().trim();
			String new_pwd=et_new_pwd.getText().toString().trim();
			String new_pwd2=et_new_pwd2.getText().toString().trim();

			// The checks run in order, and the first failure shows a warning and stops. The
			// confirmation field is not checked for emptiness, but an empty confirmation with a
			// non-empty new password fails the equality check below.
			if(!StringUtil.notEmptyOrNull(old_pwd) || !StringUtil.notEmptyOrNull(new_pwd)){
				showToast("请输入原始密码/新密码", MyToast.MyToastType.warn);
				return;
			}

			// Both values are trimmed before this comparison, so "abc " and "abc" count as the
			// same password.
			if(old_pwd.equals(new_pwd)){
				showToast("新密码不能与原密码一样", MyToast.MyToastType.warn);
				return;
			}

			if(!new_pwd.equals(new_pwd2)){
				showToast("两次输入的新密码不一致", MyToast.MyToastType.warn);
				return;
			}

			editPassword(mNumber,old_pwd,new_pwd);

			break;
		default:
			break;
		}
	}

	/**
	 * 修改密码
	 * @param number
	 * @param old_pwd
	 * @param new_pwd
	 */
	private void editPassword(final String number,String old_pwd,final String new_pwd){
		RequestParams params=new RequestParams();
		// The token saved at login is required, and without it no request is sent at all.
		AppUserInfo appUserInfo=SPUtil.getAppUserInfo(this);
		if(appUserInfo !=null){
			params.put("utocken",appUserInfo.getUtocken());
		}else{
			showToast("utocken丢失，无法修改", MyToast.MyToastType.error);
			return;
		}
		// Both passwords go out as MD5 digests, never in plain form.
		params.put("pwd",MD5.encode(old_pwd));
		params.put("phone",number);
		params.put("newpwd",MD5.encode(new_pwd));
		LoopJClient.post(this, DJTApiConst.getAbsoluteUrl("api/member/chpwd"), params,
				new MyAsyncHttpResponseHandler(pd,this,new MyAsyncHttpResponseHandler.SuccessCallBack() {
					@Override
					public void onSuccess(String data) {
						showToast("密码修改成功，请重新登录",MyToast.MyToastType.success);
						// Saved login info is overwritten with nulls, so the next login has to be
						// typed in with the new password.
						SPUtil.saveAppLoginInfo(AppEditPasswordAct.this,null,null);
						//修改本地数据库
						AppUser user=new AppUser(number,new_pwd);
						AppUserDao userDao=new AppUserDao(AppEditPasswordAct.this);
						userDao.updaeOrInsert(user);
						finish();
					}
		}));
	}

}
