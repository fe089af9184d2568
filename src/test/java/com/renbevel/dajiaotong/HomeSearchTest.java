/*
 * Robolectric tests for tab 1's search form: the city and airport picker, the calendar, swapping
 * cities and starting a search. Robolectric does not pass results between activities it builds
 * separately. So the tests take the picker's or calendar's result code and intent and hand them
 * back with receiveResult, as the system would. The picker returns result code 7, with extras
 * cityName_1 and source_1 for the departure and cityName_2 and source_2 for the arrival. Picked
 * cities are stored in a common-city table that later tests read through CommenUseCityDbDao.
 */
package com.renbevel.dajiaotong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

import com.renbevel.dajiaotong.activity.MainActivity;
import com.renbevel.dajiaotong.activity.SearchLineAct;
import com.renbevel.dajiaotong.activity.SelectCityAct;
import com.renbevel.dajiaotong.activity.SplashActivity;
import com.renbevel.dajiaotong.activity.TabMainActivity;
import com.renbevel.dajiaotong.calendarview.CalendarViewActivity;
import com.renbevel.dajiaotong.db.dao.CommenUseCityDbDao;
import com.renbevel.dajiaotong.model.City;

/** Tab 1's search form: the city and airport picker, the calendar, swap and search. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {

	/**
	 * Unlike the flight tests, this runs only tasks that are already due and never advances
	 * virtual time. The limit is 100 rounds of 50 ms.
	 */
	static boolean await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return done.getAsBoolean();
	}

	/** The picker as the search form (or, for airports, the flight status form) opens it. */
	static Intent toPicker(boolean airports) {
		// is_add_flight set to true makes the picker list airports and return airport codes
		// instead of pinyin initials.
		return new Intent(RuntimeEnvironment.getApplication(), SelectCityAct.class)
				.putExtra("depart_name", "北京").putExtra("arrive_name", "上海").putExtra("is_add_flight", airports);
	}

	/** Opens the picker and waits for its city list. */
	static SelectCityAct openPicker(Intent toPicker) throws InterruptedException {
		SelectCityAct act = Robolectric.buildActivity(SelectCityAct.class, toPicker).setup().get();
		// The city list is loaded off the main thread, so the adapter is null until that load has
		// been handled.
		assertTrue(await(() -> list(act).getAdapter() != null));
		return act;
	}

	static ListView list(Activity act) {
		return (ListView) act.findViewById(R.id.mIndextListview);
	}

	/**
	 * Every adapter item is cast to City. The "common" label is part of a row's view, not an item
	 * of its own.
	 */
	static List<String> names(Activity act) {
		ListAdapter a = list(act).getAdapter();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < a.getCount(); i++)
			names.add(((City) a.getItem(i)).getCityName());
		return names;
	}

	static void type(Activity act, int field, String text) {
		EditText et = (EditText) act.findViewById(field);
		// Focus is dropped and taken again so the field gains focus afresh even if it already had
		// it. The idle then lets the filter run on the new text.
		et.clearFocus();
		et.requestFocus();
		et.setText(text);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void tapRow(Activity act, int position) {
		ListView lv = list(act);
		// The row view is found by its offset from the first visible row. A row scrolled off
		// screen gives a null view.
		lv.performItemClick(lv.getChildAt(position - lv.getFirstVisiblePosition()), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Touches the letter index at the right edge of the list. */
	static void touchIndex(Activity act, char letter) {
		ListView lv = list(act);
		// The index has 27 equal bands: "#" and then A to Z. The touch lands 4 px inside the right
		// edge, in the middle of the letter's band. For 'G', at index 7, y is height × 7.5 / 27.
		int section = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(letter);
		float x = lv.getWidth() - 4, y = lv.getHeight() * (section + 0.5f) / 27;
		long t = SystemClock.uptimeMillis();
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Picks the departure and arrival by typing their pinyin initials and taking the first row. */
	static Intent pick(Intent toPicker, String depart, String arrive) throws InterruptedException {
		SelectCityAct act = openPicker(toPicker);
		type(act, R.id.auto_depart_city, depart);
		tapRow(act, 0);
		type(act, R.id.auto_arrive_city, arrive);
		tapRow(act, 0);
		// Picking the arrival completes the pair, and the picker then finishes with result code 7.
		assertTrue(act.isFinishing());
		assertEquals(7, shadowOf(act).getResultCode());
		return shadowOf(act).getResultIntent();
	}

	static String text(Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	@Test
	public void startShowsTheSearchFormOnTabOne() throws Exception {
		// Turning off IsShowNavigation in djtConfig sends the splash screen straight to the tabs.
		RuntimeEnvironment.getApplication().getSharedPreferences("djtConfig", 0).edit().putBoolean("IsShowNavigation", false).commit();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Two seconds of virtual time lets the splash screen's delayed start run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		TabMainActivity tabs = Robolectric.buildActivity(TabMainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
		// Robolectric's TabHost keeps the tabs' intents without starting them: start tab 1 as the host would
		TabHost host = (TabHost) tabs.findViewById(android.R.id.tabhost);
		// Tag "0" is the first tab.
		ShadowTabHost.ShadowTabSpec tab1 = Shadow.extract(shadowOf(host).getSpecByTag("0"));
		Activity home = Robolectric.buildActivity(MainActivity.class, tab1.getContentAsIntent()).setup().get();
		assertEquals("北京", text(home, R.id.departcityvalue));
		assertEquals("上海", text(home, R.id.arrivecityvalue));
	}

	/** Opens the calendar the form asks for and picks a day in the month a year after the one it shows. */
	static void pickDateAYearOn(MainActivity home, int field, int day) {
		home.findViewById(field).performClick();
		Intent toCalendar = shadowOf(home).getNextStartedActivity();
		// Twelve flips forward land on the same month a year later.
		CalendarViewActivity cal = pickDay(toCalendar, 12, day);
		// The calendar's result goes back to the form as the system would deliver it.
		shadowOf(home).receiveResult(toCalendar, shadowOf(cal).getResultCode(), shadowOf(cal).getResultIntent());
	}

	@Test
	public void roundTripSearchOpensLinesWithPickedCitiesAndDates() throws Exception {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.RlDepartTo).performClick();
		Intent toPicker = shadowOf(home).getNextStartedActivity();
		// Picking wh then cd gives 武汉 to 成都, and the swap below reverses the pair.
		shadowOf(home).receiveResult(toPicker, 7, pick(toPicker, "wh", "cd"));
		home.findViewById(R.id.changeImg).performClick();
		assertEquals("成都", text(home, R.id.departcityvalue));
		assertEquals("武汉", text(home, R.id.arrivecityvalue));

		home.findViewById(R.id.roundWay).performClick();
		assertEquals(View.VISIBLE, home.findViewById(R.id.arriveLayout).getVisibility());
		// Only the year and month of these dates are used in the checks. The days come from the 5
		// and 8 picked below.
		Calendar dep = Calendar.getInstance(), ret = Calendar.getInstance();
		dep.add(Calendar.DAY_OF_MONTH, 1);
		ret.add(Calendar.DAY_OF_MONTH, 2);
		dep.add(Calendar.YEAR, 1);
		ret.add(Calendar.YEAR, 1);
		pickDateAYearOn(home, R.id.depLayout, 5);
		pickDateAYearOn(home, R.id.arriveLayout, 8);
		home.findViewById(R.id.searchWayBtn).performClick();

		Intent search = shadowOf(home).getNextStartedActivity();
		assertEquals(SearchLineAct.class.getName(), search.getComponent().getClassName());
		assertFalse(search.getBooleanExtra("is_single_track", true));
		assertEquals("成都", search.getStringExtra("DepName"));
		assertEquals("武汉", search.getStringExtra("ArrName"));
		// Expected dates take the form yyyy-mm-05.
		assertEquals(String.format("%tY-%<tm-05", dep), search.getStringExtra("DepDate"));
		assertEquals(String.format("%tY-%<tm-08", ret), search.getStringExtra("ArrDate"));
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("成都", text(again, R.id.departcityvalue)); // the swapped pair is remembered
	}

	@Test
	public void picksCitiesByInitialsAndByLetterIndex() throws Exception {
		SelectCityAct act = openPicker(toPicker(false));
		type(act, R.id.auto_depart_city, "cs");
		// Initials match the city itself and its stations and airports. Each entry is listed as
		// city, then station or airport.
		assertEquals("[长沙, 长沙 - 长沙南, 长沙 - 长沙, 长沙 - 黄花国际机场]", names(act).toString());
		tapRow(act, 2);
		// Picking the row for a station or airport fills the field with the city name only.
		assertEquals("长沙", ((TextView) act.findViewById(R.id.auto_depart_city)).getText().toString());

		type(act, R.id.auto_arrive_city, ""); // the whole list, with its letter index
		touchIndex(act, 'G');
		int first = list(act).getFirstVisiblePosition();
		// Touching G scrolls the list so its first visible row is the first city under G.
		assertEquals("广州", names(act).get(first));
		tapRow(act, first);

		Intent data = shadowOf(act).getResultIntent();
		assertEquals(7, shadowOf(act).getResultCode());
		assertEquals("长沙", data.getStringExtra("cityName_1"));
		// For cities, the source is their pinyin initials.
		assertEquals("cs", data.getStringExtra("source_1"));
		assertEquals("广州", data.getStringExtra("cityName_2"));
		assertEquals("gz", data.getStringExtra("source_2"));
	}

	@Test
	public void pickedCitiesAreListedAsCommonNextTime() throws Exception {
		pick(toPicker(false), "gz", "hz");
		SelectCityAct act = openPicker(toPicker(false));
		// The two cities just picked come first, under the common header, before anything has been
		// typed.
		assertEquals("[广州, 杭州]", names(act).toString());
		TextView header = (TextView) list(act).getAdapter().getView(0, null, list(act)).findViewById(R.id.text);
		assertEquals("常用", header.getText().toString());
	}

	@Test
	public void commonCitiesKeepTheLatestTwenty() throws Exception {
		String[] initials = { "bj", "cs", "cd", "cq", "dl", "fz", "gz", "gy", "heb", "hk", "hz", "hf", "jn", "km", "lz", "nj", "nn", "qd", "sh", "sz", "tj", "wh" };
		// Eleven picks of two cities each store 22 cities in order.
		for (int i = 0; i < initials.length; i += 2)
			pick(toPicker(false), initials[i], initials[i + 1]);
		List<City> common = new CommenUseCityDbDao(RuntimeEnvironment.getApplication()).getAllCitys();
		// The two oldest, 北京 and 长沙, are dropped, leaving 20 with the oldest of the rest at index
		// 0.
		assertEquals(CommenUseCityDbDao.max_cache_count, common.size());
		assertEquals("成都", common.get(0).getCityName()); // 北京 and 长沙 came first and went first
		assertEquals("武汉", common.get(19).getCityName());
	}

	@Test
	public void typedLettersFilterInAnyCaseAndWidenAgainWhenDeleted() throws Exception {
		SelectCityAct act = openPicker(toPicker(false));
		type(act, R.id.auto_depart_city, "CQ");
		assertEquals("重庆", names(act).get(0));
		type(act, R.id.auto_depart_city, "cqx");
		// An extra letter that no city matches empties the list, and deleting it widens the list
		// again.
		assertEquals(0, list(act).getAdapter().getCount());
		type(act, R.id.auto_depart_city, "c");
		assertTrue(names(act).containsAll(java.util.Arrays.asList("长沙", "成都", "重庆")));
	}

	@Test
	public void unknownCityGivesNoResult() throws Exception {
		SelectCityAct act = openPicker(toPicker(false));
		type(act, R.id.auto_arrive_city, "火星");
		// With no matching city, the button closes the picker with RESULT_CANCELED instead of
		// result code 7.
		act.findViewById(R.id.aboutBtn).performClick();
		assertTrue(act.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(act).getResultCode());
	}

	@Test
	public void airportsForFlightStatusReturnTheirCodes() throws Exception {
		SelectCityAct act = openPicker(toPicker(true));
		assertEquals("北京首都", names(act).get(0));
		// The first seven rows come before the airports listed in name order. Only the rows from
		// index 7 on are checked for sorting.
		List<String> airports = names(act).subList(7, names(act).size());
		List<String> sorted = new ArrayList<String>(airports);
		java.util.Collections.sort(sorted);
		assertEquals(sorted, airports);
		tapRow(act, 0);
		// Typing an airport code filters the list down to that airport.
		type(act, R.id.auto_arrive_city, "PVG");
		assertEquals("[上海浦东]", names(act).toString());
		tapRow(act, 0);
		Intent data = shadowOf(act).getResultIntent();
		assertEquals("PEK", data.getStringExtra("source_1"));
		assertEquals("上海浦东", data.getStringExtra("cityName_2"));
		assertEquals("PVG", data.getStringExtra("source_2"));
		// Airport picks are never stored as common cities.
		assertTrue(new CommenUseCityDbDao(RuntimeEnvironment.getApplication()).getAllCitys().isEmpty());
	}

	/** Opens the calendar, flips the months forward and taps the given day. */
	static CalendarViewActivity pickDay(Intent toCalendar, int months, int day) {
		CalendarViewActivity act = Robolectric.buildActivity(CalendarViewActivity.class, toCalendar).setup().get();
		for (int m = 0; m < months; m++)
			act.findViewById(R.id.right_img).performClick();
		GridView grid = (GridView) act.findViewById(R.id.calendar_main);
		for (int p = 0; p < grid.getCount(); p++) {
			// Blank cells in the grid hold null, so only real days are compared. If no cell
			// matches the day, nothing is clicked.
			if (grid.getItemAtPosition(p) != null
					&& ((Calendar) grid.getItemAtPosition(p)).get(Calendar.DAY_OF_MONTH) == day) {
				grid.performItemClick(null, p, p);
				break;
			}
		}
		return act;
	}

	@Test
	public void pastDaysCannotBePicked() {
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		Intent toCalendar = new Intent(RuntimeEnvironment.getApplication(), CalendarViewActivity.class)
				.putExtra("is_depart", "is_depart").putExtra(CalendarViewActivity.LAST_DATE, String.format("%tF", yesterday));
		CalendarViewActivity act = pickDay(toCalendar, 0, yesterday.get(Calendar.DAY_OF_MONTH));
		// Tapping a past day neither finishes the calendar nor sets a result.
		assertFalse(act.isFinishing());
		assertNull(shadowOf(act).getResultIntent());
	}
}
