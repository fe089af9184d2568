/*
 * Shows one month as a grid with a leading blank cell for each weekday before the 1st, opening on
 * the month of the previously chosen date. Arrow clicks move the displayed month and refresh the
 * grid; tapping a day from today on returns its year, two-digit month and day, and weekday, then
 * finishes. today, lastDate and month are shared by the activity and DayAdapter, which derives
 * every cell from month.
 */
package com.renbevel.dajiaotong.calendarview;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.activity.BaseActivity;
import com.renbevel.dajiaotong.utiltools.DateUtil;
import com.renbevel.dajiaotong.utiltools.DeviceUtil;

import java.text.ParseException;
import java.util.Calendar;

/**
 * 日历：选择出发或返程日期。
 * 传入 is_depart("is_depart" 出发 / "is_arrive" 返程)和 LAST_DATE(当前所选日期，年-月-日)，
 * 按月翻页，今天以前的日期不能选；选中后以结果码1(出发)或2(返程)返回
 * departYear、departMonth、departday、departWeek
 */
public class CalendarViewActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	public static final String LAST_DATE = "last_date";

	private TextView day_message;
	private GridView calendar_main;
	private DayAdapter mAdapter;

	private boolean isDepart;
	private Calendar today; // 今天零点
	private Calendar lastDate; // 上次选的日期
	private Calendar month; // 正在显示的月份(1号)

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar_main);
		// Any value other than "is_arrive", including a missing extra, means departure.
		isDepart = !"is_arrive".equals(getIntent().getStringExtra("is_depart"));

		// today is cut to midnight so before() and equals() against grid days compare whole days.
		today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		lastDate = (Calendar) today.clone();
		String last = getIntent().getStringExtra(LAST_DATE);
		if (last != null) {
			try {
				// If the extra fails to parse, lastDate stays today and the grid opens on the
				// current month.
				lastDate.setTime(DateUtil.sdf_yyyy_MM_dd.parse(last));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		month = (Calendar) lastDate.clone();
		// month is always kept on the 1st, which blank() relies on.
		month.set(Calendar.DAY_OF_MONTH, 1);

		findViewById(R.id.left_img).setOnClickListener(this);
		findViewById(R.id.right_img).setOnClickListener(this);
		day_message = (TextView) findViewById(R.id.day_message);
		calendar_main = (GridView) findViewById(R.id.calendar_main);
		mAdapter = new DayAdapter();
		calendar_main.setAdapter(mAdapter);
		calendar_main.setOnItemClickListener(this);
		showMonth();
	}

	private void showMonth() {
		day_message.setText(month.get(Calendar.YEAR) + "年"
				+ (month.get(Calendar.MONTH) + 1) + "月");
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_img:// 上个月
			// Months before today can be paged to; their days are drawn greyed and ignore taps.
			month.add(Calendar.MONTH, -1);
			showMonth();
			break;
		case R.id.right_img:// 下个月
			month.add(Calendar.MONTH, 1);
			showMonth();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Calendar day = mAdapter.getItem(position);
		// A null item is a leading blank cell.
		if (day == null || day.before(today)) {
			return;
		}
		Intent data = new Intent();
		data.putExtra("departYear", String.valueOf(day.get(Calendar.YEAR)));
		// Month and day are zero-padded, so 5 March gives "03" and "05".
		data.putExtra("departMonth", String.format("%02d", day.get(Calendar.MONTH) + 1));
		data.putExtra("departday", String.format("%02d", day.get(Calendar.DAY_OF_MONTH)));
		data.putExtra("departWeek", DateUtil.getWeekOfDate(day.getTime()));
		setResult(isDepart ? 1 : 2, data);// 1 出发，2 返程
		finish();
	}

	/** 一个月的格子：1号前按星期空出，其后每格一天 */
	class DayAdapter extends BaseAdapter {

		private int blank() {
			// DAY_OF_WEEK counts Sunday as 1, so a month whose 1st is a Wednesday (4) gets 3
			// blanks, and a 30-day one of that kind has 33 cells.
			return month.get(Calendar.DAY_OF_WEEK) - 1;
		}

		@Override
		public int getCount() {
			return blank() + month.getActualMaximum(Calendar.DAY_OF_MONTH);
		}

		@Override
		public Calendar getItem(int position) {
			if (position < blank()) {
				return null;
			}
			Calendar day = (Calendar) month.clone();
			// In that month position 3 is day 1.
			day.set(Calendar.DAY_OF_MONTH, position - blank() + 1);
			return day;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tv = (TextView) convertView;
			if (tv == null) {
				tv = new TextView(CalendarViewActivity.this);
				tv.setGravity(Gravity.CENTER);
				tv.setMinHeight(DeviceUtil.dip2px(CalendarViewActivity.this, 44));
			}
			Calendar day = getItem(position);
			tv.setText(day == null ? "" : String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
			// Cells are clones of month and carry its time of day, so equals matches today and
			// lastDate only when the time agrees as well as the date.
			tv.setBackgroundResource(day != null && day.equals(today) ? R.drawable.today_bg
					: R.drawable.today_selector);
			tv.setSelected(day != null && day.equals(lastDate));
			tv.setTextColor(getResources().getColor(
					day != null && day.before(today) ? R.color.last_date
							: R.color.calendar_text_color));
			return tv;
		}
	}
}
