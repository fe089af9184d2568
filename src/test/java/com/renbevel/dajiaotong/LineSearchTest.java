/*
 * Drives the line search screen and its detail screens under Robolectric against a replacement
 * line server that records every search it answers. A search starts with the extras the home form
 * sends, for a departure DAY three days on and a return BACK three days after that. Results are
 * read through the list's wrapped adapter as number strings. Background tasks advance only when
 * the test sleeps and idles the main looper in rounds, so checks poll with await, and settle lets
 * a finished task end before the next tap. Screens started for a result are built from the
 * captured intent with open, and their result is fed back with receiveResult.
 */
package com.renbevel.dajiaotong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.CalendarContract;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import com.renbevel.dajiaotong.activity.AddNotificationAct;
import com.renbevel.dajiaotong.activity.AddPhoneAct;
import com.renbevel.dajiaotong.activity.BookTicketPlaneAct;
import com.renbevel.dajiaotong.activity.DetailSearchLineActBus;
import com.renbevel.dajiaotong.activity.DetailSearchLineActPlane;
import com.renbevel.dajiaotong.activity.DetailSearchLineActTrain;
import com.renbevel.dajiaotong.activity.DetailSearchLineActTrans;
import com.renbevel.dajiaotong.activity.FilterAct;
import com.renbevel.dajiaotong.activity.LoginTrainAct;
import com.renbevel.dajiaotong.activity.OrderAct;
import com.renbevel.dajiaotong.activity.PassSiteAct;
import com.renbevel.dajiaotong.activity.SearchLineAct;
import com.renbevel.dajiaotong.activity.SelectOtherCabin;
import com.renbevel.dajiaotong.activity.TransMoreAct;
import com.renbevel.dajiaotong.adapter.SearchLineBaseAdapter;
import com.renbevel.dajiaotong.model.BusDetail;
import com.renbevel.dajiaotong.model.PlaneTicket;
import com.renbevel.dajiaotong.model.SearchLineModel;

import replacement.LineHost;

/** Line search (SearchLineAct with its type tabs, sorting, filter, day stepping and cache) and the line details. */
@RunWith(RobolectricTestRunner.class)
public class LineSearchTest {
	/**
	 * Three days ahead, so DAY, its next-day steps and BACK all stay in the future.
	 */
	static final LocalDate DAY = LocalDate.now().plusDays(3);
	static final LocalDate BACK = DAY.plusDays(3);

	/** Lets background work, layout and the replacement servers run, up to ten seconds. */
	static boolean await(BooleanSupplier done) throws InterruptedException {
		// At most 100 rounds of a 100 ms sleep plus 100 ms of looper time, about ten seconds; the
		// condition is checked once more after the loop so the answer is current.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		return done.getAsBoolean();
	}

