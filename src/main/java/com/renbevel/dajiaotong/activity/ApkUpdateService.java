/*
 * Downloads an APK from a URL passed in the start Intent into a cache file, shows progress in a
 * status-bar notification, and ends with a tap-to-install notification. onStartCommand reads the
 * URL extra and calls startDownApk, which deletes any old file and runs DownLoader on an
 * AsyncTask. DownLoader reports through downLoadListener, whose type codes drive the init, update,
 * complete and cancel notification steps, post a result toast via handler, and then stop the
 * service. The notification methods share mBuilder and mNotificationManager, so initNotification
 * must run before any update, complete or cancel call. startDownApk1 with downApkFile does the
 * same job over a plain thread and HttpClient.
 */
package com.renbevel.dajiaotong.activity;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.utils.DownLoader;
import com.renbevel.dajiaotong.utils.FileUtil;
import com.renbevel.dajiaotong.utils.Util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ApkUpdateService extends Service {
	private final IBinder mBinder = new LocalBinder();

	/**
	 * Intent extra key under which the download URL is passed.
	 */
	public static final String DownApkURL = "down_apk_ulr";
	NotificationManager mNotificationManager;
	NotificationCompat.Builder mBuilder;

	/**
	 * Lets a client bound from the same process get the service instance directly.
	 */
	public class LocalBinder extends Binder {
		ApkUpdateService getService() {
			return ApkUpdateService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	String mDownUrl;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A restarted service can be handed a null Intent, which is skipped here.
		if (intent != null) {
			mDownUrl = intent.getStringExtra(DownApkURL);
			Debug("[" + mDownUrl + "]");
			if (mDownUrl != null) {
				startDownApk(mDownUrl);
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Built on the thread that constructs the service, so toasts requested from download threads
	 * are posted back to it.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_DOWN_APK_OK:
				Util.showToast(ApkUpdateService.this, "大交通安装包下载完成");
				break;
			case MSG_DOWN_APK_FAIL:
				Util.showToast(ApkUpdateService.this, "下载大交通安装包失败");
				break;
			}
		};
	};
	static final int MSG_DOWN_APK_OK = 16;
	/**
	 * Evaluates to 17, one past the success code.
	 */
	static final int MSG_DOWN_APK_FAIL = MSG_DOWN_APK_OK + 1;

	void notifyDownApkOk() {
		handler.sendEmptyMessage(MSG_DOWN_APK_OK);
	}

	void notifyDownApkFail() {
		handler.sendEmptyMessage(MSG_DOWN_APK_FAIL);
	}

	DownLoader.DownLoadCallback downLoadListener = new DownLoader.DownLoadCallback() {
		@Override
		public void downLoadProcess(int downloadType, int progressValue) {

			// Type 0 is start, 1 is progress, 2 is finished and 3 is error. Both terminal types
			// stop the service after updating the notification.
			switch (downloadType) {
			case 0: // start
				initNotification();
				break;
			case 1: // progress
				updateNotifyProcess(progressValue);
				break;
			case 2: // finished
				completeNotification();
				notifyDownApkOk();
				stopSelf();
				break;
			case 3: // error
				cancelNotification();
				notifyDownApkFail();
				stopSelf();
				break;
			}
		}
	};

	public static final String APP_NAME = "dajiaotong.apk";

	public void startDownApk(final String url) {

		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				File file = FileUtil.getCacheFile(ApkUpdateService.this, APP_NAME);
				// Removes any earlier file of the same name before the fresh download writes it.
				deleteFile(file);
				new DownLoader(url, file).setDownLoadListener(downLoadListener).downloadFile();

				return null;
			}

		}.execute();

	}

	public void startDownApk1(final String url) {
		initNotification();
		new Thread() {
			public void run() {
				if (downApkFile(url) > 0) {
					completeNotification();
					notifyDownApkOk();
				} else {
					cancelNotification();
					notifyDownApkFail();
				}
				stopSelf();
			};
		}.start();
	}

	int downApkFile(String url) {
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		try {
			HttpResponse response = httpClient.execute(httpGet);
			HttpEntity entity = response.getEntity();
			long length = entity.getContentLength();
			BufferedInputStream is = new BufferedInputStream(entity.getContent());
			if (is != null && length != 0) {
				int ch = 0;
				File file = FileUtil.getCacheFile(this, APP_NAME);
				boolean delRet = deleteFile(file);
				Debug("down file " + delRet + " [" + file.getAbsolutePath() + "]");
				BufferedOutputStream bufferOutStream = new BufferedOutputStream(
						new FileOutputStream(file.getAbsolutePath()));
				byte buf[] = new byte[1024];
				int count = 0;
				// update the notification every SIZE chunks
				final int SIZE = Math.max(1, (int) (length / (1024 * 100)) * 2);
				int index = 0;
				while ((ch = is.read(buf)) != -1) {
					bufferOutStream.write(buf, 0, ch);
					count += ch;
					if (index++ % SIZE == 0) {
						// Percentage of bytes written so far. For example, 2,500,000 of 5,000,000
						// gives 50.
						updateNotifyProcess((count * 100) / (int) (length));
					}
				}
				bufferOutStream.flush();
				bufferOutStream.close();
				Debug("Read file ok");

				// Returns 1 after a full write and 0 on any failure, which startDownApk1 tests
				// with > 0.
				return 1;
			} else {
				Debug("InputStream null");
			}
		} catch (ClientProtocolException e) {
			Debug("ClientProtocolException " + e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			Debug("IOException " + e.getMessage());
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * A single ID means each notify replaces the same notification, and cancel removes it.
	 */
	int notifyID = 1;

	/**
	 * Creates the builder once. Later calls change and rebuild that same builder, so the title
	 * persists.
	 */
	NotificationCompat.Builder getNotifyBuilder() {
		if (mBuilder == null) {
			mBuilder = new NotificationCompat.Builder(this);
			mBuilder.setSmallIcon(R.drawable.app_icon).setContentTitle("大交通更新")
					.setContentText("下载进度");
		}
		return mBuilder;
	}

	void initNotification() {
		mBuilder = getNotifyBuilder();
		// The manager is assigned only here, so the update, complete and cancel paths depend on
		// this having run first.
		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.notify(notifyID, mBuilder.build());
	}

	void updateNotifyProcess(int process) {
		Debug("process " + process);
		mBuilder = getNotifyBuilder();
		mBuilder.setProgress(100, process, false);
		mBuilder.setContentText("下载进度 " + String.valueOf(process) + "%");
		mNotificationManager.notify(notifyID, mBuilder.build());
	}

	void completeNotification() {
		setPendingIntent();
		mBuilder = getNotifyBuilder();
		mBuilder.setAutoCancel(true);
		mBuilder.setContentText("下载完成,点击安装");
		// Zero max and progress remove the progress bar from the finished notification.
		mBuilder.setProgress(0, 0, false);
		mNotificationManager.notify(notifyID, mBuilder.build());
	}

	/**
	 * Tapping the notification opens the cached APK with the package-archive MIME type, which
	 * launches the installer. FLAG_UPDATE_CURRENT refreshes any existing matching PendingIntent.
	 */
	void setPendingIntent() {
		Intent notifyIntent = new Intent(Intent.ACTION_VIEW);
		File apkFile = FileUtil.getCacheFile(this, APP_NAME);
		notifyIntent.setDataAndType(Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notifyIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.setContentIntent(pendingIntent);
	}

	public void cancelNotification() {
		mNotificationManager.cancel(notifyID);
	}

	/**
	 * Overrides Context.deleteFile, treating the argument as a full path rather than a private
	 * file name.
	 */
	@Override
	public boolean deleteFile(String filePath) {
		File file = new File(filePath);
		return deleteFile(file);
	}

	/**
	 * Returns false when the file is absent or deletion fails.
	 */
	public boolean deleteFile(File file) {
		boolean ret = false;
		if (file.exists()) {
			ret = file.delete();
		}
		return ret;
	}

	void Debug(String info) {
		Util.Debug("ApkUpdateService " + info);
	}

}
