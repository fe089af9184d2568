/*
 * Robolectric tests that walk train-ticket flows screen by screen: search and detail, login,
 * booking, passengers, orders, payment, registration and password recovery. The helpers move from
 * one screen to the next by building each activity from the intent the previous one started, and
 * feed results back with receiveResult, in the same way the app chains its screens. waitFor lets
 * the main looper run while the replacement servers answer. State shared between steps lives in
 * the MyApp singleton (user name, picked ticket, reorder flag), in Robolectric's toast and dialog
 * shadows, and in the RailwayHost and CmbHost switches that restoreServers resets after each test.
 */
package com.renbevel.dajiaotong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevel.dajiaotong.activity.BankPayAct;
import com.renbevel.dajiaotong.activity.BookTrainTicketFrontAct;
import com.renbevel.dajiaotong.activity.DetailSearchLineActTrain;
import com.renbevel.dajiaotong.activity.LoginTrainAct;
import com.renbevel.dajiaotong.activity.PayByBankAct;
import com.renbevel.dajiaotong.activity.SearchLineAct;
import com.renbevel.dajiaotong.activity.SelectPassengerTrainAct;
import com.renbevel.dajiaotong.activity.SuccessBookTrainAct;
import com.renbevel.dajiaotong.activity.TrainAccountAct;
import com.renbevel.dajiaotong.activity.TrainFindPasswdAct;
import com.renbevel.dajiaotong.activity.TrainOrderCompleteAct;
import com.renbevel.dajiaotong.activity.TrainPassengerActivity;
import com.renbevel.dajiaotong.activity.TrainRegisterAct;
import com.renbevel.dajiaotong.activity.ZhaoshangAct;
import com.renbevel.dajiaotong.app.MyApp;
import com.renbevel.dajiaotong.dialog.TipDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import replacement.CmbHost;
import replacement.RailwayHost;

