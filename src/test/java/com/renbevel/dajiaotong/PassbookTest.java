/*
 * Robolectric tests that drive the passbook screens end to end, from signing a user in through
 * adding cards to searching miles and opening the handbook. Screens are never started by the
 * framework: each tap only records an intent, `next` builds the recorded screen from it, and
 * `answer` hands a finished screen's result back to the one that started it. Screens must
 * therefore be built and answered in the order the app would run them. Network-backed steps are
 * awaited by polling a condition while draining the main looper.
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
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.renbevel.dajiaotong.activity.HandbookActivity;
import com.renbevel.dajiaotong.activity.MyCenterAct;
import com.renbevel.dajiaotong.activity.PassbookAddActivity;
import com.renbevel.dajiaotong.activity.PassbookAddDetail;
import com.renbevel.dajiaotong.activity.PassbookMainActivity;
import com.renbevel.dajiaotong.activity.PassbookSearchActivity;
import com.renbevel.dajiaotong.activity.PassbookSearchDetail;
import com.renbevel.dajiaotong.activity.SelectCityAct;
import com.renbevel.dajiaotong.app.MyApp;
import com.renbevel.dajiaotong.utils.SPUtil;

/**
 * The frequent-flyer passbook against the ffp.feeyo.com replacement: terms, the card list, adding a card (with
 * and without captcha), the miles on a card's back, the mileage search and the airline handbook. The server
 * keeps cards per user for the whole run, so each test signs in as its own user.
 */
@RunWith(RobolectricTestRunner.class)
public class PassbookTest {

