/*
 * Shows search results as rows of airline, flight number, departure and arrival time and place,
 * and status. Rows reuse their views through a ViewHolder stored in the row's tag.
 */
package com.renbevel.dajiaotong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.model.SearchFlightItem;

import java.util.List;

/**
 * 航班查询结果列表
 * 
 */
public class FlightSearchAdapter extends MyBaseAdapter {

	private List<SearchFlightItem> mFlights;

	public FlightSearchAdapter(Context context) {
		super(context);
	}

	/**
	 * The list is only stored; the caller must call notifyDataSetChanged for the list to redraw.
	 */
	public void setData(List<SearchFlightItem> flights) {
		mFlights = flights;
	}

	@Override
	public int getCount() {
		// Before setData is called the adapter reports no rows.
		return mFlights == null ? 0 : mFlights.size();
	}

	@Override
	public Object getItem(int position) {
		return mFlights.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The holder is created once per inflated row and read back from the tag on reuse, so
		// findViewById runs only for new rows.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_flight_status_search, null);
			holder = new ViewHolder();
			holder.company = (TextView) convertView.findViewById(R.id.company_name);
			holder.fltNo = (TextView) convertView.findViewById(R.id.flt_no);
			holder.goTime = (TextView) convertView.findViewById(R.id.go_time);
			holder.goTerminal = (TextView) convertView.findViewById(R.id.go_terminal);
			holder.arrTime = (TextView) convertView.findViewById(R.id.arr_time);
			holder.arrTerminal = (TextView) convertView.findViewById(R.id.arr_terminal);
			holder.state = (TextView) convertView.findViewById(R.id.state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SearchFlightItem item = mFlights.get(position);
		holder.company.setText(item.Airline);
		holder.fltNo.setText(item.FlightNum);
		holder.goTime.setText(item.DepTime);
		// City and terminal are joined with no separator, so a city is followed directly by a
		// terminal such as "T3".
		holder.goTerminal.setText(item.DepCity + item.DepTerminal);
		holder.arrTime.setText(item.ArrTime);
		holder.arrTerminal.setText(item.ArrCity + item.ArrTerminal);
		holder.state.setText(item.Flightstatus);
		return convertView;
	}

	class ViewHolder {
		TextView company, fltNo, goTime, goTerminal, arrTime, arrTerminal, state;
	}
}
