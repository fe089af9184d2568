/*
 * Runs the account screens (tab 4 MyCenterAct, register, login, password and phone edits, my info,
 * forgotten password) under Robolectric against MemberHost, and checks views, toasts, SPUtil
 * values and MemberHost's member records. The helpers build activities, type into EditTexts and
 * click. They then poll with await, which sleeps and drains the main looper so replies posted from
 * other threads reach the UI. Each test takes a random number from newPhone, so registrations are
 * unlikely to hit a number already taken. register reads the issued password back from
 * MemberHost's SMS record, and loggedInCenter chains register and login. Only the latest toast is
 * readable, so each toast is checked before another can replace it.
 */
package com.renbevel.dajiaotong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.renbevel.dajiaotong.activity.AppEditPasswordAct;
import com.renbevel.dajiaotong.activity.AppEditPhoneAct;
import com.renbevel.dajiaotong.activity.AppForgetPasswordAct;
import com.renbevel.dajiaotong.activity.AppLoginAct;
import com.renbevel.dajiaotong.activity.AppRegisterAct;
import com.renbevel.dajiaotong.activity.ManageMyInfoAct;
import com.renbevel.dajiaotong.activity.MyCenterAct;
import com.renbevel.dajiaotong.app.MyApp;
import com.renbevel.dajiaotong.db.dao.AppUserDao;
import com.renbevel.dajiaotong.model.AppUser;
import com.renbevel.dajiaotong.utils.SPUtil;

import replacement.MemberHost;