	/**
	 * Checks the condition up to 100 times, sleeping 50 ms and then idling the main looper so
	 * callbacks posted by background work get to run. That allows roughly five seconds. The final
	 * check is returned rather than asserted, so callers decide, and a condition met on the last
	 * idle still counts.
	 */
	static boolean await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return done.getAsBoolean();
	}

	/** The passbook opened from the user centre (tab 4) by a signed-in user. */
	static PassbookMainActivity passbook(String user) {
		// The token is built from the user name, so each distinct name is a separate account on
		// the server while the phone number stays the same.
		SPUtil.saveAppUserInfo(MyApp.getInstance(), user, "13800138000", "tk-" + user);
		SPUtil.saveAppLoginInfo(MyApp.getInstance(), "13800138000", "secret");
		// setup() runs create, start and resume, so the passbook row exists and can be clicked.
		MyCenterAct center = Robolectric.buildActivity(MyCenterAct.class).setup().get();
		center.findViewById(R.id.rl_passbook).performClick();
		// The click only records an intent, and next turns it into a running PassbookMainActivity.
		return next(center, PassbookMainActivity.class);
	}

	/** The passbook with the terms agreed and the card list loaded. */
	static PassbookMainActivity cards(String user) throws InterruptedException {
		PassbookMainActivity main = passbook(user);
		main.findViewById(R.id.btnAgree).performClick();
		// The progress view going to GONE is the sign that the card list request finished. If it
		// never happens within the await window, the test fails here.
		assertTrue(await(() -> main.findViewById(R.id.progressView).getVisibility() == View.GONE));
		return main;
	}

	/** Opens the screen started last (the started intents are kept app-wide: each is taken once). */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent it returns. A second next for the same start
		// gets a later intent or null, and null fails below with a NullPointerException.
		Intent sent = shadowOf(from).getNextStartedActivity();
		// Comparing class names makes a wrong screen fail as an assertion instead of a
		// ClassCastException.
		assertEquals(type.getName(), sent.getComponent().getClassName());
		// Building with the recorded intent passes its extras to the new screen, and makes
		// finished.getIntent() in answer the same intent that was started.
		return Robolectric.buildActivity(type, sent).setup().get();
	}

	/**
	 * Robolectric matches the finished screen's own intent against the started ones to find the
	 * request code, then calls from's onActivityResult. Call it only after finished has set its
	 * result, otherwise the result code read here is not the final one.
	 */
	static void answer(Activity from, Activity finished) {
		shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
	}

	static String text(View parent, int id) {
		// Throws a NullPointerException if the id is missing under parent, and a
		// ClassCastException if that view is not a TextView.
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The add list, loaded, opened from the passbook's title. */
	static PassbookAddActivity addList(PassbookMainActivity main) throws InterruptedException {
		main.findViewById(R.id.txtRight).performClick();
		PassbookAddActivity add = next(main, PassbookAddActivity.class);
		ListView list = (ListView) add.findViewById(R.id.optionListView);
		// A non-empty adapter is taken as the loaded signal, so an airline list that loads empty
		// times out here.
		assertTrue(await(() -> list.getAdapter().getCount() > 0));
		return add;
	}

	/** Taps the airline's row of the add list. */
	static void tap(PassbookAddActivity add, String title) {
		ListView list = (ListView) add.findViewById(R.id.optionListView);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Passing a null convertView inflates a fresh row for each position, so row texts can
			// be read without laying out the ListView.
			View row = list.getAdapter().getView(i, null, list);
			if (title.equals(text(row, R.id.optionContent))) {
				// The position is also passed as the row id.
				list.performItemClick(row, i, i);
				return;
			}
		}
		throw new AssertionError(title + " not offered");
	}

	static void fill(PassbookAddDetail detail, String card, String password, String code) {
		((EditText) detail.findViewById(R.id.cardAccount)).setText(card);
		((EditText) detail.findViewById(R.id.cardPasswd)).setText(password);
		((EditText) detail.findViewById(R.id.etPassCode)).setText(code);
		// The click submits whatever is in the three fields. An empty code is sent in as the empty
		// string, so the form decides whether it is acceptable.
		detail.findViewById(R.id.btnAdd).performClick();
	}

	/** Adds a card through the add list and form, hands the results back, waits for the list to show it. */
	static void addCard(PassbookMainActivity main, String airline, String card, String password) throws InterruptedException {
		PassbookAddActivity add = addList(main);
		tap(add, airline);
		PassbookAddDetail detail = next(add, PassbookAddDetail.class);
		// No captcha code is typed, so this helper only works for airlines whose form hides the
		// captcha.
		fill(detail, card, password, "");
		// The detail screen finishing is the sign that the server accepted the card.
		assertTrue(await(detail::isFinishing));
		finishAdd(main, add, detail);
	}

	static void finishAdd(PassbookMainActivity main, PassbookAddActivity add, PassbookAddDetail detail) throws InterruptedException {
		// The detail's result goes to the add list first, which then finishes itself. Only after
		// that does the add list's result reach the passbook, matching the order the screens close
		// in.
		answer(add, detail);
		assertTrue(add.isFinishing());
		LinearLayout cards = (LinearLayout) main.findViewById(R.id.wholeCard);
		// The count is taken before the passbook gets its result, so a reload started by answer
		// cannot already be counted.
		int before = cards.getChildCount();
		answer(main, add);
		// Exactly one new card view is expected. A duplicate or missing card makes the await time
		// out.
		assertTrue(await(() -> cards.getChildCount() == before + 1));
	}

	static View card(PassbookMainActivity main, int index) {
		return ((LinearLayout) main.findViewById(R.id.wholeCard)).getChildAt(index);
	}

	/** Turns the card over and waits for its miles. */
	static View back(View card) throws InterruptedException {
		card.findViewById(R.id.toBack).performClick();
		View back = card.findViewById(R.id.back);
		// A non-empty refresh stamp on the back is the sign that the card's miles request has
		// completed.
		assertTrue(await(() -> text(back, R.id.freshStamp).length() > 0));
		return back;
	}

	@Test
	public void opensEmptyAfterTheTerms() throws Exception {
		PassbookMainActivity main = passbook("pb-empty");
		// Searching from the decor view covers the whole window, not just the content view.
		assertTrue(text(main.getWindow().getDecorView(), R.id.partContent).contains("常旅客卡包为您集中管理"));
		main.findViewById(R.id.btnAgree).performClick();
		assertTrue(await(() -> main.findViewById(R.id.tipView).getVisibility() == View.VISIBLE));
		assertEquals("您还没有添加常旅客卡，点击右上角添加", text(main.getWindow().getDecorView(), R.id.tipView));
		assertEquals(0, ((LinearLayout) main.findViewById(R.id.wholeCard)).getChildCount());

		// agreed once: the next visit goes straight to the cards
		PassbookMainActivity again = passbook("pb-empty");
		// Same user as above. The terms button is no longer in the layout, because the agreement
		// is remembered across visits.
		assertNull(again.findViewById(R.id.btnAgree));
	}

	@Test
	public void addsCardWithoutCaptcha() throws Exception {
		PassbookMainActivity main = cards("pb-add");
		PassbookAddActivity add = addList(main);
		tap(add, "国航知音卡");
		PassbookAddDetail detail = next(add, PassbookAddDetail.class);
		// GONE here means this airline's form asks for no captcha.
		assertEquals(View.GONE, detail.findViewById(R.id.partAuthCode).getVisibility());
		fill(detail, "001234567890", "ca2013", "");
		assertTrue(await(detail::isFinishing));
		assertEquals("添加常旅客卡成功!", ShadowToast.getTextOfLatestToast());
		finishAdd(main, add, detail);

		View card = card(main, 0);
		assertEquals("国航知音卡  银卡", text(card, R.id.cardType));
		assertEquals("001234567890  张明", text(card, R.id.cardNo));
		// the airline is on the list now, so it is no longer offered
		PassbookAddActivity again = addList(main);
		assertEquals(4, ((ListView) again.findViewById(R.id.optionListView)).getAdapter().getCount());
	}

	@Test
	public void addsCardWithCaptchaAfterWrongPassword() throws Exception {
		PassbookMainActivity main = cards("pb-captcha");
		PassbookAddActivity add = addList(main);
		tap(add, "东航东方万里行卡");
		PassbookAddDetail detail = next(add, PassbookAddDetail.class);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.partAuthCode).getVisibility());
		ImageView captcha = (ImageView) detail.findViewById(R.id.imagePassCode);
		// The captcha image arrives asynchronously, so the test waits until a drawable is set.
		assertTrue(await(() -> captcha.getDrawable() != null));

		fill(detail, "610012345678", "mu2013", ""); // no code typed: not sent
		// Asserted without awaiting: the missing code is rejected at once with a toast, before any
		// request is made.
		assertEquals(detail.getString(R.string.warning_fill_passcode), ShadowToast.getTextOfLatestToast());

		// Clearing the image makes the later await prove that a new captcha was loaded, rather
		// than seeing the old one.
		captcha.setImageDrawable(null);
		fill(detail, "610012345678", "wrong", "8g3k");
		assertTrue(await(() -> "添加失败[卡号或密码错误]".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(await(() -> captcha.getDrawable() != null)); // a new captcha after the failure
		// A failed add leaves the form open for another try.
		assertFalse(detail.isFinishing());

		fill(detail, "610012345678", "mu2013", "5t2x");
		assertTrue(await(detail::isFinishing));
		finishAdd(main, add, detail);
		assertEquals("东航东方万里行卡  金卡", text(card(main, 0), R.id.cardType));
		// the requests with the user's id go over HTTPS only
		StartupTest.overHttpsOnly("ffp.feeyo.com/ext_interface/userlist.php", "ffp.feeyo.com/ext_interface/ffpweblist.php",
				"ffp.feeyo.com/spider/interface/webcode.php");
	}

	@Test
	public void airlineTheAppCannotAddSaysSo() throws Exception {
		PassbookAddActivity add = addList(cards("pb-unsupported"));
		tap(add, "首都航空金鹏卡");
		assertEquals("暂时不支持该航空公司", ShadowToast.getTextOfLatestToast());
		// An unsupported airline shows only the toast and starts no form.
		assertNull(shadowOf(add).getNextStartedActivity());
	}

	@Test
	public void cardBackShowsMilesAndProgress() throws Exception {
		PassbookMainActivity main = cards("pb-miles");
		addCard(main, "国航知音卡", "001234567890", "ca2013");
		View card = card(main, 0);
		View back = back(card);
		assertEquals("累计里程 86000公里，可用 32000公里", text(back, R.id.totalMarch));
		assertEquals("升级金卡：定级里程 18000/80000公里", text(back, R.id.upgradeMiles));
		assertEquals("或定级航段 12/40", text(back, R.id.updateSegments));
		StartupTest.overHttpsOnly("ffp.feeyo.com/ext_interface/userinfo.php");
		// Advancing the looper clock by two seconds lets the delayed steps of the flip run before
		// visibility is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the flip
		assertEquals(View.VISIBLE, back.getVisibility());
		assertEquals(View.GONE, card.findViewById(R.id.front).getVisibility());
	}

	@Test
	public void topLevelCardHasNoUpgrade() throws Exception {
		PassbookMainActivity main = cards("pb-top");
		addCard(main, "国航知音卡", "009876543210", "zhiyin8");
		View back = back(card(main, 0));
		assertEquals("白金卡，已是最高等级", text(back, R.id.upgradeMiles));
	}

	@Test
	public void searchesMilesBetweenTwoAirports() throws Exception {
		PassbookMainActivity main = cards("pb-search");
		addCard(main, "南航明珠卡", "268800011223", "cz2013");
		back(card(main, 0)).findViewById(R.id.btnSearch).performClick();
		PassbookSearchActivity search = next(main, PassbookSearchActivity.class);
		assertEquals("PEK", text(search.getWindow().getDecorView(), R.id.tvDepCode));
		assertEquals("SHA", text(search.getWindow().getDecorView(), R.id.tvArrCode));
		search.findViewById(R.id.btnSearch).performClick();
		// peekNextStartedActivity leaves the intent in place, so next can still take it.
		assertTrue(await(() -> shadowOf(search).peekNextStartedActivity() != null));
		PassbookSearchDetail detail = next(search, PassbookSearchDetail.class);

		View page = detail.getWindow().getDecorView();
		assertEquals("兑换此航班机票所需里程(单位：公里)", text(page, R.id.tipRoute));
		TableLayout route = (TableLayout) detail.findViewById(R.id.tableRoute);
		TableLayout upgrade = (TableLayout) detail.findViewById(R.id.tablePos);
		assertEquals(5, route.getChildCount());
		assertEquals("经济舱往返", text(route.getChildAt(1), R.id.rowTitle));
		assertEquals("30000", text(route.getChildAt(1), R.id.rowValue)); // PEK-SHA is 1077 km: CZ's band above 1000
		assertEquals("--", text(route.getChildAt(4), R.id.rowValue)); // CZ has no first class
		assertEquals(2, upgrade.getChildCount());
		assertEquals("经济舱升公务舱", text(upgrade.getChildAt(0), R.id.rowTitle));
		assertEquals("12000", text(upgrade.getChildAt(0), R.id.rowValue));
	}

	@Test
	public void routeFromAnAirportToItselfHasNoData() throws Exception {
		// Built directly with an airline code extra, so no sign-in or passbook screen is involved.
		Intent toSearch = new Intent(MyApp.getInstance(), PassbookSearchActivity.class)
				.putExtra(PassbookSearchActivity.BundleKey_PBAirCode, "HU");
		PassbookSearchActivity search = Robolectric.buildActivity(PassbookSearchActivity.class, toSearch).setup().get();
		search.findViewById(R.id.rlArriveBtn).performClick();
		SelectCityAct picker = next(search, SelectCityAct.class);
		// The test waits until the city list's adapter is set before typing into the picker.
		assertTrue(await(() -> ((ListView) picker.findViewById(R.id.mIndextListview)).getAdapter() != null));
		((EditText) picker.findViewById(R.id.auto_arrive_city)).setText("北京首都");
		picker.findViewById(R.id.aboutBtn).performClick();
		// The picker's result sets the arrival airport on the search screen.
		answer(search, picker);
		assertEquals("PEK", text(search.getWindow().getDecorView(), R.id.tvArrCode));

		// Toasts are counted before the taps, so only the two answers to these searches are
		// counted.
		int toasts = ShadowToast.shownToastCount();
		search.findViewById(R.id.btnSearch).performClick();
		search.findViewById(R.id.btnSearch).performClick(); // tapped twice: both answers close the one dialog
		// Both taps must each produce their own toast, so the second request is not dropped.
		assertTrue(await(() -> ShadowToast.shownToastCount() == toasts + 2));
		assertEquals("您搜索的路线没有数据", ShadowToast.getTextOfLatestToast());
		// A route with no data opens no detail screen.
		assertNull(shadowOf(search).getNextStartedActivity());
	}

	@Test
	public void opensTheAirlineHandbook() throws Exception {
		PassbookMainActivity main = cards("pb-handbook");
		addCard(main, "海航金鹏卡", "8800112233", "hu2013");
		back(card(main, 0)).findViewById(R.id.btnHandbook).performClick();
		HandbookActivity handbook = next(main, HandbookActivity.class);
		// The WebView shadow records the URL instead of loading it.
		String url = shadowOf((WebView) handbook.findViewById(R.id.webView)).getLastLoadedUrl();
		assertEquals("http://ffp.feeyo.com/ext_interface/ffp_doc.php?aircorpcode=HU", url);
		// The test fetches the handbook URL itself over a real connection, to check the page
		// content that the WebView would show.
		HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
		assertTrue(new String(page.getInputStream().readAllBytes(), "UTF-8").contains("<h2>海航金鹏卡会员手册</h2>"));
	}
}
