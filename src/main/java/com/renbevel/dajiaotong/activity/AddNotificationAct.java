/*
 * Reads a trip's title, text and start and end times from the launching intent. On a button tap it
 * either hands them to the system calendar's insert screen or sets an alarm that later wakes
 * RemindReceiver to post a notification, and it closes itself after any tap. The alarm carries
 * title and content as extras, so RemindReceiver needs nothing else from the activity.
 */
package com.renbevel.dajiaotong.activity;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.custom.view.MyToast;

/**
 * 出行提醒：把行程(txt_title、title、content，出发 start_time 到达 end_time，毫秒)加入日历，
 * 或在出发前一小时发出提醒通知
 */
public class AddNotificationAct extends BaseActivity {

	/** 提前提醒的时间：一小时 */
	static final long REMIND_AHEAD = 60 * 60 * 1000L;

	private String title;
	private String content;
	private long start_time;
	private long end_time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// requestWindowFeature must run before setContentView or the platform throws; the
		// transparent background lets the screen behind show through.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.add_notification_activity);
		initCtrlView();
	}

	private void initCtrlView() {
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		content = intent.getStringExtra("content");
		// Both times are epoch milliseconds; a missing extra reads as 0.
		start_time = intent.getLongExtra("start_time", 0);
		end_time = intent.getLongExtra("end_time", 0);

		TextView tv_txt_title = (TextView) findViewById(R.id.tv_txt_title);
		tv_txt_title.setText(intent.getStringExtra("txt_title"));

		findViewById(R.id.btn_add_calander).setOnClickListener(this);
		findViewById(R.id.btn_add_notification).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add_calander: // 加入日历
			Intent calendarIntent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI);
			calendarIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start_time);
			calendarIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end_time);
			calendarIntent.putExtra(CalendarContract.Events.TITLE, title);
			calendarIntent.putExtra(CalendarContract.Events.DESCRIPTION, content);
			try {
				// When no app handles ACTION_INSERT for calendar events, startActivity throws
				// ActivityNotFoundException, which becomes a warning toast.
				startActivity(calendarIntent);
			} catch (ActivityNotFoundException e) {
				showToast("没有可用的日历", MyToast.MyToastType.warn);
			}
			break;
		case R.id.btn_add_notification: // 发车前提醒
			Intent remindIntent = new Intent(this, RemindReceiver.class);
			remindIntent.putExtra("title", title);
			remindIntent.putExtra("content", content);
			// The request code is the departure time in whole seconds, so each departure time gets
			// its own pending intent. A second tap for the same departure matches the same one,
			// and FLAG_UPDATE_CURRENT swaps in the new extras instead of adding another alarm.
			PendingIntent pi = PendingIntent.getBroadcast(this, (int) (start_time / 1000), remindIntent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			// Fires REMIND_AHEAD (3,600,000 ms) before departure, so a 10:00 departure rings at
			// 09:00. RTC_WAKEUP wakes the device for it, and a time already in the past is
			// delivered right away.
			alarmManager.set(AlarmManager.RTC_WAKEUP, start_time - REMIND_AHEAD, pi);
			showToast("已添加发车提醒", MyToast.MyToastType.success);
			break;
		}
		// Runs for every button, cancel included, so the screen closes after a single choice.
		finish();
	}

	/**
	 * 到提醒时间时发出通知
	 */
	public static class RemindReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String title = intent.getStringExtra("title");
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			builder.setSmallIcon(R.drawable.app_icon).setContentTitle(title)
					.setContentText(intent.getStringExtra("content")).setAutoCancel(true);
			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// Because the title's hash is the notification id, a later reminder with the same
			// title replaces the earlier notification instead of stacking next to it.
			nm.notify(title.hashCode(), builder.build());
		}
	}
}