/** Tab 4 and the app's own account against the replacement member server (MemberHost). */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

	/**
	 * Polls at most 100 times, 100 ms apart, so it gives up after about 10 s. Each round idles the
	 * main looper so posted callbacks run. It returns the final check rather than failing, and
	 * callers assert on that result.
	 */
	static boolean await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return done.getAsBoolean();
	}

	/**
	 * Takes the text from the tv_text view inside the latest toast's custom view. It gives null
	 * when no toast has been shown yet in this test.
	 */
	static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_text)).getText().toString();
	}

	/**
	 * Any latest toast with this text passes, so an earlier toast with the same text satisfies the
	 * wait at once.
	 */
	static boolean awaitToast(String text) throws InterruptedException {
		return await(() -> text.equals(toast()));
	}

	/**
	 * Builds "139" plus eight zero-padded digits, always 11 digits; for example nextInt giving
	 * 4321 yields 13900004321.
	 */
	static String newPhone() {
		return "139" + String.format("%08d", new Random().nextInt(100000000));
	}

	static void type(Activity act, int id, String text) {
		((EditText) act.findViewById(id)).setText(text);
	}

	/** The password in the last SMS the server sent to phone. */
	static String smsPassword(String phone) throws Exception {
		// Captures the six digits after the password label. String.valueOf turns a missing SMS
		// into "null", which does not match, so the method returns null instead of throwing.
		Matcher m = Pattern.compile("密码：(\\d{6})").matcher(String.valueOf(MemberHost.sms(phone)));
		return m.find() ? m.group(1) : null;
	}

	/** Registers phone through the register screen; returns the password the server sent by SMS. */
	static String register(Intent intent, String phone) throws Exception {
		// intent is null when the screen is started directly, or the intent that MyCenterAct's
		// click recorded, so any extras it carries are kept.
		AppRegisterAct reg = Robolectric.buildActivity(AppRegisterAct.class, intent).setup().get();
		type(reg, R.id.et_number, phone);
		reg.findViewById(R.id.tv_commit).performClick();
		// The screen finishing marks success, and the toast is read right after, before anything
		// can replace it.
		assertTrue(await(reg::isFinishing));
		assertEquals("注册成功，密码已经发送到手机，请登录", toast());
		return smsPassword(phone);
	}

	static ActivityController<MyCenterAct> center() {
		return Robolectric.buildActivity(MyCenterAct.class).setup();
	}

	static boolean loggedIn(MyCenterAct center) {
		// Login state is judged only by the visibility of the partUserCenter panel, not by stored
		// preferences.
		return center.findViewById(R.id.partUserCenter).getVisibility() == View.VISIBLE;
	}

	static void login(MyCenterAct center, String phone, String pwd) throws Exception {
		type(center, R.id.et_number, phone);
		type(center, R.id.et_pwd, pwd);
		// Only clicks; callers wait for the outcome with await or awaitToast.
		center.findViewById(R.id.tv_next).performClick();
	}

	/** A new member logged in on a new tab 4; returns {phone, password}. */
	static String[] loggedInCenter(ActivityController<MyCenterAct> c) throws Exception {
		String phone = newPhone();
		// With a null intent the register screen is separate from c, which only logs in.
		String pwd = register(null, phone);
		login(c.get(), phone, pwd);
		assertTrue(await(() -> loggedIn(c.get())));
		return new String[] { phone, pwd };
	}

	@Test
	public void registerThenLoginWithIssuedPassword() throws Exception {
		MyCenterAct center = center().get();
		assertFalse(loggedIn(center));
		assertEquals("登录", ((TextView) center.findViewById(R.id.tv_next)).getText().toString());
		center.findViewById(R.id.tv_app_register).performClick();
		String phone = newPhone();
		// Uses the intent that the tv_app_register click started, so whatever the tab passes
		// reaches the register screen.
		String pwd = register(shadowOf(center).getNextStartedActivity(), phone);
		assertNotNull(pwd);

		login(center, phone, pwd);
		assertTrue(await(() -> loggedIn(center)));
		assertEquals(View.GONE, center.findViewById(R.id.partLogin).getVisibility());
		assertEquals("手机号：" + phone, ((TextView) center.findViewById(R.id.userName)).getText().toString());
		assertEquals("退出登录", ((TextView) center.findViewById(R.id.tv_logout)).getText().toString());
		// The reminder toast is still the latest one after the panel switches.
		assertEquals("请修改原始密码", toast());
		assertEquals(phone, SPUtil.getAppUserInfo(center).getPhone());
		// MyApp's passbook user id must equal the uid MemberHost holds for this member.
		assertEquals(MemberHost.member(phone).get("uid"), MyApp.getInstance().getPassbookUserId());
	}

	@Test
	public void registerRefusesTakenAndMalformedNumbers() throws Exception {
		String phone = newPhone();
		register(null, phone);
		AppRegisterAct reg = Robolectric.buildActivity(AppRegisterAct.class).setup().get();
		type(reg, R.id.et_number, phone);
		reg.findViewById(R.id.tv_commit).performClick();
		// Registering the same number a second time is refused by the server and the screen stays
		// open.
		assertTrue(awaitToast("手机号码已经存在"));
		assertFalse(reg.isFinishing());

		// A seven-digit number is refused, and the toast is read without await.
		type(reg, R.id.et_number, "1234567");
		reg.findViewById(R.id.tv_commit).performClick();
		assertEquals("手机号码不合法", toast());
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		String phone = newPhone();
		String pwd = register(null, phone);
		MyCenterAct center = center().get();
		// Appending a digit gives a seven-character password that cannot match the issued
		// six-digit one.
		login(center, phone, pwd + "0");
		assertTrue(awaitToast("登录密码错误"));
		assertFalse(loggedIn(center));
		// A failed login stores no login info.
		assertNull(SPUtil.getAppLoginInfo(center));

		// newPhone always starts with 139, so this number is never registered by these tests.
		login(center, "13000000000", pwd);
		assertTrue(awaitToast("无此用户信息"));
	}

	@Test
	public void logoutClosesThePassbook() throws Exception {
		loggedInCenter(center());
		MyCenterAct center = center().get(); // the tab again, with the stored login
		// The tab rebuilt from stored login has restored the passbook login flag in MyApp.
		assertTrue(MyApp.getInstance().isPassbookLogin());
		center.findViewById(R.id.rl_login_out).performClick();
		assertEquals("注销成功", toast());
		assertFalse(loggedIn(center));
		assertNull(SPUtil.getAppUserInfo(center));

		MyCenterAct again = center().get();
		again.findViewById(R.id.rl_passbook).performClick();
		// Once logged out, the passbook entry starts AppLoginAct instead of the passbook.
		assertEquals(AppLoginAct.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void passbookAsksForLoginThenOpens() throws Exception {
		String phone = newPhone();
		String pwd = register(null, phone);
		MyCenterAct center = center().get();
		center.findViewById(R.id.rl_passbook).performClick();
		// The passbook click starts login for a result. The two activities are built separately,
		// so the result is delivered by hand with receiveResult further down.
		Intent loginIntent = shadowOf(center).getNextStartedActivityForResult().intent;
		AppLoginAct login = Robolectric.buildActivity(AppLoginAct.class, loginIntent).setup().get();
		type(login, R.id.et_number, phone);
		type(login, R.id.et_pwd, pwd);
		login.findViewById(R.id.tv_next).performClick();
		assertTrue(await(login::isFinishing));
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

		shadowOf(center).receiveResult(loginIntent, Activity.RESULT_OK, null);
		assertTrue(loggedIn(center));
		// After the OK result the tab is logged in and opens the passbook, matched here by
		// class-name suffix.
		assertTrue(shadowOf(center).getNextStartedActivity().getComponent().getClassName().endsWith(".PassbookMainActivity"));
	}

	@Test
	public void loginAgainFromHistory() throws Exception {
		ActivityController<MyCenterAct> c = center();
		String[] user = loggedInCenter(c);
		c.get().findViewById(R.id.rl_login_out).performClick();
		// Logging out empties the number field, so the values asserted below come from the history
		// pick.
		assertEquals("", ((EditText) c.get().findViewById(R.id.et_number)).getText().toString());

		c.get().findViewById(R.id.pushArrow).performClick();
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.mListView);
		// Robolectric gives each test a fresh application and data, so the history holds only the
		// user who just logged in.
		assertEquals(1, list.getAdapter().getCount());
		// Picking the row fills in both the number and the stored password.
		list.performItemClick(null, 0, 0);
		assertEquals(user[0], ((EditText) c.get().findViewById(R.id.et_number)).getText().toString());
		assertEquals(user[1], ((EditText) c.get().findViewById(R.id.et_pwd)).getText().toString());
		c.get().findViewById(R.id.tv_next).performClick();
		assertTrue(await(() -> loggedIn(c.get())));
	}

	@Test
	public void loginScreenDeletesHistoryEntriesOneByOne() throws Exception {
		AppUserDao users = new AppUserDao(MyApp.getInstance());
		// Two history entries are written straight through the DAO, without logging in.
		users.updaeOrInsert(new AppUser("13900000001", "111111"));
		users.updaeOrInsert(new AppUser("13900000002", "222222"));
		AppLoginAct login = Robolectric.buildActivity(AppLoginAct.class).setup().get();
		login.findViewById(R.id.pushArrow).performClick();
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.mListView);
		// Row 1's name is saved before the delete, so the check does not depend on the list order.
		String kept = ((AppUser) list.getAdapter().getItem(1)).getUserName();
		// getView builds a fresh row for position 0, and its delete button is clicked through the
		// adapter without touching the popup layout.
		list.getAdapter().getView(0, null, list).findViewById(R.id.ivDel).performClick();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(kept, ((AppUser) list.getAdapter().getItem(0)).getUserName());
		list.getAdapter().getView(0, null, list).findViewById(R.id.ivDel).performClick();
		assertEquals(1, list.getAdapter().getCount());
		// Once the last entry is deleted, the adapter shows one placeholder AppUser instead of an
		// empty list, so the count stays 1.
		assertEquals("暂无历史记录", ((AppUser) list.getAdapter().getItem(0)).getUserName());
	}

	@Test
	public void changedPasswordLogsInAndOldOneNot() throws Exception {
		ActivityController<MyCenterAct> c = center();
		String[] user = loggedInCenter(c);
		c.get().findViewById(R.id.rl_modify_pwd).performClick();
		Intent intent = shadowOf(c.get()).getNextStartedActivity();
		// The change-password screen gets the logged-in number as the "number" extra.
		assertEquals(user[0], intent.getStringExtra("number"));
		AppEditPasswordAct edit = Robolectric.buildActivity(AppEditPasswordAct.class, intent).setup().get();
		type(edit, R.id.et_old_pwd, user[1]);
		type(edit, R.id.et_new_pwd, "new" + user[1]);
		type(edit, R.id.et_new_pwd2, "new" + user[1]);
		edit.findViewById(R.id.tv_commit).performClick();
		assertTrue(await(edit::isFinishing));
		assertEquals("密码修改成功，请重新登录", toast());

		// Pausing and resuming makes the tab re-read the stored login, which the password change
		// has cleared.
		c.pause().resume();
		assertFalse(loggedIn(c.get()));
		login(c.get(), user[0], user[1]);
		// The original issued password no longer logs in.
		assertTrue(awaitToast("登录密码错误"));
		login(c.get(), user[0], "new" + user[1]);
		assertTrue(await(() -> loggedIn(c.get())));
	}

	@Test
	public void missingTokenSendsNothing() throws Exception {
		// A number is given but no one has logged in, so no token is stored for either screen.
		Intent intent = new Intent().putExtra("number", "13800000001");
		AppEditPasswordAct pwd = Robolectric.buildActivity(AppEditPasswordAct.class, intent).setup().get();
		type(pwd, R.id.et_old_pwd, "123456");
		type(pwd, R.id.et_new_pwd, "654321");
		type(pwd, R.id.et_new_pwd2, "654321");
		pwd.findViewById(R.id.tv_commit).performClick();
		AppEditPhoneAct phone = Robolectric.buildActivity(AppEditPhoneAct.class).setup().get();
		type(phone, R.id.et_number, newPhone());
		phone.findViewById(R.id.tv_commit).performClick();
		long until = System.currentTimeMillis() + 1500;
		// Used as a fixed 1.5 s wait, so any request that was posted would have time to answer.
		// The result is ignored.
		await(() -> System.currentTimeMillis() > until);
		// The latest toast must be the local message. A reply from the server would have replaced
		// it.
		assertEquals("utocken丢失，无法修改", toast()); // not the server's "用户尚未登录"
		assertFalse(pwd.isFinishing() || phone.isFinishing());
	}

	@Test
	public void forgottenPasswordSendsANewOne() throws Exception {
		String phone = newPhone();
		register(null, phone);
		MyCenterAct center = center().get();
		type(center, R.id.et_number, phone);
		// The number typed on the tab is carried into the forgotten-password screen.
		center.findViewById(R.id.tv_forget_app_pwd).performClick();
		AppForgetPasswordAct forget = Robolectric
				.buildActivity(AppForgetPasswordAct.class, shadowOf(center).getNextStartedActivity()).setup().get();
		assertEquals(phone, ((EditText) forget.findViewById(R.id.et_number)).getText().toString());
		forget.findViewById(R.id.tv_commit).performClick();
		assertTrue(await(forget::isFinishing));
		assertEquals("随机密码已发送，请注意查收", toast());
		// smsPassword reads the latest SMS, which now holds the reset password rather than the one
		// sent at registration.
		String second = smsPassword(phone);
		login(center, phone, second);
		assertTrue(await(() -> loggedIn(center)));
	}

	@Test
	public void myInfoSavesOnlyWithThePassword() throws Exception {
		ActivityController<MyCenterAct> c = center();
		String[] user = loggedInCenter(c);
		c.get().findViewById(R.id.rl_manage_my_info).performClick();
		ManageMyInfoAct info = Robolectric.buildActivity(ManageMyInfoAct.class, shadowOf(c.get()).getNextStartedActivity())
				.setup().get();
		// The info fields stay locked until aboutBtn is clicked.
		assertFalse(info.findViewById(R.id.et_user_name).isEnabled());
		info.findViewById(R.id.aboutBtn).performClick();
		assertTrue(info.findViewById(R.id.et_user_name).isEnabled());
		// Builds the name from the last four digits of the 11-digit phone.
		String name = "旅客" + user[0].substring(7);
		type(info, R.id.et_user_name, name);
		type(info, R.id.et_phone, user[0]);
		type(info, R.id.et_email, user[0] + "@mail.example");
		// A wrong password, with one extra digit, must block the save and keep the screen open.
		type(info, R.id.et_pwd, user[1] + "9");
		info.findViewById(R.id.tv_commit).performClick();
		assertTrue(awaitToast("密码不正确"));
		assertFalse(info.isFinishing());

		type(info, R.id.et_pwd, user[1]);
		info.findViewById(R.id.tv_commit).performClick();
		assertTrue(await(info::isFinishing));
		assertEquals("修改成功", toast());
		// Checks that the server, not just the form, now holds the new name and email.
		Map<String, String> member = MemberHost.member(user[0]);
		assertEquals(name, member.get("uname"));
		assertEquals(user[0] + "@mail.example", member.get("email"));
	}

	@Test
	public void phoneChangedFromMyInfoLogsInWithTheNewNumber() throws Exception {
		ActivityController<MyCenterAct> c = center();
		String[] user = loggedInCenter(c);
		// Built without an intent, so it relies on the login stored by loggedInCenter.
		ManageMyInfoAct info = Robolectric.buildActivity(ManageMyInfoAct.class).setup().get();
		info.findViewById(R.id.aboutBtn).performClick();
		// Clicking the phone field opens AppEditPhoneAct instead of editing in place.
		info.findViewById(R.id.et_phone).performClick();
		Intent intent = shadowOf(info).getNextStartedActivity();
		assertEquals(AppEditPhoneAct.class.getName(), intent.getComponent().getClassName());
		AppEditPhoneAct edit = Robolectric.buildActivity(AppEditPhoneAct.class, intent).setup().get();
		String phone = newPhone();
		type(edit, R.id.et_number, phone);
		edit.findViewById(R.id.tv_commit).performClick();
		assertTrue(await(edit::isFinishing));
		assertEquals("修改成功，请用新手机号码登录", toast());
		// Changing the phone clears the stored user info, which forces a new login.
		assertNull(SPUtil.getAppUserInfo(edit));

		c.pause().resume();
		assertFalse(loggedIn(c.get()));
		login(c.get(), phone, user[1]);
		assertTrue(await(() -> loggedIn(c.get())));
		// MemberHost keys members by phone, so the old number no longer finds one.
		assertNull(MemberHost.member(user[0]));
	}
}
