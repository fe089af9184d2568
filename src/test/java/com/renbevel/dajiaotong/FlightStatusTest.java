/*
 * Robolectric tests for the flight status tab: searching by number or by airport pair, the detail
 * screen, following and unfollowing, the detail pager and SMS sharing. Robolectric records started
 * activities without launching them, so each test takes the recorded intent and builds the next
 * screen from it. The answers come back on background threads, so await() polls while pumping the
 * main looper. Two system properties steer the server: replacement.flightClock sets its current
 * time, and replacement.signKey makes it refuse requests. morning() sets the clock before every
 * test and resetServer() clears both after it, so no test inherits another's server state.
 */
package com.renbevel.dajiaotong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import com.renbevel.dajiaotong.activity.AddFlightStatusActivity;
import com.renbevel.dajiaotong.activity.FlightDetailPageActivity;
import com.renbevel.dajiaotong.activity.FlightSearchDetailActivity;
import com.renbevel.dajiaotong.activity.FlightSearchListActivity;
import com.renbevel.dajiaotong.activity.FlightStatusActivity;
import com.renbevel.dajiaotong.activity.SMSShareActivity;
import com.renbevel.dajiaotong.activity.TabMainActivity;
import com.renbevel.dajiaotong.db.dao.FlightDbDao;
import com.renbevel.dajiaotong.model.Flight;
import com.renbevel.dajiaotong.model.FlightInfo;

import replacement.FlightsHost;

/** Tab 2, flight status: search by number or airports, detail, follow, the detail pager, SMS share. */
@RunWith(RobolectricTestRunner.class)
public class FlightStatusTest {
	/**
	 * Computed once, when the class loads, in the same yyyy-MM-dd form the tests compare against
	 * server and database dates.
	 */
	static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

	/**
	 * Returns the final check rather than true or false early, so a caller's assertTrue fails only
	 * after the full wait has run out.
	 */
	static boolean await(BooleanSupplier done) throws InterruptedException {
		// At most 100 rounds of 50 ms real sleep, so about five seconds. The sleep gives
		// background threads time to answer.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			// Advancing the paused main looper by 100 ms of virtual time runs the callbacks those
			// threads posted, including delayed ones.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		return done.getAsBoolean();
	}

	/** The server's clock: before today's first departure, so every flight today is still to fly. */
	@Before
	public void morning() {
		// At 06:00, CA1501 is still planned and MU5102 is already reported delayed. Tests that
		// need a later state move the clock themselves.
		System.setProperty("replacement.flightClock", TODAY + " 06:00");
	}

	@After
	public void resetServer() {
		// Both properties are global to the JVM, so leaving them set would change what the server
		// answers in later tests.
		System.clearProperty("replacement.flightClock");
		System.clearProperty("replacement.signKey");
	}

