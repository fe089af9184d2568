/*
 * Drives the plane-booking screens under Robolectric, starting from a BookTicketPlaneAct built
 * from one fixed ticket. Each test walks through the history list, the new-passenger form, the
 * nation and card pickers, the address book and the pay flow. Every next screen is built from the
 * intent its starter queued, and results are handed back innermost first. Saved passengers live in
 * a serialized list in the app's files directory, which history() writes before a screen reads it.
 * Placed orders are counted through PurchaseHost.orders() before and after a pay click, and
 * reset() restores the purchase host property after each test.
 */
package com.renbevel.dajiaotong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.renbevel.dajiaotong.activity.AddPassengerAct;
import com.renbevel.dajiaotong.activity.BookTicketPlaneAct;
import com.renbevel.dajiaotong.activity.BookTicketPlaneOrderAct;
import com.renbevel.dajiaotong.activity.HistoryPassengerAct;
import com.renbevel.dajiaotong.activity.SelectItemAct;
import com.renbevel.dajiaotong.model.PlanePassengerModel;
import com.renbevel.dajiaotong.model.PlaneTicket;
import com.unionpay.uppay.PayActivity;

import ctrip.business.util.Location;
import replacement.PurchaseHost;

/** Plane booking: the flight, passengers (new and from history), contact, insurance, the order and payment. */
@RunWith(RobolectricTestRunner.class)
public class PlaneBookingTest {