/**
 * Train tickets against the railway, payment gateway and bank replacements (stubs/data/train): each test signs in
 * with an account of its own, so the orders and passengers it changes are its own.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainTicketTest {

	@After
	public void restoreServers() {
		// Resetting both switches keeps a paid gateway or a downed railway server from leaking
		// into the next test.
		CmbHost.setPaid(false);
		RailwayHost.setDown(false);
	}

	@Test
	public void loginRefusesWrongPasswordThenOpensBooking() {
		// A ticket is picked first, so a successful login goes on to the booking screen.
		pickTicket("G1", "二等座");
		LoginTrainAct login = login(new Intent(), "zhangsan2013", "wrong-pass");
		// A wrong password ends the wait with a toast, and the login screen stays open.
		assertEquals(login.getString(R.string.warning_login_fail), ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());

		((EditText) login.findViewById(R.id.et_user_psw)).setText("zs123456");
		login.findViewById(R.id.tv_commit).performClick();
		// The password is corrected in place and the same screen is submitted again.
		waitFor(login::isFinishing);
		assertEquals(BookTrainTicketFrontAct.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertEquals("张三", MyApp.getInstance().getUserName());
	}

	@Test
	public void loginFromMyCenterLeadsToOrders() {
		// With is_complete_type set to false, the login leads to the unpaid orders, and this
		// account has none.
		Intent fromMyCenter = new Intent().putExtra("is_complete_type", false);
		Intent next = shadowOf(login(fromMyCenter, "wujiu2013", "wj123456")).getNextStartedActivity();
		assertEquals(TrainOrderCompleteAct.class.getName(), next.getComponent().getClassName());
		TrainOrderCompleteAct orders = orders(next);
		assertEquals(orders.getString(R.string.empty_uncomplet_order), text(orders, R.id.tipEmpty));
	}

	@Test
	public void addedPassengerIsKeptByTheServer() {
		BookTrainTicketFrontAct front = bookingScreen("zhaoliu2013", "zl123456");
		SelectPassengerTrainAct select = passengers(front);
		// The row count before adding; after the edit screen's result comes back, one more row is
		// expected.
		int before = list(select).getAdapter().getCount();
		select.findViewById(R.id.btnAddNewPassenger).performClick();
		TrainPassengerActivity edit = Robolectric.buildActivity(TrainPassengerActivity.class,
				shadowOf(select).getNextStartedActivityForResult().intent).setup().get();
		((EditText) edit.findViewById(R.id.realName)).setText("钱八");
		((EditText) edit.findViewById(R.id.cardNo)).setText("330101199912120011");
		((EditText) edit.findViewById(R.id.mobileNo)).setText("13611112222");
		save(edit, "添加常用联系人成功！");
		// The edit screen's result is delivered to the list as the framework would, so the list
		// reloads.
		shadowOf(select).receiveResult(edit.getIntent(), Activity.RESULT_OK, shadowOf(edit).getResultIntent());
		assertEquals(before + 1, list(select).getAdapter().getCount());
		// passengers(front) opens a fresh list loaded from the server, which proves the server
		// kept the new passenger.
		assertTrue(rows(passengers(front)).contains("钱八"));
	}

	@Test
	public void modifiedPassengerIsKeptByTheServer() {
		BookTrainTicketFrontAct front = bookingScreen("zhaoliu2013", "zl123456");
		SelectPassengerTrainAct select = passengers(front);
		ListView list = list(select);
		// Inflates row 1 (the second passenger) and taps its edit button.
		list.getAdapter().getView(1, null, list).findViewById(R.id.editPassenger).performClick();
		TrainPassengerActivity edit = Robolectric.buildActivity(TrainPassengerActivity.class,
				shadowOf(select).getNextStartedActivityForResult().intent).setup().get();
		// The form becomes visible only once the passenger's details have loaded.
		waitFor(() -> edit.findViewById(R.id.partContent).getVisibility() == View.VISIBLE);
		assertEquals("13600136001", text(edit, R.id.mobileNo));
		((EditText) edit.findViewById(R.id.mobileNo)).setText("13611110000");
		save(edit, "修改常用联系人成功！");
		// Rows read as name/card/mobile, so the new mobile number must appear in the reloaded
		// list.
		assertTrue(rows(passengers(front)).contains("吴磊/330101198909090051/13611110000"));
	}

	@Test
	public void longPressDeletesPassengerOnTheServer() {
		BookTrainTicketFrontAct front = bookingScreen("zhouba2013", "zb123456");
		SelectPassengerTrainAct select = passengers(front);
		ListView list = list(select);
		// The long press is delivered straight to the listener for position 1, with no row view.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		tip().findViewById(R.id.btn_yes).performClick();
		waitFor(() -> "删除常用联系人成功！".equals(ShadowToast.getTextOfLatestToast()));
		// One row remains, so the account had two passengers before the delete.
		assertEquals(1, list.getAdapter().getCount());
		assertFalse(rows(passengers(front)).contains("钱九"));
	}

	@Test
	public void bookingShowsUnpaidOrderWithTotalThenCancelsAndASleeperIsBooked() {
		// book asks for 2 passengers, so 1107.0 means the detail showed 553.5 per ticket.
		TrainOrderCompleteAct orders = book("zhangsan2013", "zs123456", "G1", "二等座");
		assertEquals(orders.getString(R.string.money_unit) + "1107.0", text(orders, R.id.orderSum));
		assertEquals(1, ((ViewPager) orders.findViewById(R.id.orderPager)).getAdapter().getCount());

		// The action button with confirmation cancels the order; the screen must finish, a toast
		// must show and MyApp's reorder flag must be set.
		orders.findViewById(R.id.btnAction).performClick();
		tip().findViewById(R.id.btn_yes).performClick();
		waitFor(orders::isFinishing);
		assertEquals("退订成功", ShadowToast.getTextOfLatestToast());
		assertTrue(MyApp.getInstance().isReorderFlag());
		// After the cancel, the same account can book again: a sleeper on D311 at 673.0 per
		// ticket, 1346.0 for two.
		orders = book("zhangsan2013", "zs123456", "D311", "二等卧");
		assertEquals(orders.getString(R.string.money_unit) + "1346.0", text(orders, R.id.orderSum));
	}

	@Test
	public void unpaidOrderOnServerIsOfferedInsteadOfBooking() {
		// This account already has an unpaid order on the server, so submitting offers that order
		// instead of booking.
		BookTrainTicketFrontAct front = bookingScreen("sunqi2013", "sq123456");
		// Only one passenger is picked here; the offered order's total of 673.0 comes from the
		// server.
		pick(front, passengers(front), 0);
		front.findViewById(R.id.btnSubmit).performClick();
		waitFor(() -> tip() != null);
		assertEquals(front.getString(R.string.deal_with_uncomplete), tipText());
		tip().findViewById(R.id.btn_yes).performClick();
		TrainOrderCompleteAct orders = orders(shadowOf(front).getNextStartedActivity());
		assertEquals(orders.getString(R.string.money_unit) + "673.0", text(orders, R.id.orderSum));
	}

	@Test
	public void paymentReachesEitherBankAndEndsUnpaid() {
		TrainOrderCompleteAct orders = book("lisi2013", "ls123456", "G1", "二等座");
		ZhaoshangAct bank = bankPage(orders);
		((EditText) bank.findViewById(R.id.et_card_last_four_num)).setText("1234");
		((EditText) bank.findViewById(R.id.et_user_tel)).setText("13900139000");
		// Clearing the toasts makes the wait below stop only on the toast caused by this click.
		ShadowToast.reset();
		bank.findViewById(R.id.tv_commit).performClick();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		// The first submit without a verification code is refused with the app's own custom-view
		// toast.
		assertEquals("请输入验证码", myToastText());

		// The gateway's payment count before submitting; the new payment is the entry at that
		// index.
		int before = payments().size();
		((EditText) bank.findViewById(R.id.etPassCode)).setText("5678");
		bank.findViewById(R.id.tv_commit).performClick();
		waitFor(() -> payments().size() > before);
		Map<String, String> payment = payments().get(before);
		// The gateway records the account type and the card's last four digits.
		assertEquals("A", payment.get("AcctType"));
		assertEquals("1234", payment.get("CardNo"));
		// CmbHost is not set to paid, so the bank page stays open after the payment.
		idle();
		assertFalse(bank.isFinishing());

		// The same unpaid order is sent through the gateway again, this time to bank 0, whose page
		// is loaded as HTML data.
		WebView constructionBank = bankForm(orders, 0).findViewById(R.id.webview);
		waitFor(() -> shadowOf(constructionBank).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(constructionBank).getLastLoadDataWithBaseURL().data.contains("中国建设银行网上支付"));
		// After both attempts, the order is still listed as unpaid at its full total.
		Intent unpaid = new Intent().putExtra("is_complete_type", false);
		assertEquals(orders.getString(R.string.money_unit) + "1107.0", text(orders(unpaid), R.id.orderSum));
	}

	@Test
	public void paidOrderIsListedAsCompletedAndANewOneCanBeBooked() {
		// With the gateway reporting success, the bank page finishes and the success screen
		// starts.
		CmbHost.setPaid(true);
		ZhaoshangAct bank = bankPage(book("wangwu2013", "ww123456", "G1", "二等座"));
		((EditText) bank.findViewById(R.id.et_card_last_four_num)).setText("4321");
		((EditText) bank.findViewById(R.id.et_user_tel)).setText("13700137000");
		((EditText) bank.findViewById(R.id.etPassCode)).setText("5678");
		bank.findViewById(R.id.tv_commit).performClick();
		waitFor(bank::isFinishing);
		assertEquals(SuccessBookTrainAct.class.getName(), shadowOf(bank).getNextStartedActivity().getComponent().getClassName());

		MyApp.getInstance().setTrainTicket(null); // the orders seen later, from the account menu
		TrainAccountAct account = Robolectric.buildActivity(TrainAccountAct.class).setup().get();
		account.findViewById(R.id.orderComplete).performClick();
		TrainOrderCompleteAct completed = orders(shadowOf(account).getNextStartedActivity());
		ViewPager pager = completed.findViewById(R.id.orderPager);
		// The pager's pages are added asynchronously, so the wait runs before they are read.
		waitFor(() -> pager.getChildCount() > 0);
		assertEquals("G1", text(pager.getChildAt(0), R.id.mainTitle));
		assertEquals("", text(pager.getChildAt(0), R.id.arrTime));
		// Both passengers that book picked are on the completed order.
		assertEquals(2, ((ListView) pager.getChildAt(0).findViewById(R.id.listPassenger)).getAdapter().getCount());
		// A paid order does not block a new booking: book asserts book_ticket_ok again.
		book("wangwu2013", "ww123456", "G1", "二等座");
	}

	@Test
	public void registeredAccountCanLogIn() {
		TrainRegisterAct reg = Robolectric.buildActivity(TrainRegisterAct.class).setup().get();
		// The form is filled only after the passcode progress indicator has been hidden.
		waitFor(() -> reg.findViewById(R.id.procPassCode).getVisibility() == View.INVISIBLE);
		String[][] fields = { { "regName", "newrider2013" }, { "regPasswd", "nr123456" }, { "regRePasswd", "nr123456" },
				{ "regVoicePass", "135790" }, { "regReVoicePass", "135790" }, { "realName", "冯新" },
				{ "cardNo", "110101199501010038" }, { "mobileNo", "13011112222" }, { "mailAddr", "fengxin@example.com" },
				{ "etPassCode", "abcd" } };
		// Each field name is resolved to its view id with getIdentifier, so the table holds id
		// names rather than R constants.
		for (String[] field : fields)
			((EditText) reg.findViewById(reg.getResources().getIdentifier(field[0], "id", reg.getPackageName()))).setText(field[1]);
		reg.findViewById(R.id.gotTerms).performClick();
		reg.findViewById(R.id.btnRegister).performClick();
		waitFor(() -> tip() != null);
		assertEquals(reg.getString(R.string.register_ok), tipText());
		tip().findViewById(R.id.btn_yes).performClick();
		// Confirming the success tip returns RESULT_OK to the caller.
		assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());

		LoginTrainAct login = login(new Intent(), "newrider2013", "nr123456");
		// No ticket was picked, so only the finish and the stored name show that login worked.
		assertTrue(login.isFinishing());
		assertEquals("冯新", MyApp.getInstance().getUserName());
	}

	@Test
	public void passwordIsRecoveredByMailOnlyForAKnownMail() {
		TrainFindPasswdAct find = Robolectric.buildActivity(TrainFindPasswdAct.class).setup().get();
		waitFor(() -> find.findViewById(R.id.procPassCode).getVisibility() == View.INVISIBLE);
		((EditText) find.findViewById(R.id.etPassCode)).setText("abcd");
		((EditText) find.findViewById(R.id.etRegEmail)).setText("nobody@example.com");
		find.findViewById(R.id.tvCommit).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// An address the server does not know gets find_passwd_fail as a toast.
		assertEquals(find.getString(R.string.find_passwd_fail), ShadowToast.getTextOfLatestToast());

		((EditText) find.findViewById(R.id.etRegEmail)).setText("zhengshi@example.com");
		find.findViewById(R.id.tvCommit).performClick();
		waitFor(() -> tip() != null);
		tip().findViewById(R.id.btn_yes).performClick();
		assertTrue(find.isFinishing());
		// The most recent mail recorded by RailwayHost carries the new password, which must work
		// for login.
		Map<String, String> mail = mails().get(mails().size() - 1);
		assertEquals("zhengshi@example.com", mail.get("to"));
		assertTrue(login(new Intent(), "zhengshi2013", mail.get("password")).isFinishing());
	}

	@Test
	public void loginMeetsNetworkFailure() {
		// With the railway server down, login shows load_data_error and stays open.
		RailwayHost.setDown(true);
		LoginTrainAct login = login(new Intent(), "zhangsan2013", "zs123456");
		assertEquals(login.getString(R.string.load_data_error), ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
	}

	@Test
	public void passengerListMeetsNetworkFailure() {
		BookTrainTicketFrontAct front = bookingScreen("wujiu2013", "wj123456");
		// The server goes down only after the booking screen is reached, so only the passenger
		// list fails; its content must stay visible.
		RailwayHost.setDown(true);
		front.findViewById(R.id.btnSelectPassenger).performClick();
		SelectPassengerTrainAct select = Robolectric.buildActivity(SelectPassengerTrainAct.class,
				shadowOf(front).getNextStartedActivityForResult().intent).setup().get();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(select.getString(R.string.load_data_error), ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, select.findViewById(R.id.partContent).getVisibility());
	}

	@Test
	public void cancelMeetsNetworkFailure() {
		Intent fromMyCenter = new Intent().putExtra("is_complete_type", false);
		TrainOrderCompleteAct orders = orders(shadowOf(login(fromMyCenter, "sunqi2013", "sq123456")).getNextStartedActivity());
		// Down after the orders have loaded, so only the cancel fails, and the orders screen stays
		// open.
		RailwayHost.setDown(true);
		orders.findViewById(R.id.btnAction).performClick();
		tip().findViewById(R.id.btn_yes).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("退订失败", ShadowToast.getTextOfLatestToast());
		assertFalse(orders.isFinishing());
	}

	// ---------------------------------------------------------------- screens as the app joins them

	/** Searches 北京→上海 and books the train's seat class on its detail; the price the detail shows. */
	private static String pickTicket(String train, String seat) {
		SearchLineAct search = LineSearchTest.start("北京", "上海", true);
		// The search results arrive from the server, so they are polled until the train is listed.
		waitFor(() -> LineSearchTest.numbers(search).contains(train));
		DetailSearchLineActTrain detail = LineSearchTest.open(DetailSearchLineActTrain.class, LineSearchTest.tapRow(search, train));
		ViewPager pager = detail.findViewById(R.id.viewPager);
		// The loop below sees every seat class only once all pages have been created.
		waitFor(() -> pager.getAdapter() != null && pager.getChildCount() == pager.getAdapter().getCount());
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (seat.equals(text(pager.getChildAt(i), R.id.seatType))) {
				pager.getChildAt(i).findViewById(R.id.ticketBook).performClick();
				// Clicking book on the matching page sets the picked ticket; if no page matches,
				// an AssertionError names the train and seat.
				return text(pager.getChildAt(i), R.id.ticketPrice);
			}
		}
		throw new AssertionError(train + " has no " + seat);
	}

	private static LoginTrainAct login(Intent intent, String user, String password) {
		// Resetting the toasts keeps an earlier toast from ending the wait below at once. The wait
		// ends on a finish (success) or a toast (failure), and the passcode field always gets
		// "abcd".
		ShadowToast.reset();
		LoginTrainAct login = Robolectric.buildActivity(LoginTrainAct.class, intent).setup().get();
		((EditText) login.findViewById(R.id.et_user_name)).setText(user);
		((EditText) login.findViewById(R.id.et_user_psw)).setText(password);
		((EditText) login.findViewById(R.id.etPassCode)).setText("abcd");
		login.findViewById(R.id.tv_commit).performClick();
		waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
		return login;
	}

	private static BookTrainTicketFrontAct bookingScreen(String user, String password) {
		return bookingScreen(user, password, "G1", "二等座");
	}

	/** The booking screen of the seat picked on a train's detail, at the detail's price. */
	private static BookTrainTicketFrontAct bookingScreen(String user, String password, String train, String seat) {
		// Picking first is what makes the login continue to the booking screen; the price check
		// shows the screen kept the detail's price.
		String price = pickTicket(train, seat);
		Intent next = shadowOf(login(new Intent(), user, password)).getNextStartedActivity();
		BookTrainTicketFrontAct front = Robolectric.buildActivity(BookTrainTicketFrontAct.class, next).setup().get();
		assertEquals(price, text(front, R.id.ticketPrice));
		return front;
	}

	private static SelectPassengerTrainAct passengers(BookTrainTicketFrontAct front) {
		front.findViewById(R.id.btnSelectPassenger).performClick();
		SelectPassengerTrainAct select = Robolectric.buildActivity(SelectPassengerTrainAct.class,
				shadowOf(front).getNextStartedActivityForResult().intent).setup().get();
		// The list loads from the server. If it stays empty, waitFor gives up after ten seconds
		// without failing, and the caller sees no rows.
		waitFor(() -> list(select).getAdapter().getCount() > 0);
		return select;
	}

	private static void pick(BookTrainTicketFrontAct front, SelectPassengerTrainAct select, int... positions) {
		// Each position is tapped, then confirm, and the selection is fed back to the booking
		// screen.
		for (int position : positions)
			shadowOf(list(select)).performItemClick(position);
		select.findViewById(R.id.btnConfirm).performClick();
		shadowOf(front).receiveResult(select.getIntent(), Activity.RESULT_OK, shadowOf(select).getResultIntent());
	}

	/** Books the first two passengers of the account and follows the booking to its unpaid order, of the same total. */
	private static TrainOrderCompleteAct book(String user, String password, String train, String seat) {
		BookTrainTicketFrontAct front = bookingScreen(user, password, train, seat);
		pick(front, passengers(front), 0, 1);
		// Price text minus the money unit, times two: 553.5 gives 1107.0, which must match the
		// order_total string formatted with count 2.
		double total = 2 * Double.parseDouble(text(front, R.id.ticketPrice).replace(front.getString(R.string.money_unit), ""));
		assertEquals(front.getString(R.string.order_total, 2, total), text(front, R.id.orderSum));
		front.findViewById(R.id.btnSubmit).performClick();
		waitFor(() -> tip() != null);
		assertEquals(front.getString(R.string.book_ticket_ok), tipText());
		tip().findViewById(R.id.btn_yes).performClick();
		TrainOrderCompleteAct orders = orders(shadowOf(front).getNextStartedActivity());
		// Concatenating the double gives text such as "1107.0", which is the form the orders
		// screen must show.
		assertEquals(orders.getString(R.string.money_unit) + total, text(orders, R.id.orderSum));
		return orders;
	}

	private static TrainOrderCompleteAct orders(Intent intent) {
		long opening = System.currentTimeMillis();
		TrainOrderCompleteAct orders = Robolectric.buildActivity(TrainOrderCompleteAct.class, intent).setup().get();
		// setup must return within 3 s, so loading the orders cannot block the main thread.
		assertTrue("opened without blocking", System.currentTimeMillis() - opening < 3000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // a new booking's orders are asked for 3 s later
		// The looper's clock is advanced past the 3 s delay, then the wait runs until the progress
		// view is gone.
		waitFor(() -> orders.findViewById(R.id.progress).getVisibility() == View.GONE);
		return orders;
	}

	/** From an unpaid order through the payment gateway to the screen that submits its form to the bank (0 建行, 1 招行). */
	private static BankPayAct bankForm(TrainOrderCompleteAct orders, int bank) {
		orders.findViewById(R.id.btnSubmit).performClick();
		PayByBankAct pay = Robolectric.buildActivity(PayByBankAct.class, shadowOf(orders).getNextStartedActivity()).setup().get();
		// The gateway's loading dialog must close before a bank can be tapped.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		shadowOf((GridView) pay.findViewById(R.id.gridBanks)).performItemClick(bank);
		// peek leaves the intent queued, so the get that follows still returns it.
		waitFor(() -> shadowOf(pay).peekNextStartedActivityForResult().requestCode == 100);
		Intent toBank = shadowOf(pay).getNextStartedActivityForResult().intent;
		// The gateway must hand over an HtmlStr extra for the bank screen to load.
		assertNotNull(toBank.getStringExtra("HtmlStr"));
		return Robolectric.buildActivity(BankPayAct.class, toBank).setup().get();
	}

	/** From an unpaid order to the merchant bank's mobile payment page. */
	private static ZhaoshangAct bankPage(TrainOrderCompleteAct orders) {
		BankPayAct bankForm = bankForm(orders, 1);
		// The form screen for bank 1 finishes and starts the bank page, which is built from that
		// intent.
		waitFor(bankForm::isFinishing);
		ZhaoshangAct bank = Robolectric.buildActivity(ZhaoshangAct.class, shadowOf(bankForm).getNextStartedActivity()).setup().get();
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		return bank;
	}

	private static void save(TrainPassengerActivity edit, String message) {
		edit.findViewById(R.id.btnSave).performClick();
		waitFor(() -> tip() != null);
		assertEquals(message, tipText());
		tip().findViewById(R.id.btn_yes).performClick();
		// Confirming the tip must close the edit screen.
		assertTrue(edit.isFinishing());
	}

	// ---------------------------------------------------------------- reading results

	private static ListView list(SelectPassengerTrainAct select) {
		return select.findViewById(R.id.lvPassenger);
	}

	/** The passenger rows as name/card/mobile. */
	private static String rows(SelectPassengerTrainAct select) {
		StringBuilder rows = new StringBuilder();
		// Each row comes from the adapter item's toString, one per line, so tests can use
		// contains.
		for (int i = 0; i < list(select).getAdapter().getCount(); i++)
			rows.append(list(select).getAdapter().getItem(i)).append('\n');
		return rows.toString();
	}

	private static TipDialog tip() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// The search runs from the newest dialog and returns the latest TipDialog still showing.
		// It returns null when there is none, which the waitFor(() -> tip() != null) calls depend
		// on.
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i) instanceof TipDialog && shown.get(i).isShowing())
				return (TipDialog) shown.get(i);
		}
		return null;
	}

	private static String tipText() {
		return ((TextView) tip().findViewById(R.id.tv_message)).getText().toString();
	}

	private static String myToastText() {
		// This reads the app's custom toast layout, so it needs a toast with its own view.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_text)).getText().toString();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static List<Map<String, String>> payments() {
		// IOException becomes an AssertionError, so the waitFor lambdas can call this without
		// handling a checked exception.
		try {
			return CmbHost.payments();
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	private static List<Map<String, String>> mails() {
		try {
			return RailwayHost.mails();
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the main looper run while the replacement servers answer, for at most ten seconds. */
	private static void waitFor(BooleanSupplier done) {
		// 400 rounds of 25 ms give ten seconds, with the looper idled each round. waitFor never
		// fails on timeout; the caller's assertions do.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			idle();
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// A last idle runs even after success, so work posted by the final answer reaches the UI
		// before the caller reads it.
		idle();
	}
}