	/** A few more rounds, for the end of a task whose result is already shown. */
	static void settle() throws InterruptedException {
		// Three fixed rounds, about 300 ms, with no condition, for the tail of a task that already
		// showed its rows.
		for (int i = 0; i < 3; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		// Fails early if the captured intent names another screen, then builds that screen from
		// the intent and runs it through setup.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The search the home form starts. */
	static SearchLineAct start(String dep, String arr, boolean single) {
		// Dates go as yyyy-MM-dd strings from LocalDate.toString, and "is_single_track" selects
		// one-way or round trip.
		return open(SearchLineAct.class, new Intent(RuntimeEnvironment.getApplication(), SearchLineAct.class)
				.putExtra("is_single_track", single).putExtra("DepName", dep).putExtra("ArrName", arr)
				.putExtra("DepDate", DAY.toString()).putExtra("ArrDate", BACK.toString()));
	}

	static SearchLineAct search(String dep, String arr, boolean single) throws InterruptedException {
		SearchLineAct act = start(dep, arr, single);
		// Waits for at least one row, then settles, so a test starts on a fully loaded list.
		assertTrue(await(() -> rows(act).size() > 0));
		settle();
		return act;
	}

	static Map<String, String> lastSearch() throws Exception {
		List<Map<String, String>> searches = LineHost.searches();
		// With nothing recorded the index is -1 and get throws, so pollers wrap this in try/catch.
		return searches.get(searches.size() - 1);
	}

	static SearchLineBaseAdapter adapter(SearchLineAct act) {
		ListView list = act.findViewById(R.id.mRefreshableListView);
		// The list wraps its adapter with a pull-to-refresh header, so the search adapter is
		// unwrapped from it.
		return (SearchLineBaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	static List<SearchLineModel> rows(SearchLineAct act) {
		List<SearchLineModel> rows = new ArrayList<SearchLineModel>();
		for (int i = 0; i < adapter(act).getCount(); i++)
			rows.add((SearchLineModel) adapter(act).getItem(i));
		return rows;
	}

	static String number(SearchLineModel row) {
		// Type 4 rows have two legs named by both numbers joined by "+", e.g. "G1+G13"; other rows
		// use their vehicle number, which can be null.
		return row.getType() == 4 ? row.getaTrafficNum() + "+" + row.getbTrafficNum() : row.getVehicleNum();
	}

	static List<String> numbers(SearchLineAct act) {
		List<String> numbers = new ArrayList<String>();
		for (SearchLineModel row : rows(act))
			numbers.add(number(row));
		return numbers;
	}

	/**
	 * Compares the listed values with a sorted copy, so ties in any order pass, as does an empty
	 * list; e.g. prices 980, 860, 860 pass with ascending false.
	 */
	static <T extends Comparable<T>> boolean sorted(SearchLineAct act, Function<SearchLineModel, T> key, boolean ascending) {
		List<T> values = new ArrayList<T>();
		for (SearchLineModel row : rows(act))
			values.add(key.apply(row));
		List<T> copy = new ArrayList<T>(values);
		copy.sort(ascending ? Comparator.<T>naturalOrder() : Comparator.<T>reverseOrder());
		return copy.equals(values);
	}

	/** Taps a result row (under the list's pull header) and returns the detail it starts. */
	static Intent tapRow(SearchLineAct act, String number) {
		// indexOf accepts null and finds the first row whose number is null.
		int i = numbers(act).indexOf(number);
		assertTrue(number + " in " + numbers(act), i >= 0);
		ListView list = act.findViewById(R.id.mRefreshableListView);
		// Position i + 1 because the pull header takes position 0; e.g. the row at index 2 is
		// clicked at position 3.
		list.performItemClick(null, i + 1, i + 1);
		return shadowOf(act).getNextStartedActivity();
	}

	static void tapType(SearchLineAct act, int result) {
		// The first sort tab opens a popup of vehicle types; the click goes to the requested entry
		// in the newest popup window.
		act.findViewById(R.id.rbtn_sort_tab1).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(result).performClick();
	}

	static String text(Activity act, int id) {
		return text(act.getWindow().getDecorView(), id);
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void searchListsPlaneTrainAndBusLines() throws Exception {
		SearchLineAct act = search("北京", "上海", true);
		// containsAll, because the order depends on the default sort; the recorded search must
		// carry the form's cities and date.
		assertTrue(numbers(act).toString(), numbers(act).containsAll(List.of("CA1501", "MU5102", "HU7605", "G1", "G13", "D311", "K1286", "G1+G13")));
		assertEquals(List.of("北京", "上海", DAY.toString()), List.of(lastSearch().get("DepName"), lastSearch().get("ArrName"), lastSearch().get("DepDate")));
	}

	@Test
	public void typeTabsShowOnlyTheirLines() throws Exception {
		SearchLineAct act = search("北京", "上海", true);
		// tv_result1 to tv_result3 keep only flights, trains and buses; tv_result4 brings back all
		// eight rows.
		tapType(act, R.id.tv_result1);
		assertEquals(List.of("CA1501", "MU5102", "HU7605"), numbers(act));
		ListView list = act.findViewById(R.id.mRefreshableListView);
		assertEquals("中国国际航空 CA1501", text(adapter(act).getView(0, null, list), R.id.vehichleNo));
		tapType(act, R.id.tv_result2);
		assertEquals(List.of("G1", "G13", "D311"), numbers(act));
		tapType(act, R.id.tv_result3);
		assertEquals(List.of("K1286"), numbers(act));
		tapType(act, R.id.tv_result4);
		assertEquals(8, numbers(act).size());
	}

	@Test
	public void sortTabsOrderByPriceDepartureAndDuration() throws Exception {
		SearchLineAct act = search("北京", "上海", true);
		act.findViewById(R.id.rbtn_sort_tab2).performClick(); // 价格: high to low, then low to high
		assertTrue(sorted(act, SearchLineModel::getPrice, false));
		act.findViewById(R.id.rbtn_sort_tab2).performClick();
		assertTrue(sorted(act, SearchLineModel::getPrice, true));
		act.findViewById(R.id.rbtn_sort_tab3).performClick(); // 出发: late to early
		assertTrue(sorted(act, SearchLineModel::getStart_time, false));
		// Only the flight rows stay listed for the duration check, so MU5102 is compared with the
		// other flights.
		tapType(act, R.id.tv_result1);
		act.findViewById(R.id.rbtn_sort_tab4).performClick(); // 历时: long to short, then short to long
		act.findViewById(R.id.rbtn_sort_tab4).performClick();
		// 2小时5分 before 2小时15分 (read as 2.5 and 2.15 it came last)
		assertEquals("MU5102", numbers(act).get(0));
	}

	@Test
	public void orderActChoiceSortsTheList() throws Exception {
		SearchLineAct act = search("北京", "上海", true);
		// A long click on the price tab opens OrderAct for a result instead of toggling the order.
		act.findViewById(R.id.rbtn_sort_tab2).performLongClick();
		Intent order = shadowOf(act).getNextStartedActivityForResult().intent;
		OrderAct orders = open(OrderAct.class, order);
		((ListView) orders.findViewById(R.id.mListView)).performItemClick(null, 0, 0); // 价格由低到高
		// Feeds OrderAct's result back; the list sorts by price ascending and the cheapest row,
		// K1286, comes first.
		shadowOf(act).receiveResult(order, shadowOf(orders).getResultCode(), shadowOf(orders).getResultIntent());
		assertTrue(sorted(act, SearchLineModel::getPrice, true));
		assertEquals("K1286", numbers(act).get(0));

		SearchLineAct recreated = search("北京", "上海", true); // the choice reaches a screen made again, no tab tapped yet
		// Sends the same choice, key "0", to a new screen that has never had a sort tab tapped; it
		// must still apply it.
		shadowOf(recreated).callOnActivityResult(OrderAct.result_code_order_activity, OrderAct.result_code_order_activity, new Intent().putExtra("key", "0"));
		assertEquals("K1286", numbers(recreated).get(0));
	}

	@Test
	public void filterNarrowsByVehicleAndTimeOfDay() throws Exception {
		SearchLineAct act = search("北京", "上海", true);
		act.findViewById(R.id.rbtn_sort_tab5).performClick();
		Intent intent = shadowOf(act).getNextStartedActivityForResult().intent;
		// The filter is told buses may be offered, since the results contain a bus line.
		assertTrue(intent.getBooleanExtra(FilterAct.BundleKeyEnableBus, false));
		FilterAct filter = open(FilterAct.class, intent);
		// Train plus afternoon keeps only G13.
		filter.findViewById(R.id.ll_type_train).performClick();
		filter.findViewById(R.id.ll_afternoon).performClick();
		filter.findViewById(R.id.btn_sure).performClick();
		shadowOf(act).receiveResult(intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
		assertEquals(List.of("G13"), numbers(act));
	}

	@Test
	public void nextDayAsksForTheNextDate() throws Exception {
		SearchLineAct act = search("北京", "上海", true);
		// The next-day button starts a new search for DAY + 1; lastSearch may throw until that
		// search is recorded, hence the try/catch.
		act.findViewById(R.id.calendar_post).performClick();
		assertTrue(await(() -> {
			try {
				return DAY.plusDays(1).toString().equals(lastSearch().get("DepDate"));
			} catch (Exception e) {
				return false;
			}
		}));
		// The date bar begins with zero-padded month and day, e.g. month 3, day 7 gives "03月07日".
		assertTrue(text(act, R.id.dateInfo).startsWith(String.format("%02d月%02d日", DAY.plusDays(1).getMonthValue(), DAY.plusDays(1).getDayOfMonth())));
	}

	@Test
	public void withoutNetworkRefreshEndsAndANewDayShowsNoOldRows() throws Exception {
		SearchLineAct act = search("北京", "上海", true);
		ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both mobile and Wi-Fi are marked disconnected, so the screen sees no network.
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI })
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
					NetworkInfo.State.DISCONNECTED));
		ListView list = act.findViewById(R.id.mRefreshableListView);
		// A drag from y 10 to y 600 at x 50 pulls the header far enough to refresh; without
		// network the refresh ends at once, the label is back to "下拉刷新" and the eight rows stay.
		for (int[] touch : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 600 }, { MotionEvent.ACTION_UP, 600 } })
			list.onTouchEvent(MotionEvent.obtain(0, 0, touch[0], 50, touch[1], 0));
		assertEquals("下拉刷新", text(list, R.id.refreshable_list_text));
		assertEquals(8, numbers(act).size());

		// Stepping the day without network clears the old day's rows and hides the seek bar.
		act.findViewById(R.id.calendar_post).performClick();
		assertEquals(List.of(), numbers(act));
		assertEquals(View.GONE, act.findViewById(R.id.rl_seekBar).getVisibility());
	}

