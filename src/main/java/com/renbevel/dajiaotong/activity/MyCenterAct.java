/*
 * Runs the personal center screen, which shows either an inline login form or a user-center panel
 * depending on whether saved login info exists. Logging in posts the phone number and an MD5 hash
 * of the password to the member login endpoint. On success it stores the returned user info and
 * the typed credentials, records the account in the local user table, and redraws the screen. A
 * dropdown popup lists the saved accounts so the user can fill the form from one or delete it.
 * showByLoginState is the one place that reloads appLoginInfo and swaps the panels; it needs the
 * views that initCtrlView and initLoginView set up.
 */
package com.renbevel.dajiaotong.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
import com.renbevel.dajiaotong.model.AppResponseModel;
import com.renbevel.dajiaotong.model.AppUser;
import com.renbevel.dajiaotong.model.AppUserInfo;
import com.renbevel.dajiaotong.model.ErrorCodeList;
import com.renbevel.dajiaotong.net.DJTApiConst;
import com.renbevel.dajiaotong.net.LoopJClient;
import com.renbevel.dajiaotong.utils.SPUtil;
import com.renbevel.dajiaotong.utils.Util;
import com.renbevel.dajiaotong.utiltools.MD5;
import com.renbevel.dajiaotong.utiltools.StringUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class MyCenterAct extends SubTabBaseActivity implements SelectUserNameAdapter.DelCallBack {

    /**
     * Request code for the login screen when it is opened from the login/logout row; the result
     * only triggers a redraw.
     */
    private final static int ReqCodeLoginByLogin = 23;
    /**
     * Request code for the login screen when it is opened from the passbook row; a RESULT_OK for
     * this code also opens the passbook.
     */
    private final static int ReqCodeLoginByPasscode = 24;
    /**
     * Reloaded by every showByLoginState call. Null means no login info is saved, and that null
     * selects the login panel.
     */
    AppUser appLoginInfo;
    private TextView tvNumber;
    private TextView title_text;
    private TextView tvLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_center_activity);
        // Restores the passbook user id from stored user info before any view is built, so the
        // passbook row can check the login at once.
        AppUserInfo userInfo = SPUtil.getAppUserInfo(this);
        if (userInfo != null) {
            MyApp.getInstance().setPassbookUserId(userInfo.getUid());
        }

        // Both init methods must run before showByLoginState. That method may call
        // displayLoginPanal, which uses et_number, et_pwd, arrSelect and allUsers.
        initCtrlView();
        initLoginView();
        showByLoginState();
    }

    private void initCtrlView() {
        title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("个人中心");
        tvNumber = (TextView) findViewById(R.id.userName);
        tvLogout = (TextView) findViewById(R.id.tv_logout);
        findViewById(R.id.rl_passbook).setOnClickListener(this);
        findViewById(R.id.rl_manage_plane_passenger).setOnClickListener(this);
        findViewById(R.id.rl_manage_my_info).setOnClickListener(this);
        findViewById(R.id.rl_modify_pwd).setOnClickListener(this);
        findViewById(R.id.rl_train_order).setOnClickListener(this);
        findViewById(R.id.rl_login_out).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.pushArrow:
                openLoginMore();
                break;
            case R.id.tv_forget_app_pwd:
                Intent intent_forget = new Intent(this, AppForgetPasswordAct.class);
                // Passes the phone number already typed in the form to the forgot-password screen,
                // trimmed of surrounding spaces.
                String number_phone = et_number.getText().toString().trim();
                intent_forget.putExtra("number", number_phone);
                startActivity(intent_forget);
                break;
            case R.id.tv_app_register:
                Intent intent_register = new Intent(this, AppRegisterAct.class);
                startActivity(intent_register);
                break;
            case R.id.tv_next:
                doLogin();
                break;
            case R.id.rl_manage_plane_passenger:
                //管理机票乘机人
                Intent intent_manage_plane_passenger = new Intent(this, HistoryPassengerAct.class);
                startActivity(intent_manage_plane_passenger);
                break;
            case R.id.rl_train_order:
                //管理火车
                Intent intent1 = new Intent(this, LoginTrainAct.class);
                intent1.putExtra("is_complete_type", false);
                startActivity(intent1);
                break;
            case R.id.rl_passbook:
                // A logged-in passbook user goes straight to the passbook. Otherwise the login
                // screen opens under ReqCodeLoginByPasscode, so onActivityResult can continue to
                // the passbook after a successful login.
                if (MyApp.getInstance().isPassbookLogin()) {
                    Intent intentPassbook = new Intent(this, PassbookMainActivity.class);
                    startActivity(intentPassbook);
                } else {
                    Intent login_intent = new Intent(this, AppLoginAct.class);
                    startActivityForResult(login_intent, ReqCodeLoginByPasscode);
                }
                break;
            case R.id.rl_manage_my_info:
                //管理我到信息
                Intent intent_my_info = new Intent(this, ManageMyInfoAct.class);
                startActivity(intent_my_info);
                break;
            case R.id.rl_modify_pwd:
                //修改密码
                Intent intent_modify_pwd = new Intent(this, AppEditPasswordAct.class);
                intent_modify_pwd.putExtra("number", appLoginInfo.getUserName());
                startActivity(intent_modify_pwd);
                break;
            case R.id.rl_login_out:
                handleLogin();
                break;
        }
    }


    void hideKeyboard() {
        View foucsView = getCurrentFocus();
        if (foucsView != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(foucsView.getWindowToken(), 2);
        }
    }

    void handleLogin() {
        // Picks the action from the button's current label, which displayUserName sets. If the
        // label is the login text, the login screen opens. Any other label means someone is logged
        // in, so this branch logs out: it clears the passbook login and the saved login info, then
        // redraws.
        if (tvLogout.getText().equals(getResources().getString(R.string.app_login_txt))) {
            Intent login_intent = new Intent(this, AppLoginAct.class);
            startActivityForResult(login_intent, ReqCodeLoginByLogin);
        } else {
            MyApp.getInstance().clearPassbookLogin();
            SPUtil.delAppLoginInfo(this);
            showByLoginState();
            showToast("注销成功", MyToast.MyToastType.success);
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Redraws for both login request codes whatever the result code, because the login screen
        // may have saved new login info before returning.
        if (requestCode == ReqCodeLoginByLogin || requestCode == ReqCodeLoginByPasscode) {
            showByLoginState();
        }
        if (requestCode == ReqCodeLoginByPasscode && resultCode == Activity.RESULT_OK) {
            Intent intentPassbook = new Intent(this, PassbookMainActivity.class);
            startActivity(intentPassbook);
        }
    }

    private void showByLoginState() {
        // Refreshes the field from preferences each time, so login, logout and changes made while
        // another screen was on top are all picked up here.
        appLoginInfo = SPUtil.getAppLoginInfo(this);
        boolean isLogin = (appLoginInfo != null);
        findViewById(R.id.partLogin).setVisibility(isLogin ? View.GONE : View.VISIBLE);
        findViewById(R.id.partUserCenter).setVisibility(isLogin ? View.VISIBLE : View.GONE);
        if (isLogin) {
            displayUserName(appLoginInfo.getUserName());
        } else {
            displayLoginPanal();
        }

    }

    /**
     * A null user name shows the not-logged-in text and sets the button to the login label; that
     * label is what handleLogin checks.
     */
    private boolean displayUserName(String userName) {
        boolean isLogin;
        if (userName != null) {
            tvNumber.setText("手机号：" + userName);
            tvLogout.setText(R.string.app_logout_txt);

            isLogin = true;
        } else {
            tvNumber.setText(R.string.not_login_txt);
            tvLogout.setText(R.string.app_login_txt);

            isLogin = false;
        }
        return isLogin;
    }

    PopupWindow mPopWindow = null;
    SelectUserNameAdapter mAdapter;
    List<AppUser> allUsers;
    AppUserDao userDao;
    ImageView arrSelect;
    EditText et_number;
    EditText et_pwd;

    /**
     * Clears both form fields and puts the dropdown arrow in its closed state, or hides it when no
     * saved accounts exist.
     */
    void displayLoginPanal() {
        et_number.setText("");
        et_pwd.setText("");
        showPushArrowByState(false);
    }

    private void initLoginView() {
        userDao = new AppUserDao(this);
        // Cached list of saved accounts. It feeds the dropdown and controls whether the arrow
        // shows, and it is reloaded in onResume and after a successful login.
        allUsers = userDao.getAllUsers();

        arrSelect = (ImageView) findViewById(R.id.pushArrow);
        arrSelect.setOnClickListener(this);

        et_number = (EditText) findViewById(R.id.et_number);
        et_pwd = (EditText) findViewById(R.id.et_pwd);

        findViewById(R.id.tv_forget_app_pwd).setOnClickListener(this);
        findViewById(R.id.tv_app_register).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);

    }

    /**
     * Turns the arrow to its open icon, then builds the popup from the current allUsers. The popup
     * is shown below the phone field, shifted 10 pixels up.
     */
    private void openLoginMore() {
        showPushArrowByState(true);
        mPopWindow = makePopupWindow(this, allUsers);
        mPopWindow.showAsDropDown(et_number, 0, -10);
    }

    void showPushArrowByState(boolean isOpen) {
        // With no saved accounts the arrow is hidden and its icon is left as it was. Otherwise the
        // icon follows isOpen.
        boolean isEmpty = (allUsers.size() == 0);
        showPushArrowByDataState(isEmpty);
        if (!isEmpty) {
            showPushArrowByOpenState(isOpen);
        }
    }

    void showPushArrowByDataState(boolean isEmpty) {
        arrSelect.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    void showPushArrowByOpenState(boolean isOpen) {
        arrSelect.setImageResource(isOpen ? R.drawable.login_more_up : R.drawable.login_more);
    }

    AlertDialog mProgressDlg;

    /**
     * The dialog is created on first use and reused afterwards; hideProgressDlg does nothing
     * before that first use.
     */
    void showProgressDlg() {
        if (mProgressDlg == null) {
            mProgressDlg = Util.getCustProcDlg("正在提交...", this);
        }
        mProgressDlg.show();
    }

    void hideProgressDlg() {
        if (mProgressDlg != null) {
            mProgressDlg.dismiss();
        }
    }

    private void doLogin() {
        // Both values are trimmed, so " 13800 " is sent as "13800", and a field holding only
        // spaces fails checkLogin as empty.
        String phone = et_number.getText().toString().trim();
        String passwd = et_pwd.getText().toString().trim();
        if (checkLogin(phone, passwd)) {
            hideKeyboard();
            RequestParams params = new RequestParams();
            params.put("phone", phone);
            // Only the MD5 hash goes to the server. The plain password is handed to the response
            // handler so it can be saved locally on success.
            params.put("pwd", MD5.encode(passwd));
            showProgressDlg();
            LoopJClient.post(this, DJTApiConst.getAbsoluteUrl("api/member/login"),
                    params, new ParamAsyncHttpResponseHandler(phone, passwd));
        }
    }

    /**
     * Carries the phone number and plain password of this login attempt, so the success callback
     * saves exactly what was submitted even if the fields change while the request runs.
     */
    class ParamAsyncHttpResponseHandler extends AsyncHttpResponseHandler {
        private String mPhone;
        private String mPasswd;

        public ParamAsyncHttpResponseHandler(String phone, String passwd) {
            mPhone = phone;
            mPasswd = passwd;
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        /**
         * On a network failure the progress dialog is closed and no message is shown.
         */
        public void onFailure(Throwable arg0, String arg1) {
            super.onFailure(arg0, arg1);
            hideProgressDlg();
        }

        public void onSuccess(int arg0, String content) {
            super.onSuccess(arg0, content);
            hideProgressDlg();
            AppResponseModel resObject = JSONObject.parseObject(content, AppResponseModel.class);
            // A successful response saves and redraws only when its user info has a non-empty
            // phone. Without one, nothing is shown after the dialog closes.
            if (resObject.isSuccess()) {
                AppUserInfo userInfo = JSONObject.parseObject(resObject.getData(), AppUserInfo.class);
                if (userInfo != null && StringUtil.notEmptyOrNull(userInfo.getPhone())) {
                    // Read before saveLoginInfo stores the new credentials, so it reflects whether
                    // login info existed before this login. The local variable hides the field of
                    // the same name.
                    AppUser appLoginInfo = SPUtil.getAppLoginInfo(MyCenterAct.this);
                    saveLoginInfo(userInfo, mPhone, mPasswd);
                    showToast("登录成功", MyToast.MyToastType.success);
                    showByLoginState();

                    // A first login on this device, with no earlier saved login info, also gets a
                    // warning to change the original password.
                    if (appLoginInfo == null) {
                        showToast("请修改原始密码", MyToast.MyToastType.warn);
                    }
                }
            } else {
                // A failed response has its error code mapped to a display message through
                // ErrorCodeList.
                String error_code = resObject.getError_code();
                String errorMsgByErrorCode = ErrorCodeList.getErrorMsgByErrorCode(error_code);
                showToast(errorMsgByErrorCode, MyToast.MyToastType.error);
            }
        }
    }

    /**
     * The phone number is checked before the password. Only the first empty field gets a warning
     * and the focus, and true is returned only when both are non-empty.
     */
    private boolean checkLogin(String phone, String passwd) {
        boolean canLogin = false;
        if (!StringUtil.notEmptyOrNull(phone)) {
            showToast("用户名为空", MyToast.MyToastType.warn);
            et_number.requestFocus();
        } else if (!StringUtil.notEmptyOrNull(passwd)) {
            showToast("密码为空", MyToast.MyToastType.warn);
            et_pwd.requestFocus();
        } else {
            canLogin = true;
        }
        return canLogin;
    }


    /**
     * Saves the server's uid, phone and token separately from the typed phone and plain password.
     * It then inserts or updates the account in the user table and reloads allUsers, so the next
     * dropdown includes this account.
     */
    private void saveLoginInfo(AppUserInfo userInfo, String phone, String passwd) {
        MyApp.getInstance().setPassbookUserId(userInfo.getUid());
        SPUtil.saveAppUserInfo(this, userInfo.getUid(), userInfo.getPhone(), userInfo.getUtocken());
        SPUtil.saveAppLoginInfo(this, phone, passwd);
        AppUser user = new AppUser(phone, passwd);
        userDao.updaeOrInsert(user);
        allUsers = userDao.getAllUsers();
    }


    /**
     * 创建PopupWindow
     */
    private PopupWindow makePopupWindow(Context cx, final List<AppUser> userList) {
        // The PopupWindow object is reused, but its content view, adapter and listeners are
        // rebuilt on each call, so the list always shows the userList passed in.
        if (mPopWindow == null) {
            mPopWindow = new PopupWindow(cx);
        }

        View contentView = LayoutInflater.from(cx).inflate(R.layout.select_username_layout, null);
        ListView mListView = (ListView) contentView.findViewById(R.id.mListView);
        mPopWindow.setFocusable(true);

        mAdapter = new SelectUserNameAdapter(this, userList, this);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Fills the form from the account at the tapped position of the list the popup was
                // built with. A null name or password leaves that field as it is.
                AppUser user = userList.get(position);
                String userName = user.getUserName();
                if (userName != null) {
                    et_number.setText(userName);
                }
                String passwd = user.getPassWord();
                if (passwd != null) {
                    et_pwd.setText(passwd);
                    et_pwd.requestFocus();
                    // Puts the cursor after the filled-in password, for example at position 6 for
                    // a six-character password.
                    et_pwd.setSelection(passwd.length());
                }

                mPopWindow.dismiss();
                showPushArrowByOpenState(false);
            }
        });


        mPopWindow.setAnimationStyle(R.style.animationFade);
        // Matches the phone field's width at the moment the popup is built.
        mPopWindow.setWidth(et_number.getWidth());
        //设置高度
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setContentView(contentView);
        mPopWindow.setOutsideTouchable(true);
        // Resets the arrow on every dismissal, including taps outside the popup, which
        // setOutsideTouchable allows.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showPushArrowByOpenState(false);
            }
        });


        return mPopWindow;
    }

    @Override
    public void del(int position) {
        // Removes the account by user name from the table and by position from allUsers, then
        // refreshes the list. Once the last account is gone, the popup closes and the arrow is
        // hidden.
        userDao.delUser(allUsers.get(position).getUserName());
        allUsers.remove(position);
        mAdapter.notifyDataSetChanged();

        //全部删除后
        if (allUsers.size() == 0) {
            mPopWindow.dismiss();
            showPushArrowByDataState(true);
        }
    }

    @Override
    public void onResume() {
        // Reloads saved accounts and login state, because other screens may have changed either
        // while this one was in the background.
        super.onResume();
        allUsers = userDao.getAllUsers();
        showByLoginState();
    }

}
