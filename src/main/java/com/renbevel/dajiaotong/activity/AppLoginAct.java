/*
 * Phone-and-password login screen with a dropdown of phone numbers used before. The arrow opens a
 * PopupWindow listing the users saved by AppUserDao; picking one fills the phone field, and the
 * adapter's delete callback removes an entry from both the database and the shown list. The next
 * button checks both fields, then login posts the phone with an MD5 digest of the password. A
 * reply that parses into an AppUserInfo with a phone counts as success: the session and login
 * details are saved, the number is added to the history, and RESULT_OK is returned. Links open the
 * forgot-password and register screens.
 */
package com.renbevel.dajiaotong.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.adapter.SelectUserNameAdapter;
import com.renbevel.dajiaotong.app.MyApp;
import com.renbevel.dajiaotong.custom.view.MyToast;
import com.renbevel.dajiaotong.db.dao.AppUserDao;
import com.renbevel.dajiaotong.model.AppUser;
import com.renbevel.dajiaotong.model.AppUserInfo;
import com.renbevel.dajiaotong.model.MyAsyncHttpResponseHandler;
import com.renbevel.dajiaotong.net.DJTApiConst;
import com.renbevel.dajiaotong.net.LoopJClient;
import com.renbevel.dajiaotong.utils.SPUtil;
import com.renbevel.dajiaotong.utils.Util;
import com.renbevel.dajiaotong.utiltools.MD5;
import com.renbevel.dajiaotong.utiltools.StringUtil;
import com.loopj.android.http.RequestParams;

import java.util.List;

@Deprecated
public class AppLoginAct extends BaseActivity implements SelectUserNameAdapter.DelCallBack {

	private TextView title_text;

	EditText et_number, et_pwd;
	ImageView iv_select;

	/**
	 * Created once and then reused for every dropdown, while makePopupWindow only swaps its
	 * content and settings.
	 */
	PopupWindow mPopWindow = null;
	AppUserDao userDao;