	@Test
	public void pullToRefreshAndTheSameSearchWithinTenMinutesComeFromTheCache() throws Exception {
		SearchLineAct act = search("北京", "上海", true);
		// Searches recorded so far; neither the refresh nor the repeated search may add one.
		int asked = LineHost.searches().size();
		ListView list = act.findViewById(R.id.mRefreshableListView);
		for (int[] touch : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 600 }, { MotionEvent.ACTION_UP, 600 } })
			list.onTouchEvent(MotionEvent.obtain(0, 0, touch[0], 50, touch[1], 0));
		// The label reads "正在刷新…" while the refresh runs and returns to "下拉刷新" once it ends.
		assertEquals("正在刷新…", text(list, R.id.refreshable_list_text));
		assertTrue(await(() -> "下拉刷新".equals(text(list, R.id.refreshable_list_text))));
		// The same pair and date on a new screen give the same number of rows from the cache.
		SearchLineAct again = search("北京", "上海", true);
		assertEquals(numbers(act).size(), numbers(again).size());
		assertEquals(asked, LineHost.searches().size());
	}

	@Test
	public void pairWithoutLinesShowsItsMessage() throws Exception {
		SearchLineAct act = start("广州", "杭州", true);
		// No line links the pair, so a dialog appears, and its yes button finishes the screen.
		assertTrue(await(() -> ShadowDialog.getLatestDialog() != null));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("暂无此线路，是否返回主界面?", text(dialog.getWindow().getDecorView(), R.id.tv_message));
		dialog.findViewById(R.id.btn_yes).performClick();
		assertTrue(act.isFinishing());

		// A round trip with buses out and nothing back; the return tab raises a second dialog,
		// found by waiting for one other than the first.
		SearchLineAct stays = search("南京", "杭州", false); // buses there, no line back
		stays.findViewById(R.id.tv_bottom_bar_arrive).performClick();
		assertTrue(await(() -> ShadowDialog.getLatestDialog() != dialog));
		// Choosing no keeps the screen open, with an empty list and a hidden seek bar.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
		assertEquals(List.of(), numbers(stays));
		assertEquals(View.GONE, stays.findViewById(R.id.rl_seekBar).getVisibility());
	}

	@Test
	public void returnLegOfAnotherKindIsListed() throws Exception {
		SearchLineAct act = search("北京", "广州", false);
		// The return leg can be of another kind than the outbound: a flight out, the train G80
		// back.
		assertEquals(List.of("CZ3102"), numbers(act));
		act.findViewById(R.id.tv_bottom_bar_arrive).performClick();
		assertTrue(await(() -> numbers(act).equals(List.of("G80"))));
	}

	@Test
	public void returnLegStepsItsOwnDateAndOpensRowsWithIt() throws Exception {
		SearchLineAct act = search("北京", "上海", false);
		// The return tab searches from 上海 on BACK; stepping the day then moves BACK, not DAY, and
		// keeps the reversed cities.
		act.findViewById(R.id.tv_bottom_bar_arrive).performClick();
		assertTrue(await(() -> numbers(act).contains("G2")));
		assertEquals(List.of("上海", BACK.toString()), List.of(lastSearch().get("DepName"), lastSearch().get("DepDate")));
		settle();
		act.findViewById(R.id.calendar_post).performClick();
		assertTrue(await(() -> {
			try {
				return BACK.plusDays(1).toString().equals(lastSearch().get("DepDate"));
			} catch (Exception e) {
				return false;
			}
		}));
		assertEquals("上海", lastSearch().get("DepName"));
		settle();
		Intent detail = tapRow(act, "G2");
		// A detail opened from a return row carries the stepped return date and 上海 to 北京.
		assertEquals(List.of(BACK.plusDays(1).toString(), "上海", "北京"), List.of(detail.getStringExtra("title_date"),
				detail.getStringExtra("start_city_name"), detail.getStringExtra("arrive_city_name")));
	}

	@Test
	public void trainsAreListedWithoutReturnTicket() throws Exception {
		SearchLineAct act = search("上海", "杭州", true);
		// The one-way 上海 to 杭州 search lists these three trains.
		assertTrue(numbers(act).toString(), numbers(act).containsAll(List.of("G7501", "G7503", "S1021")));
	}

	@Test
	public void shuttleBusWithoutNumberOpensItsDetail() throws Exception {
		SearchLineAct act = search("南京", "杭州", true);
		// tapRow(null) clicks the first row whose number is null; its detail shows "流水线" in the
		// number field and a 07:00 departure.
		Intent intent = tapRow(act, null);
		assertNull(((BusDetail) intent.getSerializableExtra(SearchLineAct.bundle_key_bus)).getFFB());
		DetailSearchLineActBus detail = open(DetailSearchLineActBus.class, intent);
		assertEquals("流水线", text(detail, R.id.vehicleNo));
		assertEquals("07:00", text(detail, R.id.depTime));
	}

	@Test
	public void trainDetailShowsSeatsAndStopsAndBookingGoesToTrainLogin() throws Exception {
		DetailSearchLineActTrain detail = open(DetailSearchLineActTrain.class, tapRow(search("北京", "上海", true), "G1"));
		LinearLayout stops = detail.findViewById(R.id.ll_history_site);
		// Stops and the booking button come from a background load, so both are awaited; the third
		// of four stops is 南京南.
		assertTrue(await(() -> stops.getChildCount() == 4 && detail.findViewById(R.id.ticketBook) != null));
		assertEquals("南京南", text(stops.getChildAt(2), R.id.tv_site_name));
		// Three seat pages, the first being 商务座; booking goes on to the train login screen.
		assertEquals(3, ((ViewPager) detail.findViewById(R.id.viewPager)).getAdapter().getCount());
		assertEquals("商务座", text(detail, R.id.seatType));
		detail.findViewById(R.id.ticketBook).performClick();
		assertEquals(LoginTrainAct.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		detail.findViewById(R.id.btn_site).performClick();
		PassSiteAct site = open(PassSiteAct.class, shadowOf(detail).getNextStartedActivity());
		LinearLayout rows = site.findViewById(R.id.ll_history_site);
		assertEquals(4, rows.getChildCount());
		// The stop list screen shows the same four stops; the third arrives at 12:01 and leaves at
		// 12:03.
		assertEquals(List.of("12:01", "12:03"), List.of(text(rows.getChildAt(2), R.id.tv_arrived_time), text(rows.getChildAt(2), R.id.tv_start_time)));
	}

	@Test
	public void soldOutTrainIsNotBooked() throws Exception {
		DetailSearchLineActTrain detail = open(DetailSearchLineActTrain.class, tapRow(search("上海", "杭州", true), "G7503"));
		assertTrue(await(() -> detail.findViewById(R.id.ticketBook) != null));
		detail.findViewById(R.id.ticketBook).performClick();
		// G7503 has no seats left, so booking shows a toast and starts no screen.
		assertEquals("余票不足", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(detail).getNextStartedActivity());
	}

	@Test
	public void busDetailShowsItsPhonesAndReturnTicketText() throws Exception {
		DetailSearchLineActBus detail = open(DetailSearchLineActBus.class, tapRow(search("北京", "上海", true), "K1286"));
		// The bus detail shows its return-ticket text; the service button opens a phone list whose
		// first item starts ACTION_CALL with that number as a tel: URI.
		assertEquals("可购买返程票，发车前两小时停售", text(detail, R.id.tv_return_ticket));
		detail.findViewById(R.id.btn_service).performClick();
		AddPhoneAct phones = open(AddPhoneAct.class, shadowOf(detail).getNextStartedActivity());
		ListView list = phones.findViewById(R.id.lv_content);
		View first = list.getAdapter().getView(0, null, list);
		assertEquals(List.of("六里桥长途汽车站", "010-83831716"), List.of(text(first, R.id.tv_item_name), text(first, R.id.tv_item_value)));
		list.performItemClick(null, 0, 0);
		Intent call = shadowOf(phones).getNextStartedActivity();
		assertEquals(List.of(Intent.ACTION_CALL, "tel:010-83831716"), List.of(call.getAction(), call.getDataString()));
	}

	@Test
	public void planeDetailShowsCabinsOtherPricesAndBooksTheFlight() throws Exception {
		DetailSearchLineActPlane detail = open(DetailSearchLineActPlane.class, tapRow(search("北京", "上海", true), "CA1501"));
		ViewPager pager = detail.findViewById(R.id.viewPager);
		assertTrue(await(() -> pager.getChildCount() == 3)); // 头等舱, 公务舱, 经济舱
		View economy = null;
		// Cabin pages are found by their label rather than position, so page order does not
		// matter.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if ("经济舱".equals(text(pager.getChildAt(i), R.id.tv_chair_type)))
				economy = pager.getChildAt(i);
		}
		assertEquals("￥1240", text(economy, R.id.tv_price));
		// The other-prices link opens SelectOtherCabin for a result; picking its third entry, H舱,
		// changes the economy price from 1240 to 930.
		economy.findViewById(R.id.tv_others).performClick();
		Intent others = shadowOf(detail).getNextStartedActivityForResult().intent;
		SelectOtherCabin cabins = open(SelectOtherCabin.class, others);
		ListView list = cabins.findViewById(R.id.mListView);
		assertEquals(3, list.getCount());
		assertEquals("H舱", text(list.getAdapter().getView(2, null, list), R.id.tv_cabin_name));
		list.performItemClick(null, 2, 2);
		shadowOf(detail).receiveResult(others, shadowOf(cabins).getResultCode(), shadowOf(cabins).getResultIntent());
		assertEquals("￥930", text(economy, R.id.tv_price));
		economy.findViewById(R.id.tv_book_ticket).performClick();
		Intent book = shadowOf(detail).getNextStartedActivity();
		assertEquals(BookTicketPlaneAct.class.getName(), book.getComponent().getClassName());
		PlaneTicket ticket = (PlaneTicket) book.getSerializableExtra(BookTicketPlaneAct.BundleKeyTicketInfo);
		// PlaneTicket splits the flight number over two fields, rebuilt here by joining them; the
		// price field carries the chosen 930.
		assertEquals(List.of("CA1501", "930"), List.of(ticket.getWMP() + ticket.getFEB(), ticket.getZYK()));
	}

	@Test
	public void transferShowsBothLegsAndTakesAnotherFlightFromTransMore() throws Exception {
		DetailSearchLineActTrans detail = open(DetailSearchLineActTrans.class, tapRow(search("北京", "杭州", true), "CA1501+G7501"));
		ExpandableListView legs = detail.findViewById(R.id.el_trans_list);
		// The adapter is set only once both legs are loaded.
		assertTrue(await(() -> legs.getExpandableListAdapter() != null));
		ExpandableListAdapter adapter = legs.getExpandableListAdapter();
		assertEquals(2, adapter.getGroupCount());
		View first = adapter.getGroupView(0, false, null, legs);
		assertTrue(text(first, R.id.vehichleNo).endsWith("CA1501"));
		assertEquals("G7501", text(adapter.getGroupView(1, false, null, legs), R.id.vehicleNo));
		// A leg's single child is the leg object itself, drawn as its stop list; the train leg's
		// first stop shows "----" for arrival and 14:30 for departure.
		assertSame(adapter.getGroup(1), adapter.getChild(1, 0));
		View firstStop = ((LinearLayout) adapter.getChildView(1, 0, true, null, legs).findViewById(R.id.ll_history_site)).getChildAt(0);
		assertEquals(List.of("----", "14:30"), List.of(text(firstStop, R.id.tv_arrived_time), text(firstStop, R.id.tv_start_time)));
		// The detail's total for the two legs is 1003.
		assertEquals("￥1003", text(detail, R.id.tv_total_price));

		// Changing the first leg asks TransMoreAct for flights from 北京 to the transfer city, 上海.
		first.findViewById(R.id.tv_item_trans_more).performClick();
		Intent more = shadowOf(detail).getNextStartedActivityForResult().intent;
		assertEquals(List.of("北京", "上海"), List.of(more.getStringExtra("DepName"), more.getStringExtra("ArrName")));
		TransMoreAct flights = open(TransMoreAct.class, more);
		ListView list = flights.findViewById(R.id.listView);
		assertTrue(await(() -> list.getCount() == 3));
		list.performItemClick(null, 1, 1); // MU5102, by departure
		// Choosing finishes TransMoreAct; its result puts MU5102 in the first leg and the total
		// becomes 753.
		assertTrue(await(flights::isFinishing));
		shadowOf(detail).receiveResult(more, shadowOf(flights).getResultCode(), shadowOf(flights).getResultIntent());
		assertTrue(text(adapter.getGroupView(0, false, null, legs), R.id.vehichleNo).endsWith("MU5102"));
		assertEquals("￥753", text(detail, R.id.tv_total_price));
	}

	@Test
	public void busTransferTotalIsTheListsPrice() throws Exception {
		SearchLineAct act = search("北京", "杭州", true);
		// The list row is read first so its price can be compared with the detail's total.
		SearchLineModel row = rows(act).get(numbers(act).indexOf("G1+N2031"));
		DetailSearchLineActTrans detail = open(DetailSearchLineActTrans.class, tapRow(act, "G1+N2031"));
		ExpandableListView legs = detail.findViewById(R.id.el_trans_list);
		assertTrue(await(() -> legs.getExpandableListAdapter() != null));
		View bus = legs.getExpandableListAdapter().getGroupView(1, false, null, legs);
		// G1 to 南京 costs ￥429.5, N2031 its own ￥115
		assertEquals(List.of(544.5, "￥544.5", "￥115"), List.of(row.getPrice(), text(detail, R.id.tv_total_price), text(bus, R.id.ticketPrice)));
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp") // the window StartApp draws
	public void resultsAndPlaneDetailShowTheirControlsBelowTheTitle() throws Exception {
		SearchLineAct act = search("北京", "上海", true);
		assertTrue(shown(act.findViewById(R.id.mRefreshableListView)) && shown(act.findViewById(R.id.calendar_post)));
		DetailSearchLineActPlane detail = open(DetailSearchLineActPlane.class, tapRow(act, "CA1501"));
		assertTrue(shown(detail.findViewById(R.id.btnRemind)) && shown(detail.findViewById(R.id.btnShare)));
		ViewPager pager = detail.findViewById(R.id.viewPager);
		assertTrue(await(() -> pager.getChildCount() == 3));
		for (int i = 0; i < pager.getChildCount(); i++) { // 同舱位其他价格 beside 预订
			TextView others = pager.getChildAt(i).findViewById(R.id.tv_others);
			// Each tv_others must be at least as wide as its measured text, so its label is not
			// cut.
			assertTrue(others.getWidth() >= others.getPaint().measureText(others.getText().toString()));
		}
	}

	/** Whether the view is laid out wholly inside the window. */
	static boolean shown(View view) {
		Rect r = new Rect();
		// getGlobalVisibleRect is false when nothing is visible; equal heights mean nothing is
		// clipped, e.g. a 48 px button with only 30 px visible fails.
		return view.getGlobalVisibleRect(r) && r.height() > 0 && r.height() == view.getHeight();
	}

	@Test
	public void reminderIsAddedBeforeDepartureOrToTheCalendar() throws Exception {
		DetailSearchLineActBus detail = open(DetailSearchLineActBus.class, tapRow(search("北京", "上海", true), "K1286"));
		detail.findViewById(R.id.btnRemind).performClick();
		Intent remind = shadowOf(detail).getNextStartedActivity();
		// Departure in epoch milliseconds, handed to the reminder screen.
		long start = remind.getLongExtra("start_time", 0);
		AddNotificationAct calendar = open(AddNotificationAct.class, remind);
		calendar.findViewById(R.id.btn_add_calander).performClick();
		Intent event = shadowOf(calendar).getNextStartedActivity();
		// The calendar button starts ACTION_INSERT with the same begin time.
		assertEquals(List.of(Intent.ACTION_INSERT, start), List.of(event.getAction(), event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0)));

		// A second reminder screen from the same intent schedules an alarm one hour early: start −
		// 60 × 60 × 1000 = start − 3,600,000 ms.
		open(AddNotificationAct.class, remind).findViewById(R.id.btn_add_notification).performClick();
		Context app = RuntimeEnvironment.getApplication();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(start - 60 * 60 * 1000, alarm.getTriggerAtMs());
		// Firing the alarm and idling the looper posts a notification titled with the intent's
		// "title".
		alarms.fireAlarm(alarm);
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(remind.getStringExtra("title"), shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.title"));
	}
}
