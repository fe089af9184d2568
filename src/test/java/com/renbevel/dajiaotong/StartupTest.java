/*
 * Robolectric tests of the app's start-up network calls against replacement servers, checking what
 * the app stores, shows, starts and sends. Each test runs the app or a screen or service, then
 * polls a condition with await, which idles the main looper so results from background threads
 * reach the UI. Two tests steer the replacement servers through system properties; resetServer
 * clears them after every test so the next one gets the default answers. overHttpsOnly reads the
 * request log kept by Host to check which scheme each address was fetched over.
 */
package com.renbevel.dajiaotong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.renbevel.dajiaotong.activity.ApkUpdateService;
import com.renbevel.dajiaotong.activity.FeedBackAct;
import com.renbevel.dajiaotong.activity.SelectCityAct;
import com.renbevel.dajiaotong.activity.TabMainActivity;
import com.renbevel.dajiaotong.app.MyApp;
import com.renbevel.dajiaotong.db.dao.CityDbDao;
import com.renbevel.dajiaotong.db.dao.CityVersionDao;
import com.renbevel.dajiaotong.utils.FileUtil;

import replacement.Host;

/** The app's start-up calls against the replacement servers (MyApp, the update service, feedback). */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

	/** Lets background work and the replacement servers answer, up to ten seconds. */
	static boolean await(BooleanSupplier done) throws InterruptedException {
		// Each round sleeps 100 ms and then idles the main looper so callbacks posted from
		// background threads run; 100 rounds give the ten seconds. The loop stops as soon as done
		// holds.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The last check is returned, not asserted, so callers that only want a pause can ignore
		// it.
		return done.getAsBoolean();
	}

	/** Each address (host and path) was asked for over HTTPS, none over HTTP. */
	static void overHttpsOnly(String... addresses) throws Exception {
		// Every recorded request's URL. Comparing the pair [https seen, http seen] against [true,
		// false] covers both schemes in one assertion whose message is the address.
		List<String> urls = Host.recorded("requests").stream().map(r -> r.get("url")).collect(Collectors.toList());
		for (String address : addresses)
			assertEquals(address, List.of(true, false), List.of(urls.contains("https://" + address), urls.contains("http://" + address)));
	}

	@After
	public void resetServer() {
		// Without this, a newer version set by one test would stay in force for the tests after
		// it.
		System.clearProperty("replacement.cityVersion");
		System.clearProperty("replacement.app_Android");
	}

	@Test
	public void storesMaxBuyDateFromServer() throws Exception {
		MyApp app = (MyApp) RuntimeEnvironment.getApplication();
		// The value is written by background start-up work, so the key's presence is awaited
		// before the value is read.
		assertTrue(await(() -> app.getSharedPreferences("djtConfig", 0).contains("max_buy_date")));
		assertEquals("20", app.getSharedPreferences("djtConfig", 0).getString("max_buy_date", null));
	}

	@Test
	public void newerCityVersionUpdatesCitiesOnceAndEqualOneDoesNot() throws Exception {
		MyApp app = (MyApp) RuntimeEnvironment.getApplication();
		CityVersionDao versions = new CityVersionDao(app);
		int citiesBefore = new CityDbDao(app).getAllCitys().size();

		MyApp.initCityDatabase(app); // a later start: the copy exists, the server has the same version
		// Here the condition is only elapsed time, so await acts as a 1.5 s pause while the looper
		// keeps running; its result is ignored.
		long until = System.currentTimeMillis() + 1500;
		await(() -> System.currentTimeMillis() > until);
		// The server still reports the same version, so the stored version must stay "1".
		assertEquals("1", versions.getDbVersion());

		System.setProperty("replacement.cityVersion", "2");
		MyApp.initCityDatabase(app);
		// An exception while reading the version counts as not done yet, so the poll keeps going.
		assertTrue(await(() -> {
			try {
				return "2".equals(versions.getDbVersion());
			} catch (Exception e) {
				return false;
			}
		}));
		assertEquals(citiesBefore + 1, new CityDbDao(app).getAllCitys().size()); // 石家庄 only the server has

		// The cities must also be reachable from the picker: the first query lists the known
		// stations, and the second finds the city only the server has; tapping its first row fills
		// the departure field.
		SelectCityAct act = HomeSearchTest.openPicker(HomeSearchTest.toPicker(false));
		HomeSearchTest.type(act, R.id.auto_depart_city, "bj");
		assertEquals("[北京, 北京 - 北京, 北京 - 北京南, 北京 - 北京西, 北京 - 首都国际机场, 北京 - 大兴国际机场]", HomeSearchTest.names(act).toString());
		HomeSearchTest.type(act, R.id.auto_depart_city, "sjz");
		HomeSearchTest.tapRow(act, 0);
		assertEquals("石家庄", HomeSearchTest.text(act, R.id.auto_depart_city));
	}

	@Test
	public void updateDialogOnlyWhenServerVersionIsNewer() throws Exception {
		// With the server's default version no update dialog may appear, even after a 1.5 s wait.
		Robolectric.buildActivity(TabMainActivity.class).setup();
		long until = System.currentTimeMillis() + 1500;
		await(() -> System.currentTimeMillis() > until);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// The server now reports a newer version, so a second main screen must offer the update.
		System.setProperty("replacement.app_Android", "1.1");
		TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
		assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		assertEquals("检测到新版本，是否现在更新？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// the version and the package come over HTTPS
		overHttpsOnly("www.app-vendor.example/Version/Version.asp");
		// Tapping the positive button must start the update service with the package URL over
		// HTTPS.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("https://apk.app-vendor.example/Android/app.apk", shadowOf(main).getNextStartedService().getStringExtra(ApkUpdateService.DownApkURL));
	}

	@Test
	public void failedDownloadIsReported() throws Exception {
		MyApp app = (MyApp) RuntimeEnvironment.getApplication();
		// The address uses http and names a file the server does not have, so the download must
		// fail.
		Intent intent = new Intent(app, ApkUpdateService.class).putExtra(ApkUpdateService.DownApkURL, "http://apk.app-vendor.example/Android/none.apk");
		// Flags 0 and start id 1 are passed to onStartCommand.
		Robolectric.buildService(ApkUpdateService.class, intent).create().startCommand(0, 1);
		assertTrue(await(() -> "下载大交通安装包失败".equals(ShadowToast.getTextOfLatestToast())));
		// A failed download must leave no file in the cache.
		assertFalse(FileUtil.getCacheFile(app, ApkUpdateService.APP_NAME).exists());
	}

	@Test
	public void updateServiceDownloadsApk() throws Exception {
		MyApp app = (MyApp) RuntimeEnvironment.getApplication();
		File apk = FileUtil.getCacheFile(app, ApkUpdateService.APP_NAME);
		Intent intent = new Intent(app, ApkUpdateService.class).putExtra(ApkUpdateService.DownApkURL, "https://apk.app-vendor.example/Android/app.apk");
		Robolectric.buildService(ApkUpdateService.class, intent).create().startCommand(0, 1);
		// The download is complete when the cached file is as long as the stub package; a partial
		// file keeps the poll waiting until the timeout.
		assertTrue(await(() -> apk.length() == new File("stubs/data/app.apk").length()));
	}

	@Test
	public void feedbackReachesServer() throws Exception {
		FeedBackAct act = Robolectric.buildActivity(FeedBackAct.class).setup().get();
		// The nanoTime suffix makes the remark unique, so text left in the log by earlier runs
		// cannot satisfy the check.
		String remark = "希望增加高铁正晚点提醒 " + System.nanoTime();
		((EditText) act.findViewById(R.id.et_feed_content)).setText(remark);
		((EditText) act.findViewById(R.id.et_feed_email)).setText("user@mail.example");
		act.findViewById(R.id.btn_commit).performClick();
		// The replacement server appends feedback to this log; the remark is searched for in
		// URL-encoded form.
		File log = new File("target/replacement/feedback.log");
		assertTrue(await(() -> {
			try {
				return log.exists() && new String(Files.readAllBytes(log.toPath()), "UTF-8").contains(java.net.URLEncoder.encode(remark, "UTF-8"));
			} catch (Exception e) {
				return false;
			}
		}));
	}
}
