/*
 * Drives the About screen, the splash's guide and update-log paths, and the share sheet under
 * Robolectric. The tests check which activities each tap starts, the toasts shown, the djtConfig
 * preferences, and what TravelInfoHost and WeiboHost recorded. The static helpers build on each
 * other: open checks and launches a started intent, about reaches About through the home tab,
 * tapRow and follow act on its list, pageThrough walks a guide to its end, and share reaches the
 * sheet through a bus detail. Tests that hit a host poll with await, which also runs the main
 * looper so that posted callbacks land.
 */
package com.renbevel.dajiaotong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.renbevel.dajiaotong.activity.AboutAct;
import com.renbevel.dajiaotong.activity.AboutUsAct;
import com.renbevel.dajiaotong.activity.AddShareAct;
import com.renbevel.dajiaotong.activity.DetailSearchLineActBus;
import com.renbevel.dajiaotong.activity.FeedBackAct;
import com.renbevel.dajiaotong.activity.MainActivity;
import com.renbevel.dajiaotong.activity.NavigationPageActivity;
import com.renbevel.dajiaotong.activity.SplashActivity;
import com.renbevel.dajiaotong.activity.TabMainActivity;
import com.renbevel.dajiaotong.activity.UpdateLogActivity;
import com.renbevel.dajiaotong.utils.ConfigSPUtil;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.util.AccessTokenKeeper;

import replacement.TravelInfoHost;
import replacement.WeiboHost;