	/**
	 * Polls up to 100 times with a 100 ms sleep, about ten seconds, idling the main looper each
	 * round so results posted by background network work get delivered; it returns the last check
	 * instead of failing, so callers wrap it in assertTrue.
	 */
	static boolean await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return done.getAsBoolean();
	}

	/** Each test has a new Application; the SDK's nation table helper lives for the process, so it is made again. */
	@Before
	public void newNationDb() throws Exception {
		// The field is static, hence the null target; clearing it makes the next Location use open
		// the nation table against the new Application, and a field that is not found fails every
		// test here with NoSuchFieldException.
		Field helper = Location.class.getDeclaredField("mDbHelper");
		helper.setAccessible(true);
		helper.set(null, null);
	}

	/**
	 * refusedPurchaseOpensNoOrder points the purchase host elsewhere; putting it back after every
	 * test keeps later pay tests on the host that records orders.
	 */
	@After
	public void reset() {
		System.setProperty("djt.purchase.host", "127.0.0.1");
	}

	/** A result row of the plane search: MU5101, 800 yuan, oil 50, build 120. */
	static PlaneTicket ticket() {
		// These prices drive every total below: one passenger without insurance comes to 970 = 800
		// + 50 + 120.
		PlaneTicket t = new PlaneTicket();
		t.setWMP("MU");
		t.setFEB("5101");
		t.setZLN("东方航空");
		t.setCTX("2025-06-01 08:00");
		t.setNXF("2025-06-01 10:10");
		t.setGYH("虹桥机场");
		t.setZVE("首都机场");
		t.setZYK("800");
		t.setOYS("50");
		t.setZVK("120");
		t.setTDL("2小时10分");
		t.setKWP("空客A320");
		t.setPVA("经济舱");
		return t;
	}

	/**
	 * The ticket travels as an intent extra under the activity's own key; setup() runs create,
	 * start and resume, so the screen is filled before a test reads it.
	 */
	static BookTicketPlaneAct book() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookTicketPlaneAct.class);
		intent.putExtra(BookTicketPlaneAct.BundleKeyTicketInfo, ticket());
		return Robolectric.buildActivity(BookTicketPlaneAct.class, intent).setup().get();
	}

	/** Passengers saved earlier, as the history list keeps them. */
	static void history(PlanePassengerModel... passengers) throws Exception {
		// Writes straight into the history list's file, replacing what an earlier call wrote; the
		// varargs are copied into an ArrayList so the stream holds that class rather than the
		// fixed-size list Arrays.asList returns, and no arguments write an empty list.
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "passenger.db");
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(new ArrayList<PlanePassengerModel>(Arrays.asList(passengers)));
		}
	}

	static PlanePassengerModel passenger(String name, String cardType, String cardNo) {
		// Only gender, nationality "CN", name, card number and card type are given; card type "1"
		// is shown as 身份证 and "CN" as 中国 once the edit screen opens the row.
		return new PlanePassengerModel(null, null, null, null, "男", null, "CN", name, cardNo, cardType);
	}

	/** Opens the screen the activity started last, with the intent it was given. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// Peeking leaves the intent queued, so a later answer() from the same screen can still
		// take it; the class check catches a click that opened the wrong screen, and a click that
		// opened nothing fails here on the null intent.
		Intent sent = shadowOf(from).peekNextStartedActivity();
		assertEquals(type.getName(), sent.getComponent().getClassName());
		return Robolectric.buildActivity(type, sent).setup().get();
	}

	/** Hands a finished screen's result back to the screen that started it. */
	static void answer(Activity from, Activity finished) {
		// getNextStartedActivity removes the oldest queued intent, so answers must come in the
		// order the screens were started; receiveResult then calls the starter's onActivityResult
		// with the finished screen's code and data.
		Intent sent = shadowOf(from).getNextStartedActivity();
		shadowOf(from).receiveResult(sent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
	}

	static View row(ListView list, int position) {
		// A null convertView makes the adapter inflate a fresh row with its own listeners on every
		// call, so clicks on it act as on the shown row, but it is never the view attached to the
		// list.
		return list.getAdapter().getView(position, null, list);
	}

	/** Picks the row showing name in SelectItemAct. */
	static void pick(SelectItemAct select, String name) {
		ListView list = (ListView) select.findViewById(R.id.lv_content);
		// Rows are built one by one and matched on their tv_city_name text; position and id both
		// go to the list's item listener as i.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (name.equals(((TextView) row.findViewById(R.id.tv_city_name)).getText().toString())) {
				list.performItemClick(row, i, i);
				return;
			}
		}
		// Reached only when no row shows the name, for example a nation table that lacks it.
		throw new AssertionError(name + " not offered");
	}

	/** Books passengers chosen from the history list (rows by position). */
	static void addFromHistory(BookTicketPlaneAct book, int... rows) {
		// history() must have written enough rows for the positions given, or row() fails on the
		// adapter; confirming with the bottom button sets the result that answer() hands to the
		// booking screen.
		book.findViewById(R.id.tv_add_passenger).performClick();
		HistoryPassengerAct history = next(book, HistoryPassengerAct.class);
		ListView list = (ListView) history.findViewById(R.id.lv_history_passenger);
		for (int position : rows)
			list.performItemClick(row(list, position), position, position);
		history.findViewById(R.id.tv_bottom_add).performClick();
		answer(book, history);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String toast() {
		// The app's toasts use a custom layout, so their text is read from its tv_text view; null
		// means no toast was shown, and plain-text toasts are read with
		// ShadowToast.getTextOfLatestToast instead.
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_text)).getText().toString();
	}

	@Test
	public void showsFlight() {
		BookTicketPlaneAct book = book();
		// The header joins company, flight time and a tab before the flight number; the exact
		// spacing of the station lines is part of what is checked.
		assertEquals("东方航空2小时10分\tMU5101", text(book, R.id.tv_plane_company_name));
		assertTrue(text(book, R.id.tv_plane_start_date).startsWith("2025年06月01日"));
		assertEquals("   08:00 虹桥机场", text(book, R.id.tv_depart_station));
		assertEquals("   10:10  首都机场", text(book, R.id.tv_arrive_station));
		assertEquals("机票 ￥800", text(book, R.id.tv_plane_price1));
		assertEquals("机建/燃油 ￥50/120", text(book, R.id.tv_plane_price2));
	}

	@Test
	public void addsNewPassengerWithNationAndCardType() throws Exception {
		BookTicketPlaneAct book = book();
		book.findViewById(R.id.tv_add_passenger).performClick();
		HistoryPassengerAct history = next(book, HistoryPassengerAct.class);
		history.findViewById(R.id.tv_add_new_passenger).performClick();
		AddPassengerAct add = next(history, AddPassengerAct.class);
		((EditText) add.findViewById(R.id.et_passenger_name)).setText("约翰");
		// Each pick starts its own SelectItemAct from the add screen, and each is answered before
		// the next is started, so the queue hands back nations before cards.
		add.findViewById(R.id.chooseCountry).performClick();
		SelectItemAct nations = next(add, SelectItemAct.class);
		pick(nations, "美国");
		answer(add, nations);
		add.findViewById(R.id.chooseIdCard).performClick();
		SelectItemAct cards = next(add, SelectItemAct.class);
		pick(cards, "外国人永久居留证");
		answer(add, cards);
		((EditText) add.findViewById(R.id.et_card_number)).setText("USA110012345");
		add.findViewById(R.id.btn_add).performClick();

		// The picked names come back as codes: 美国 is stored as "US" and 外国人永久居留证 as "21".
		PlanePassengerModel saved = (PlanePassengerModel) shadowOf(add).getResultIntent().getSerializableExtra("key_passenger_history_bundle");
		assertEquals("US", saved.getNationalityCode());
		assertEquals("21", saved.getPassportTypeID());
		// kept for next time: a new history list shows it
		HistoryPassengerAct again = Robolectric.buildActivity(HistoryPassengerAct.class).setup().get();
		assertEquals(1, ((ListView) again.findViewById(R.id.lv_history_passenger)).getAdapter().getCount());

		// The innermost screen answers first: the add screen's passenger reaches history, then
		// history's result reaches the booking screen, which shows one row and the one-passenger
		// total of 970.0.
		answer(history, add);
		answer(book, history);
		LinearLayout passengers = (LinearLayout) book.findViewById(R.id.ll_passenger_list);
		assertEquals(1, passengers.getChildCount());
		assertEquals("外国人永久居留证 USA110012345", ((TextView) passengers.getChildAt(0).findViewById(R.id.idCard)).getText().toString());
		assertEquals("970.0", text(book, R.id.tv_total));
	}

	@Test
	public void emptyNameOrCardNumberIsRefused() {
		AddPassengerAct add = Robolectric.buildActivity(AddPassengerAct.class).setup().get();
		((EditText) add.findViewById(R.id.et_card_number)).setText("310101199001011234");
		// With no name the name check fires first, even though a card number is given.
		add.findViewById(R.id.btn_add).performClick();
		assertEquals("用户名不能为空", toast());
		((EditText) add.findViewById(R.id.et_passenger_name)).setText("张三");
		((TextView) add.findViewById(R.id.txt_country)).setText("中国");
		((TextView) add.findViewById(R.id.txt_card_type)).setText("身份证");
		((EditText) add.findViewById(R.id.et_card_number)).setText(" ");
		add.findViewById(R.id.btn_add).performClick();
		assertEquals("证件号码不能为空", toast());
		// A refusal leaves the screen open with no result set, so nothing reaches the history
		// list.
		assertFalse(add.isFinishing());
		assertNull(shadowOf(add).getResultIntent());
	}

	@Test
	public void historyRowsAreEditedAndDeleted() throws Exception {
		history(passenger("张三", "1", "310101199001011234"), passenger("李四", "2", "E12345678"));
		HistoryPassengerAct history = Robolectric.buildActivity(HistoryPassengerAct.class).setup().get();
		ListView list = (ListView) history.findViewById(R.id.lv_history_passenger);

		// The edit button opens AddPassengerAct filled from row 0.
		row(list, 0).findViewById(R.id.tv_edit_passenger).performClick();
		AddPassengerAct edit = next(history, AddPassengerAct.class);
		assertEquals("张三", text(edit, R.id.et_passenger_name));
		assertEquals("中国", text(edit, R.id.txt_country));
		assertEquals("身份证", text(edit, R.id.txt_card_type));
		((EditText) edit.findViewById(R.id.et_passenger_name)).setText("张三丰");
		edit.findViewById(R.id.btn_add).performClick();
		answer(history, edit);
		// Idling lets the list's posted refresh run; the count is still 2, so an edit replaces the
		// row instead of adding one, and the edited passenger now sits at position 1.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("张三丰", ((TextView) row(list, 1).findViewById(R.id.tv_passenger_name)).getText().toString());

		row(list, 0).findViewById(R.id.tv_del_passenger).performClick();
		// Deleting also rewrites the saved file: a fresh history screen reads one passenger back.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.getAdapter().getCount());
		HistoryPassengerAct again = Robolectric.buildActivity(HistoryPassengerAct.class).setup().get();
		assertEquals(1, ((ListView) again.findViewById(R.id.lv_history_passenger)).getAdapter().getCount());
	}

	@Test
	public void contactComesFromAddressBook() {
		Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
		BookTicketPlaneAct book = book();
		book.findViewById(R.id.tv_add_contact).performClick();
		Intent pick = shadowOf(book).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(book).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
		assertEquals("王五", text(book, R.id.et_contact_name));
		assertEquals("13800138000", text(book, R.id.et_contact_number));
	}

	@Test
	public void insuranceAddsTwentyPerPassenger() throws Exception {
		history(passenger("张三", "1", "310101199001011234"), passenger("李四", "2", "E12345678"));
		BookTicketPlaneAct book = book();
		addFromHistory(book, 0, 1);
		// Two passengers: 1770.0 = 2 × 800 plus 50 and 120 counted once.
		assertEquals("1770.0", text(book, R.id.tv_total));
		book.findViewById(R.id.cb_insure).performClick();
		// Insurance adds 20 per passenger: 1770 + 2 × 20 = 1810.
		assertEquals("1810.0", text(book, R.id.tv_total));
		// deleting a passenger keeps the insurance of the one left
		((LinearLayout) book.findViewById(R.id.ll_passenger_list)).getChildAt(0).findViewById(R.id.tv_delete).performClick();
		// One passenger is left and still insured: 800 + 50 + 120 + 20 = 990.
		assertEquals("990.0", text(book, R.id.tv_total));
		// the whole insurance row switches it too
		book.findViewById(R.id.rl_plane_ticket_insure).performClick();
		assertEquals("970.0", text(book, R.id.tv_total));
	}

	@Test
	public void payPlacesOrderAndPaymentComesBackUnpaid() throws Exception {
		history(passenger("张三", "1", "310101199001011234"), passenger("李四", "2", "E12345678"));
		BookTicketPlaneAct book = book();
		addFromHistory(book, 0, 1);
		book.findViewById(R.id.cb_insure).performClick();
		((EditText) book.findViewById(R.id.et_contact_name)).setText("张三");
		((EditText) book.findViewById(R.id.et_contact_number)).setText("13900000000");
		// The count before the click is kept so the check holds whatever the purchase host
		// recorded earlier.
		int before = PurchaseHost.orders().size();
		book.findViewById(R.id.tv_pay).performClick();
		// The order is placed off the main thread; await idles the looper until the order screen's
		// intent is queued.
		assertTrue(await(() -> shadowOf(book).peekNextStartedActivity() != null));

		List<Map<String, String>> orders = PurchaseHost.orders();
		assertEquals(before + 1, orders.size());
		Map<String, String> order = orders.get(orders.size() - 1);
		// The host receives the total as "1810", while the order screen shows "￥1810.0".
		assertEquals("1810", order.get("total"));
		assertEquals("MU5101", order.get("flightNo"));
		BookTicketPlaneOrderAct orderAct = next(book, BookTicketPlaneOrderAct.class);
		assertEquals(order.get("orderId"), text(orderAct, R.id.tv_order_id));
		assertEquals("￥1810.0", text(orderAct, R.id.tv_total));
		assertEquals(2, ((LinearLayout) orderAct.findViewById(R.id.ll_passenger_list)).getChildCount());

		orderAct.findViewById(R.id.tv_pay).performClick();
		PayActivity pay = next(orderAct, PayActivity.class);
		// The pay screen's "tn" extra carries the orderId the host returned.
		assertEquals(order.get("orderId"), shadowOf(orderAct).peekNextStartedActivity().getStringExtra("tn"));
		// The pay screen is handed back without any payment step, which the order screen reports
		// as a cancelled payment.
		answer(orderAct, pay);
		assertEquals("用户取消了支付", toast());
	}

	@Test
	public void payNeedsPassengerAndContact() throws Exception {
		history(passenger("张三", "1", "310101199001011234"));
		BookTicketPlaneAct book = book();
		int before = PurchaseHost.orders().size();
		// With no passenger the click is refused at once, before any request; a contact name with
		// no number is refused next.
		book.findViewById(R.id.tv_pay).performClick();
		assertEquals("请添加乘客", ShadowToast.getTextOfLatestToast());
		addFromHistory(book, 0);
		((EditText) book.findViewById(R.id.et_contact_name)).setText("张三");
		book.findViewById(R.id.tv_pay).performClick();
		assertEquals("请添加联系人电话", ShadowToast.getTextOfLatestToast());
		// Neither refusal starts a screen or records an order.
		assertNull(shadowOf(book).getNextStartedActivity());
		assertEquals(before, PurchaseHost.orders().size());
	}

	@Test
	public void refusedPurchaseOpensNoOrder() throws Exception {
		System.setProperty("djt.purchase.host", "localhost"); // a host the replacement does not serve: 404
		history(passenger("张三", "1", "310101199001011234"));
		BookTicketPlaneAct book = book();
		addFromHistory(book, 0);
		((EditText) book.findViewById(R.id.et_contact_name)).setText("张三");
		((EditText) book.findViewById(R.id.et_contact_number)).setText("13900000000");
		book.findViewById(R.id.tv_pay).performClick();
		// The refused purchase ends in the network-failure toast, shown on the main thread after
		// the background call.
		assertTrue(await(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast())));
		assertNull(shadowOf(book).getNextStartedActivity());
	}

	/** The address book: contact 7, 王五, one number. */
	public static class Contacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			// Nothing to set up: every cursor is built per query.
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// A contact URI such as the picked .../contacts/7 returns that id with
			// HAS_PHONE_NUMBER 1, which sends the app on to the phone query.
			if (uri.getPath().startsWith("/contacts/")) {
				MatrixCursor contact = new MatrixCursor(new String[] { ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER });
				contact.addRow(new Object[] { uri.getLastPathSegment(), 1 });
				return contact;
			}
			// Any other URI is taken as the phone query; the row for 王五 comes back only when the
			// first selection argument is "7", otherwise the cursor is empty.
			MatrixCursor phones = new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER });
			if ("7".equals(args[0]))
				phones.addRow(new Object[] { "王五", "13800138000" });
			return phones;
		}

		@Override
		public String getType(Uri uri) {
			// Only queries are used; the write methods report nothing done.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