	/**
	 * Shared by selectAccount, the popup and del. It is the same list the adapter shows, so the
	 * positions passed to del index into it.
	 */
	List<AppUser> allUsers;
	SelectUserNameAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_login_activity);
		initCtrlView();
	}

	private void initCtrlView() {
		userDao = new AppUserDao(this);
		title_text = (TextView) findViewById(R.id.title_text);
		findViewById(R.id.backBtn).setVisibility(View.VISIBLE);
		findViewById(R.id.backBtn).setOnClickListener(this);
		title_text.setText("登录");

		iv_select = (ImageView) findViewById(R.id.pushArrow);
		iv_select.setOnClickListener(this);

		et_number = (EditText) findViewById(R.id.et_number);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		findViewById(R.id.tv_forget_app_pwd).setOnClickListener(this);
		findViewById(R.id.tv_app_register).setOnClickListener(this);
		findViewById(R.id.tv_next).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = null;
		switch (v.getId()) {
		case R.id.pushArrow:
			selectAccount();
			break;
		case R.id.tv_forget_app_pwd:
			intent = new Intent(this, AppForgetPasswordAct.class);
			startActivity(intent);
			break;
		case R.id.tv_app_register:
			Intent intent_register = new Intent(this, AppRegisterAct.class);
			startActivity(intent_register);
			break;
		case R.id.tv_next:
			String phone = et_number.getText().toString().trim();
			String passwd = et_pwd.getText().toString().trim();
			// An empty phone is reported before an empty password, so each tap shows at most one
			// warning.
			if (!StringUtil.notEmptyOrNull(phone)) {
				showToast("用户名为空", MyToast.MyToastType.warn);
				return;
			}
			if (!StringUtil.notEmptyOrNull(passwd)) {
				showToast("密码为空", MyToast.MyToastType.warn);
				return;
			}
			login(phone, passwd);
			break;
		case R.id.backBtn:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 显示登录历史
	 */
	private void selectAccount() {
		allUsers = userDao.getAllUsers();
		// An empty history gets a placeholder entry, so the dropdown always has at least one row.
		if(allUsers.size()==0){
			allUsers.add(new AppUser("暂无历史记录", ""));
		}
		final List<AppUser> userList = allUsers;

		mPopWindow = makePopupWindow(this, userList);
		// Shown below the phone field and shifted 10 pixels up, so it overlaps the field's lower
		// edge.
		mPopWindow.showAsDropDown(et_number, 0, -10);
	}

	private void login(final String phone, final String uPwd) {

		RequestParams params = new RequestParams();
		params.put("phone", phone);
		params.put("pwd", MD5.encode(uPwd));
		// The progress dialog is shown here and handed to the response handler along with the
		// request.
		pd.show();
		LoopJClient.post(this, DJTApiConst.getAbsoluteUrl("api/member/login"), params, new MyAsyncHttpResponseHandler(pd,this,new MyAsyncHttpResponseHandler.SuccessCallBack() {
			@Override
			public void onSuccess(String data) {
				AppUserInfo userInfo = JSONObject.parseObject(data,AppUserInfo.class);
				Util.Debug("[" + userInfo + "]");
				// A null result, or one with no phone, leaves the screen open with no toast and
				// nothing saved.
				if(userInfo!=null){
					if(StringUtil.notEmptyOrNull(userInfo.getPhone())){
						showToast("登录成功",MyToast.MyToastType.success);
						//判断用户是否修改过密码，若未修改则提示先修改密码
						AppUser appLoginInfo=SPUtil.getAppLoginInfo(AppLoginAct.this);
						if(appLoginInfo==null){
							showToast("请修改原始密码", MyToast.MyToastType.warn);
						}
						// The user id goes to the app singleton as well as to preferences, so
						// in-memory and persisted state agree for this run.
						MyApp.getInstance().setPassbookUserId(userInfo.getUid());
						SPUtil.saveAppUserInfo(AppLoginAct.this, userInfo.getUid(), userInfo.getPhone(), userInfo.getUtocken());
						SPUtil.saveAppLoginInfo(AppLoginAct.this, phone, uPwd);
						//记录登录历史
						AppUser user=new AppUser(phone, "");
						userDao.updaeOrInsert(user);

						// RESULT_OK tells a caller that started this screen for a result that
						// login succeeded.
						setResult(Activity.RESULT_OK);
						finish();
					}
				}
			}
        }));
	}

	private PopupWindow makePopupWindow(Context cx,
			final List<AppUser> userList) {
		// Reusing one window means repeated taps reconfigure a single popup instead of stacking
		// several.
		if (mPopWindow == null) {
			mPopWindow = new PopupWindow(cx);
		}
		View contentView = LayoutInflater.from(cx).inflate(
				R.layout.select_username_layout, null);
		ListView mListView = (ListView) contentView
				.findViewById(R.id.mListView);

		// Being focusable and outside-touchable lets a tap outside the popup or the back key
		// dismiss it.
		mPopWindow.setFocusable(true);
		mAdapter = new SelectUserNameAdapter(this, userList, this);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Reads from the same list the adapter was built on, so the position matches the
				// row that was tapped.
				String userName=userList.get(position).getUserName();
				if(userName!=null){
					et_number.setText(userName);
				}
				mPopWindow.dismiss();
			}
		});

		// 宽度与输入框一致，高度自适应
		mPopWindow.setAnimationStyle(R.style.animationFade);
		// Uses the field's measured width, which is zero before layout; this runs only after a
		// tap, when layout is done.
		mPopWindow.setWidth(et_number.getWidth());
		mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		mPopWindow.setContentView(contentView);
		mPopWindow.setOutsideTouchable(true);
		return mPopWindow;
	}

	@Override
	public void del(int position) {
		// The database delete by user name runs first, and the row is then removed from the list
		// whether or not that delete succeeded.
		boolean delUser = userDao.delUser(allUsers.get(position).getUserName());
		allUsers.remove(position);
		// The placeholder comes back only when a delete that succeeded empties the list, so if the
		// database reports false an emptied list stays empty.
		if (delUser && allUsers.isEmpty()) {
			allUsers.add(new AppUser("暂无历史记录", ""));
		}
		mAdapter.notifyDataSetChanged();
	}

}
