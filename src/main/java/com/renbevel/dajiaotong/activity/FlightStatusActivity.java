/*
 * Shows the followed flights, refreshes their status from the server and opens detail or add
 * screens. loadFlights reads the local flight table into mFlights, shows it at once, then starts a
 * RefreshFlightAsync on a copy of that list. The task's results are merged back into mFlights on
 * the UI thread, and showFlights re-sorts and redraws. The adapter reads mFlights directly, so
 * every change to that list must be followed by showFlights. A focus-change broadcast from the
 * detail page reruns loadFlights.
 */
package com.renbevel.dajiaotong.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.activity.frag.FlightStatus2Fragment;
import com.renbevel.dajiaotong.db.dao.FlightDbDao;
import com.renbevel.dajiaotong.engine.FlightNumDetailEngine;
import com.renbevel.dajiaotong.model.Flight;
import com.renbevel.dajiaotong.model.FlightInfo;
import com.renbevel.dajiaotong.model.FlightStatusViewComparator;
import com.renbevel.dajiaotong.model.SearchFlightItem;
import com.renbevel.dajiaotong.model.SearchFlightRoot;
import com.renbevel.dajiaotong.utils.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 航班动态(第二个标签页)：关注的航班列表，打开时从服务器刷新；点击航班看详情，可添加航班。
 * 详情页关注状态变化时发出广播flight_focus_changed，收到后重新读取关注的航班
 */
public class FlightStatusActivity extends SubTabBaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Broadcast action the detail page sends when a flight is followed or unfollowed; the receiver
	 * below listens for it only between onCreate and onDestroy.
	 */
	public static final String ActionFocusChanged = "flight_focus_changed";

	private ListView mListView;
	private View mEmptyTip;
	private FlightDbDao mFlightDao;
	/**
	 * Shared by the adapter, the click handler and the refresh task's merge; it is only replaced
	 * or changed on the UI thread.
	 */
	private List<Flight> mFlights = new ArrayList<Flight>();
	private FlightStatusAdapter mAdapter;
	/**
	 * Kept so a newer load can cancel an older refresh before its results are merged into a
	 * replaced list.
	 */
	private RefreshFlightAsync mRefreshAsync;

	private BroadcastReceiver mFocusReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			loadFlights();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_status);
		findViewById(R.id.ll_add_flight).setOnClickListener(this);
		mEmptyTip = findViewById(R.id.tipEmpty);
		mListView = (ListView) findViewById(R.id.status_list);
		mAdapter = new FlightStatusAdapter();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);

		mFlightDao = new FlightDbDao(this);
		// Registered before the first load so a focus change made later reloads the list; it is
		// unregistered in onDestroy to match.
		registerReceiver(mFocusReceiver, new IntentFilter(ActionFocusChanged));
		loadFlights();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mFocusReceiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_add_flight:
			startActivity(new Intent(this, AddFlightStatusActivity.class));
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, FlightDetailPageActivity.class);
		// The whole list is copied and sent with the tapped position so the detail page can page
		// through every flight. The position is valid because the adapter shows mFlights in its
		// sorted order.
		intent.putExtra(FlightDetailPageActivity.BundleKeySearchInfo, new ArrayList<Flight>(mFlights));
		intent.putExtra(FlightDetailPageActivity.BundleKeyFocuseIndex, position);
		intent.putExtra(FlightDetailPageActivity.BundleKeyIsPager, true);
		startActivity(intent);
	}

	/**
	 * 读取本地关注的航班，再从服务器刷新它们的状态
	 */
	void loadFlights() {
		List<Flight> flights = mFlightDao.getAllFlights();
		// A null result from the table becomes an empty list, so isEmpty and the adapter's size
		// call never see null.
		mFlights = flights == null ? new ArrayList<Flight>() : flights;
		showFlights();
		// Cancelling a running task stops its onPostExecute, so stale results from a previous load
		// are never merged into the new list.
		if (mRefreshAsync != null)
			mRefreshAsync.cancel(true);
		if (!mFlights.isEmpty()) {
			// The task gets its own copy, so sorting or merging into mFlights on the UI thread
			// cannot change the list it iterates in the background.
			mRefreshAsync = new RefreshFlightAsync(new ArrayList<Flight>(mFlights));
			mRefreshAsync.execute();
		}
	}

	void showFlights() {
		// Sorting in place sets the order that both the list rows and the positions sent to the
		// detail page follow.
		Collections.sort(mFlights, new FlightStatusViewComparator());
		mAdapter.notifyDataSetChanged();
		mEmptyTip.setVisibility(mFlights.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/**
	 * 逐个查询关注航班的最新状态，取不到的保持原有信息
	 */
	private class RefreshFlightAsync extends AsyncTask<Void, Void, List<Flight>> {
		List<Flight> mOldFlights;

		RefreshFlightAsync(List<Flight> flights) {
			mOldFlights = flights;
		}

		@Override
		protected List<Flight> doInBackground(Void... params) {
			// Holds only the flights whose fresh data was found; a flight whose request or parse
			// fails, or that has no matching leg, is left out.
			List<Flight> flights = new ArrayList<Flight>();
			for (Flight old : mOldFlights) {
				FlightInfo info = old.getFlightInfo();
				String content = FlightNumDetailEngine.getInteset(FlightStatus2Fragment.getFlightParam(
						FlightStatusActivity.this, info));
				SearchFlightRoot root = Util.parseData(SearchFlightRoot.class, content);
				// Any missing level of the parsed reply skips this flight instead of failing the
				// whole refresh.
				if (root == null || root.allFlights == null || root.allFlights.flights == null)
					continue;
				// 一个航班号可能有几段，取起降地相同的一段
				for (SearchFlightItem item : root.allFlights.flights) {
					// A flight number can cover several legs, for example A to B and B to C. Only
					// the leg whose departure and arrival codes both equal the stored flight's is
					// taken, and the loop stops at the first match.
					if (item.DepCode.equals(info.getDepCode()) && item.ArrCode.equals(info.getArrCode())) {
						Flight flight = new Flight();
						flight.setFlightInfo(FlightSearchDetailActivity.transInfo(item));
						flights.add(flight);
						break;
					}
				}
			}
			return flights;
		}

		@Override
		protected void onPostExecute(List<Flight> flights) {
			// Runs on the UI thread, so merging into mFlights cannot race the adapter; the re-sort
			// afterwards keeps the order consistent with the new statuses.
			Flight.updateOrInsertFlihgts(flights, mFlights);
			showFlights();
		}
	}

	class FlightStatusAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mFlights.size();
		}

		@Override
		public Object getItem(int position) {
			return mFlights.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just positions, so they change whenever the list is re-sorted.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled: a new view is inflated only when none is passed in, and every
			// text field is rewritten so no old flight's data is left showing.
			if (convertView == null)
				convertView = LayoutInflater.from(FlightStatusActivity.this).inflate(R.layout.item_flight_status, null);
			FlightInfo info = mFlights.get(position).getFlightInfo();
			((TextView) convertView.findViewById(R.id.flightNum)).setText(info.getFlightNum());
			((TextView) convertView.findViewById(R.id.depSite)).setText(info.getDepCity());
			((TextView) convertView.findViewById(R.id.arrSite)).setText(info.getArrCity());
			((TextView) convertView.findViewById(R.id.flightDate)).setText(info.getFlightDate());
			((TextView) convertView.findViewById(R.id.flightStatus)).setText(info.getFlightStatus());
			return convertView;
		}
	}
}