/** About and its rows (feedback, guide, Weibo follow, about us, recommendation wall), the start's guide and update log, the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	/**
	 * Polls up to 100 times. Each round sleeps 100 ms of real time and then runs 100 ms of
	 * main-looper time, so background answers and their posted callbacks both get to finish, with
	 * a limit of about 10 s. It returns the final check instead of failing, so callers wrap it in
	 * assertTrue.
	 */
	static boolean await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		return done.getAsBoolean();
	}

	/**
	 * Returns the next activity intent the application was asked to start, consumed on read, or
	 * null when none is pending. Tests use null to prove that a tap started nothing.
	 */
	static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * Asserts that the intent targets the given type before launching it through a full setup
	 * (create, start, resume, visible). A null intent fails here with a NullPointerException on
	 * getComponent.
	 */
	static <T extends Activity> T open(Class<T> type, Intent intent) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * The preferences file holding IsShowNavigation and LastVersion, which the splash and the
	 * guide read and write.
	 */
	static SharedPreferences config() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("djtConfig", 0);
	}

	/** About as the home tab's about button opens it. */
	static AboutAct about() {
		// not made visible: the home form re-lays itself out on every frame (its cursor)
		MainActivity home = Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null).resume().get();
		// The intent is read from the home activity's own shadow, not the application's.
		home.findViewById(R.id.aboutBtn).performClick();
		return open(AboutAct.class, shadowOf(home).getNextStartedActivity());
	}

	static void tapRow(AboutAct about, int position) {
		ListView list = about.findViewById(R.id.lvAboutList);
		// getChildAt counts visible children, so position matches the adapter row only while the
		// list is unscrolled, as with About's five rows. Position 0 is feedback, 1 the guide, 2
		// the follow row, 3 about us and 4 the recommendation wall.
		list.performItemClick(list.getChildAt(position), position, position);
	}

	static String text(Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	/** Clicks the guide's pages one after another, as far as the last, which ends it. */
	static void pageThrough(Activity guide) {
		ViewPager pager = guide.findViewById(R.id.viewPager);
		FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) pager.getAdapter();
		for (int i = 0; i < pages.getCount(); i++) {
			// Switching without animation and idling the looper lets the pager attach page i's
			// fragment before its view is read.
			pager.setCurrentItem(i, false);
			shadowOf(Looper.getMainLooper()).idle();
			// Every page must still leave the guide open before its click; only the last page's
			// click ends it, which is checked after the loop.
			assertFalse(guide.isFinishing());
			// the page's image, inside the frame the fragment manager wraps it in
			((ViewGroup) ((Fragment) pages.instantiateItem(pager, i)).getView()).getChildAt(0).performClick();
		}
		assertTrue(guide.isFinishing());
	}

	/** The Weibo follow row's saved state after a tap, once its request has answered. */
	static boolean follow(AboutAct about) throws InterruptedException {
		// Counting toasts before the tap lets the wait tell the answer's toast from any earlier
		// one.
		int toasts = ShadowToast.shownToastCount();
		tapRow(about, 2);
		assertTrue(await(() -> ShadowToast.shownToastCount() > toasts));
		// The saved flag is returned rather than the toast, so callers check both.
		return ConfigSPUtil.getIsAttentionDJT(about);
	}

	/** The share sheet as a bus detail's share button opens it. */
	static AddShareAct share() throws InterruptedException {
		// K1286 is picked from LineSearchTest's search between the two cities. The sheet's title
		// starting with that train number shows that the detail handed its trip over.
		DetailSearchLineActBus detail = LineSearchTest.open(DetailSearchLineActBus.class,
				LineSearchTest.tapRow(LineSearchTest.search("北京", "上海", true), "K1286"));
		detail.findViewById(R.id.btnShare).performClick();
		AddShareAct sheet = open(AddShareAct.class, shadowOf(detail).getNextStartedActivity());
		assertTrue(text(sheet, R.id.tv_txt_title).startsWith("K1286车次"));
		return sheet;
	}

	@Test
	public void aboutListsItsFiveRows() {
		AboutAct about = about();
		ListView list = about.findViewById(R.id.lvAboutList);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++)
			rows.add((String) list.getItemAtPosition(i));
		// This order is the one tapRow's positions in the other tests rely on.
		assertEquals(List.of("意见反馈", "新手引导", "关注官方微博", "关于我们", "精品推荐"), rows);
	}

	@Test
	public void recommendationRowShowsTheWall() {
		AboutAct about = about();
		assertEquals(View.GONE, about.findViewById(R.id.recommendedview).getVisibility());
		tapRow(about, 4);
		assertEquals(View.VISIBLE, about.findViewById(R.id.recommendedview).getVisibility());
		// The wall shows inside About itself, so no activity is started.
		assertNull(started());
	}

	@Test
	public void emptyAndRepeatedFeedbackAreRefused() throws Exception {
		AboutAct about = about();
		tapRow(about, 0);
		FeedBackAct feedback = open(FeedBackAct.class, started());
		// An empty box is refused on the spot, with no wait.
		feedback.findViewById(R.id.btn_commit).performClick();
		assertEquals("请输入反馈意见", ShadowToast.getTextOfLatestToast());

		// nanoTime makes the remark unique, so the count at the end sees only this run's entry
		// even if the host kept earlier feedback.
		String remark = "车次信息很准 " + System.nanoTime();
		((EditText) feedback.findViewById(R.id.et_feed_content)).setText(remark);
		feedback.findViewById(R.id.btn_commit).performClick();
		assertTrue(await(() -> "感谢您的宝贵意见".equals(ShadowToast.getTextOfLatestToast())));
		// Pressing again with the same text is refused, and the host ends with exactly one entry
		// for this remark.
		feedback.findViewById(R.id.btn_commit).performClick();
		assertEquals("反馈信息重复", ShadowToast.getTextOfLatestToast());
		assertEquals(1, TravelInfoHost.feedback().stream().filter(p -> remark.equals(p.get("sremark"))).count());
	}

	@Test
	public void guideFromAboutPagesThroughAndCloses() {
		AboutAct about = about();
		tapRow(about, 1);
		NavigationPageActivity guide = open(NavigationPageActivity.class, started());
		assertEquals(4, ((ViewPager) guide.findViewById(R.id.viewPager)).getAdapter().getCount());
		pageThrough(guide);
		// When opened from About, the guide starts no tabs when done and does not clear
		// IsShowNavigation, which reads true through its default while unset.
		assertNull(started());
		assertTrue(config().getBoolean("IsShowNavigation", true));
	}

	@Test
	public void firstRunShowsGuideThenTabsAndNextStartGoesStraightToTabs() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Running 1.5 s of looper time lets the splash's delayed step fire. With nothing saved
		// yet, it starts the guide.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		NavigationPageActivity guide = open(NavigationPageActivity.class, started());
		pageThrough(guide);
		assertEquals(TabMainActivity.class.getName(), started().getComponent().getClassName());
		assertFalse(config().getBoolean("IsShowNavigation", true));

		// Paging through cleared IsShowNavigation, so a second splash skips the guide and starts
		// the tabs directly.
		Robolectric.buildActivity(SplashActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals(TabMainActivity.class.getName(), started().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backFromFirstRunGuideAlsoEndsIt() {
		NavigationPageActivity guide = Robolectric.buildActivity(NavigationPageActivity.class).setup().get();
		// The back button ends a first-run guide the same way the last page does: the tabs start
		// and the flag is cleared.
		guide.findViewById(R.id.backBtn).performClick();
		assertEquals(TabMainActivity.class.getName(), started().getComponent().getClassName());
		assertFalse(config().getBoolean("IsShowNavigation", true));
	}

	@Test
	public void newVersionShowsUpdateLogOnceThenTabs() {
		// commit writes synchronously, so the splash built next reads these values. With the guide
		// already seen and a saved version below the current one, the splash goes to the update
		// log, and afterwards LastVersion holds 1.0, the same text About Us shows.
		config().edit().putBoolean("IsShowNavigation", false).putString("LastVersion", "0.9").commit();
		Robolectric.buildActivity(SplashActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		pageThrough(open(UpdateLogActivity.class, started()));
		assertEquals(TabMainActivity.class.getName(), started().getComponent().getClassName());
		assertEquals("1.0", config().getString("LastVersion", null));
	}

	@Test
	public void followThenUnfollowOfficialWeibo() throws Exception {
		AboutAct about = about();
		assertTrue(follow(about)); // signs in first
		assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
		// Follow entries are recorded as the access token, a tab and the followed account id, so
		// the token saved by the sign-in picks out this test's entry.
		String token = AccessTokenKeeper.readAccessToken(about).getToken();
		assertTrue(WeiboHost.follows().contains(token + "\t2727082563"));

		// A second tap on the same row unfollows, turning the saved flag back to false and
		// removing the entry.
		assertFalse(follow(about));
		assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
		assertFalse(WeiboHost.follows().contains(token + "\t2727082563"));
	}

	@Test
	public void refusedFollowKeepsTheSavedState() throws Exception {
		AboutAct about = about();
		// The host never issued this token, so the follow request fails and the saved flag stays
		// false.
		AccessTokenKeeper.keepAccessToken(about, new Oauth2AccessToken("not-issued", "3600"));
		assertFalse(follow(about));
		assertEquals("操作失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutUsShowsVersionMailAndSite() {
		AboutAct about = about();
		tapRow(about, 3);
		AboutUsAct us = open(AboutUsAct.class, started());
		assertEquals("1.0", text(us, R.id.tv_version_code));
		us.findViewById(R.id.btn_service).performClick();
		// The service button starts a chooser whose EXTRA_INTENT carries the mail intent. The site
		// button starts an intent whose data string is the site.
		Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("service@transit-app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		us.findViewById(R.id.btn_site).performClick();
		assertEquals("http://www.transit-app.example", started().getDataString());
	}

	@Test
	public void shareBySmsCarriesTheTrip() throws Exception {
		AddShareAct sheet = share();
		sheet.findViewById(R.id.btn_share_msg).performClick();
		Intent sms = started();
		// The SMS intent is typed rather than addressed, and its body is exactly the phone_msg
		// extra the detail gave the sheet.
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals(sheet.getIntent().getStringExtra("phone_msg"), sms.getStringExtra("sms_body"));
		assertTrue(sms.getStringExtra("sms_body").startsWith("K1286车次 ("));
	}

	@Test
	public void shareByMailCarriesTheTrip() throws Exception {
		AddShareAct sheet = share();
		sheet.findViewById(R.id.btn_share_email).performClick();
		// Mail also goes through a chooser, with the same phone_msg text as EXTRA_TEXT.
		Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals(sheet.getIntent().getStringExtra("phone_msg"), mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void shareByWeiboPostsTheStatus() throws Exception {
		AddShareAct sheet = share();
		sheet.findViewById(R.id.btn_share_weibo).performClick();
		// The post is answered asynchronously and the sheet finishes only once it has, so waiting
		// on isFinishing also waits for the toast.
		assertTrue(await(sheet::isFinishing));
		assertEquals("微博分享成功", ShadowToast.getTextOfLatestToast());
		// The newest recorded status must equal the sheet's txt_share_sina extra, not its
		// phone_msg.
		String status = WeiboHost.statuses().get(WeiboHost.statuses().size() - 1).get("status");
		assertEquals(sheet.getIntent().getStringExtra("txt_share_sina"), status);
		assertTrue(status.startsWith("我即将于"));
	}

	@Test
	public void refusedWeiboShareFails() throws Exception {
		AddShareAct sheet = share();
		AccessTokenKeeper.keepAccessToken(sheet, new Oauth2AccessToken("not-issued", "3600"));
		// Comparing the status count with the one taken before the tap shows that the refused
		// token posted nothing.
		int posted = WeiboHost.statuses().size();
		sheet.findViewById(R.id.btn_share_weibo).performClick();
		assertTrue(await(sheet::isFinishing));
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
		assertEquals(posted, WeiboHost.statuses().size());
	}

	@Test
	public void shareByWeChatHandsTheTextToWeChat() throws Exception {
		AddShareAct sheet = share();
		sheet.findViewById(R.id.btn_share_weixin).performClick();
		// The text goes out in a package-targeted intent, and the sheet finishes at once without
		// waiting for any answer.
		Intent wx = started();
		assertEquals("com.tencent.mm", wx.getPackage());
		assertEquals(sheet.getIntent().getStringExtra("txt_share_sina"), wx.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(sheet.isFinishing());
	}
}