	static Intent started() {
		// This consumes the recorded intent and yields null when nothing was started, so
		// assertNull(started()) means no screen was opened.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Waits for the next screen to be started and takes it. */
	static Intent awaitStarted() throws InterruptedException {
		// peek leaves the intent in place while polling, and started() then takes it, so the next
		// call sees the following screen.
		assertTrue(await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
		return started();
	}

	static String text(Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		// The app may show a toast with its own layout, whose text sits in tv_text. Otherwise the
		// plain toast text is read.
		TextView custom = toast == null || toast.getView() == null ? null : (TextView) toast.getView().findViewById(R.id.tv_text);
		return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
	}

	/** Searches on the add screen and returns the screen it opens. */
	static Intent search(AddFlightStatusActivity add) throws InterruptedException {
		// The search runs off the main thread, so the next screen is only recorded once its answer
		// has been handled.
		add.findViewById(R.id.ivSearchFlightWay).performClick();
		return awaitStarted();
	}

	static AddFlightStatusActivity add(String flightNum) {
		// setup() takes the activity through create, start and resume, so its views and listeners
		// are ready before the number is typed.
		AddFlightStatusActivity add = Robolectric.buildActivity(AddFlightStatusActivity.class).setup().get();
		((EditText) add.findViewById(R.id.etFlightStatus)).setText(flightNum);
		return add;
	}

	/** The detail screen of a flight found by number, with its fragment shown. */
	static ActivityController<FlightSearchDetailActivity> detail(String flightNum) throws InterruptedException {
		Intent toDetail = search(add(flightNum));
		ActivityController<FlightSearchDetailActivity> detail = Robolectric.buildActivity(FlightSearchDetailActivity.class, toDetail).setup();
		// titleFlightNo belongs to a fragment that is shown after the activity is set up, so
		// findViewById returns null until it has been added.
		assertTrue(await(() -> detail.get().findViewById(R.id.titleFlightNo) != null));
		return detail;
	}

	/**
	 * Writes a flight straight into the follow table so tab 2 and the pager have something to
	 * show. The stored status differs from what the server returns, so a test can see the server's
	 * answer replace it. For example, CA1501 stored as arrived shows as planned at 06:00.
	 */
	static Flight followed(String num, String status) {
		FlightInfo info = new FlightInfo();
		info.setFlightNum(num);
		info.setDepCode("PEK");
		info.setArrCode("SHA");
		info.setFlightDate(TODAY);
		info.setFlightStatus(status);
		Flight flight = new Flight();
		flight.setFlightInfo(info);
		new FlightDbDao(RuntimeEnvironment.getApplication()).updaeOrInsertFlightInfo(flight);
		return flight;
	}

	/** The pager as tab 2 opens it for its first followed flight. */
	static FlightDetailPageActivity pager() throws InterruptedException {
		FlightStatusActivity tab = Robolectric.buildActivity(FlightStatusActivity.class).setup().get();
		ListView list = (ListView) tab.findViewById(R.id.status_list);
		// Clicking row 0 makes tab 2 start the pager for that followed flight. The click records
		// the intent synchronously, so started() needs no wait.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		FlightDetailPageActivity pager = Robolectric.buildActivity(FlightDetailPageActivity.class, started()).setup().get();
		// The loading view exists and is GONE only once the pager's first server load has
		// finished.
		assertTrue(await(() -> pager.findViewById(R.id.detailLoading) != null
				&& pager.findViewById(R.id.detailLoading).getVisibility() == View.GONE));
		return pager;
	}

	@Test
	public void tab2OpensFlightStatusAndItsAddScreen() throws Exception {
		TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
		// Robolectric's TabHost keeps the tabs' intents without starting them: start tab 2 as the host would
		TabHost host = (TabHost) main.findViewById(android.R.id.tabhost);
		// Tab tags count from zero, so "1" is the second tab.
		ShadowTabHost.ShadowTabSpec tab2 = Shadow.extract(shadowOf(host).getSpecByTag("1"));
		Activity tab = Robolectric.buildActivity(FlightStatusActivity.class, tab2.getContentAsIntent()).setup().get();
		// The empty tip is visible because no flight is followed yet.
		assertEquals(View.VISIBLE, tab.findViewById(R.id.tipEmpty).getVisibility());
		// Drains any intents recorded during setup, so the next started() is the one caused by the
		// click.
		while (started() != null)
			;
		tab.findViewById(R.id.ll_add_flight).performClick();
		assertEquals(AddFlightStatusActivity.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void numberWithOneMatchOpensItsDetail() throws Exception {
		// The number is typed in lower case and the title shows it in upper case.
		Intent toDetail = search(add("ca1501"));
		assertEquals(FlightSearchDetailActivity.class.getName(), toDetail.getComponent().getClassName());
		FlightSearchDetailActivity detail = Robolectric.buildActivity(FlightSearchDetailActivity.class, toDetail).setup().get();
		assertTrue(await(() -> detail.findViewById(R.id.titleFlightNo) != null));
		assertEquals("CA1501", text(detail, R.id.titleFlightNo));
		assertEquals("北京首都", text(detail, R.id.depName));
		assertEquals("上海虹桥", text(detail, R.id.arrName));
		assertEquals("计划", text(detail, R.id.flightState));
		// The pre-flight text arrives after the main details, so it is awaited separately.
		assertTrue(await(() -> text(detail, R.id.preFlightStatus).length() > 0));
		assertEquals(detail.getString(R.string.no_preflight_info), text(detail, R.id.preFlightStatus));
	}

	@Test
	public void airportPairWithSeveralOpensListAndTapOpensDetail() throws Exception {
		AddFlightStatusActivity add = add("");
		// Switches the add screen from number search to airport search.
		add.findViewById(R.id.ivFlightCity).performClick();
		Intent toList = search(add); // PEK to SHA, the screen's default pair
		assertEquals(FlightSearchListActivity.class.getName(), toList.getComponent().getClassName());
		assertFalse(toList.getBooleanExtra(FlightSearchListActivity.BundleKeyIsSearchByNum, true));
		FlightSearchListActivity list = Robolectric.buildActivity(FlightSearchListActivity.class, toList).setup().get();
		ListView lv = (ListView) list.findViewById(R.id.mRefreshableListView_flight_status);
		// Position 0 of the adapter is the pull-to-refresh header, so three flights leave a count
		// of four.
		assertEquals(3, lv.getAdapter().getCount() - 1); // after the pull-to-refresh header
		// With the header at position 0, position 2 is the second flight. The list is already
		// filled, so the click starts the detail at once.
		lv.performItemClick(null, 2, 2);
		Intent toDetail = started();
		assertEquals(FlightSearchDetailActivity.class.getName(), toDetail.getComponent().getClassName());
		Flight flight = (Flight) toDetail.getSerializableExtra(FlightSearchDetailActivity.BundleKeyFlightInfo);
		assertEquals("MU5102", flight.getFlightInfo().getFlightNum());
		assertEquals("延误", flight.getFlightInfo().getFlightStatus());
		assertEquals("10:05", flight.getFlightInfo().getDexpected());
	}

	@Test
	public void emptyNumberIsRefused() {
		// A number of only whitespace counts as empty: the screen refuses it with a toast and
		// makes no request.
		AddFlightStatusActivity add = add(" ");
		add.findViewById(R.id.ivSearchFlightWay).performClick();
		assertEquals(add.getString(R.string.tip_empty_flight_num), toast());
		assertNull(started());
	}

	@Test
	public void unknownNumberFindsNothing() throws Exception {
		AddFlightStatusActivity add = add("ZZ9999");
		add.findViewById(R.id.ivSearchFlightWay).performClick();
		// The empty result arrives asynchronously, so the toast is polled for rather than checked
		// at once.
		assertTrue(await(() -> add.getString(R.string.search_empty_flights).equals(toast())));
		assertNull(started());
	}

	@Test
	public void numberWithTwoLegsListsThemEvenIfTheModeChangesMeanwhile() throws Exception {
		AddFlightStatusActivity add = add("CZ3907");
		add.findViewById(R.id.ivSearchFlightWay).performClick();
		// The switch happens after the request has gone out. The test checks that the answer is
		// still handled as a search by number.
		add.findViewById(R.id.ivFlightCity).performClick(); // switched before the answer comes
		Intent toList = awaitStarted();
		assertEquals(FlightSearchListActivity.class.getName(), toList.getComponent().getClassName());
		assertTrue(toList.getBooleanExtra(FlightSearchListActivity.BundleKeyIsSearchByNum, false));
		assertEquals("CZ3907", toList.getStringExtra(FlightSearchListActivity.BundleKeyFlightNum));
		// Two legs under one number lead to the list screen, which gets both flights in the intent
		// rather than searching again.
		assertEquals(2, ((List<?>) toList.getSerializableExtra(FlightSearchListActivity.BundleKeySearchFlights)).size());
	}

	@Test
	public void followAddsToTab2AndUnfollowRemoves() throws Exception {
		FlightStatusActivity tab = Robolectric.buildActivity(FlightStatusActivity.class).setup().get();
		ListView list = (ListView) tab.findViewById(R.id.status_list);
		assertEquals(0, list.getAdapter().getCount());

		ActivityController<FlightSearchDetailActivity> detail = detail("MU5102");
		View focus = detail.get().findViewById(R.id.btnAddFocus);
		assertEquals("关注", ((TextView) focus).getText().toString());
		focus.performClick();
		// The button text changes only after the follow has been saved, so it is polled.
		assertTrue(await(() -> "取消关注".equals(((TextView) focus).getText().toString())));
		detail.pause().stop(); // tells tab 2
		// Tab 2 reloads its list from the database only after the detail screen stops.
		assertTrue(await(() -> list.getAdapter().getCount() == 1));
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("MU5102", ((TextView) row.findViewById(R.id.flightNum)).getText().toString());
		// getView builds a fresh row on every poll, so each round reads the adapter's current
		// status rather than a stale view.
		assertTrue(await(() -> "延误".equals(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.flightStatus)).getText().toString())));

		// Brings the same detail back to the foreground so the unfollow happens on the screen that
		// did the follow.
		detail.restart().resume();
		focus.performClick();
		assertTrue(await(() -> "关注".equals(((TextView) focus).getText().toString())));
		detail.pause().stop();
		assertTrue(await(() -> list.getAdapter().getCount() == 0));
		// The database is opened directly, read-only, to check a table the screens never show.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getFileStreamPath("djt_city.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		try (Cursor rows = db.rawQuery("SELECT count(*) FROM table_flight_ex", null)) {
			rows.moveToFirst();
			assertEquals(0, rows.getInt(0)); // the wrapper row goes with its flight
		}
		db.close();
	}

	@Test
	public void pagerLoadsAndRefreshesFromServer() throws Exception {
		followed("CA1501", "到达");
		FlightDetailPageActivity pager = pager();
		assertEquals("计划", text(pager, R.id.flightState));
		assertEquals("T3", text(pager, R.id.depPort));

		// At 09:00 the server reports CA1501 as departed, with an actual departure time of 08:00.
		System.setProperty("replacement.flightClock", TODAY + " 09:00");
		pager.findViewById(R.id.ivbottom_refresh).performClick();
		// Loading shows as soon as refresh is tapped, before any answer has been handled.
		assertEquals(View.VISIBLE, pager.findViewById(R.id.detailLoading).getVisibility());
		assertTrue(await(() -> "起飞".equals(text(pager, R.id.flightState))));
		assertEquals(View.GONE, pager.findViewById(R.id.detailLoading).getVisibility());
		assertEquals("实际起飞", text(pager, R.id.curFlightTitle1));
		assertEquals("08:00", text(pager, R.id.curFlightTime1));
	}

	@Test
	public void failedPagerRefreshEndsLoadingWithOldInfo() throws Exception {
		followed("CA1501", "计划");
		FlightDetailPageActivity pager = pager();
		// A different key makes the server reject every request code, so the refresh fails.
		System.setProperty("replacement.signKey", "another key"); // the server refuses every code now
		System.setProperty("replacement.flightClock", TODAY + " 12:00");
		pager.findViewById(R.id.ivbottom_refresh).performClick();
		assertTrue(await(() -> pager.findViewById(R.id.detailLoading).getVisibility() == View.GONE));
		// After the failure the pager still shows the state from its first load, not the 12:00
		// state.
		assertEquals("计划", text(pager, R.id.flightState));
	}

	@Test
	public void detailRefreshWithoutNetworkDoesNotHang() throws Exception {
		FlightSearchDetailActivity detail = detail("CA1501").get();
		ConnectivityManager cm = (ConnectivityManager) detail.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		// Both mobile and Wi-Fi are marked disconnected, so the connectivity check finds no
		// network.
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI })
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
					NetworkInfo.State.DISCONNECTED));
		detail.findViewById(R.id.ivbottom_refresh).performClick();
		// The toast and the hidden loading view are checked without waiting: with no network, the
		// refresh returns before any request is made.
		assertEquals("当前网络不可用，请检查网络连接", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, detail.findViewById(R.id.detailLoading).getVisibility());
	}

	@Test
	public void smsShareSendsToAddedContact() throws Exception {
		followed("MU5102", "计划");
		FlightDetailPageActivity pager = pager();
		pager.findViewById(R.id.ivbottom_message).performClick();
		Intent toShare = started();
		assertEquals(SMSShareActivity.class.getName(), toShare.getComponent().getClassName());
		SMSShareActivity share = Robolectric.buildActivity(SMSShareActivity.class, toShare).setup().get();

		share.findViewById(R.id.byAddMember).performClick();
		Dialog dlg = ShadowDialog.getLatestDialog();
		((EditText) dlg.findViewById(R.id.etMemberName)).setText("王芳");
		((EditText) dlg.findViewById(R.id.etMobileNum)).setText("12345");
		dlg.findViewById(R.id.addSmsOk).performClick();
		assertEquals(share.getString(R.string.contactor_err_format), ShadowToast.getTextOfLatestToast());
		// 139 followed by eight digits taken from nanoTime makes an 11-digit number. For example,
		// 123456789012 % 100000000 is 56789012, giving 13956789012. Using a different number each
		// run lets this test find its own message among everything the server has recorded.
		String mobile = "139" + String.format("%08d", System.nanoTime() % 100000000);
		((EditText) dlg.findViewById(R.id.etMobileNum)).setText(mobile);
		dlg.findViewById(R.id.addSmsOk).performClick();

		share.findViewById(R.id.btnSmsShare).performClick();
		// The share screen finishes once the server has accepted the SMS.
		assertTrue(await(share::isFinishing));
		assertEquals(share.getString(R.string.sms_share_ok), ShadowToast.getTextOfLatestToast());
		Map<String, String> sms = null;
		for (Map<String, String> s : FlightsHost.sms())
			sms = mobile.equals(s.get("mobile")) ? s : sms;
		assertEquals("MU5102", sms.get("flightnum"));
		assertEquals(TODAY, sms.get("flightdate"));
		// At 06:00 the server reports MU5102 as delayed, and the shared text carries that status.
		assertTrue(sms.get("msg").contains("延误"));
	}

	@Test
	public void arrivedFlightIsNotShared() throws Exception {
		// By 23:00 CA1501 has arrived, so sharing is refused with a toast and no share screen is
		// started.
		System.setProperty("replacement.flightClock", TODAY + " 23:00");
		FlightSearchDetailActivity detail = detail("CA1501").get();
		detail.findViewById(R.id.ivbottom_message).performClick();
		assertEquals(detail.getString(R.string.sms_serv_unavailable), ShadowToast.getTextOfLatestToast());
		assertNull(started());
	}
}
