/*
 * Binds train search results from the inherited viewModels list to rows of
 * search_item_filter_train, reusing row views through a ViewHolder stored in each view's tag. For
 * each row, getView fills in several things: the price, with its size chosen by whether it has a
 * fraction; the remaining seat count, in red when low; the train number; the departure and arrival
 * names with optional suffixes; the times and duration; and a next-day marker. The constructor
 * passes its arguments to the base adapter, keeps the filter model and reads the screen density.
 */
package com.renbevel.dajiaotong.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.model.FilterActResultModel;
import com.renbevel.dajiaotong.model.FlightStatueFliter;
import com.renbevel.dajiaotong.model.SearchLineModel;
import com.renbevel.dajiaotong.utiltools.DateUtil;

public class SearchLineTrainAdapter extends SearchLineBaseAdapter

{

	/**
	 * Screen density taken from mResources in the constructor; it stays 1.00 only until the
	 * constructor runs.
	 */
	float scale = 1.00f;

	public SearchLineTrainAdapter(Context mContext, FlightStatueFliter fsf, int showType, FilterActResultModel filterModel, String startDay)

	{

		super(mContext, fsf, showType, startDay);

		this.mFilterActResultModel = filterModel;

		scale = mResources.getDisplayMetrics().density;

	}

	@Override
	public int getCount()

	{

		return viewModels.size();

	}

	@Override
	public Object getItem(int position)

	{

		return viewModels.get(position);

	}

	@Override
	public long getItemId(int position)

	{

		return position;

	}

	/**
	 * Caches the row's TextViews so recycled rows skip the findViewById lookups.
	 */
	class ViewHolder {

		TextView ticketPrice;

		/**
		 * 票价组成
		 */

		TextView priceDetail;

		/**
		 * 余票信息
		 */

		TextView seatInfo;

		/**
		 * 车次号
		 */

		TextView vehicleNo;

		TextView depCity;

		TextView arrCity;

		/**
		 * 值飞行时间
		 */

		TextView consumeTime;

		TextView depTime;

		TextView arrTime;

		/**
		 * 是否时次日飞行
		 */

		TextView flagNextDay;

	}

	/**
	 * Row views are inflated once and then recycled, so every field that differs between rows has
	 * to be set on each call.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final SearchLineModel viewModel = (SearchLineModel) getItem(position);

		ViewHolder viewHolder = null;

		if (convertView == null) {

			convertView = inflater.inflate(R.layout.search_item_filter_train, null);

			viewHolder = new ViewHolder();
			viewHolder.ticketPrice = (TextView) convertView.findViewById(R.id.ticketPrice);
			viewHolder.priceDetail = (TextView) convertView.findViewById(R.id.priceSubInfo);
			viewHolder.seatInfo = (TextView) convertView.findViewById(R.id.seatCount);
			viewHolder.vehicleNo = (TextView) convertView.findViewById(R.id.vehicleNo);
			viewHolder.depCity = (TextView) convertView.findViewById(R.id.depCity);
			viewHolder.arrCity = (TextView) convertView.findViewById(R.id.arrCity);
			viewHolder.consumeTime = (TextView) convertView.findViewById(R.id.consumeTime);
			viewHolder.depTime = (TextView) convertView.findViewById(R.id.depTime);
			viewHolder.arrTime = (TextView) convertView.findViewById(R.id.arrTime);
			viewHolder.flagNextDay = (TextView) convertView.findViewById(R.id.flagNextDay);

			convertView.setTag(viewHolder);

		} else {

			viewHolder = (ViewHolder) convertView.getTag();

		}

		// Even positions are white and odd ones are gray, which gives the list alternating row
		// stripes.
		if (position % 2 == 0) {

			convertView.setBackgroundResource(R.color.white);

		} else {

			convertView.setBackgroundResource(R.color.list_item_gray);

		}

		// A price with a fractional part is shown as is at 20sp; a whole price drops its decimals
		// and uses 26sp. For example, 123.5 shows "123.5" at 20sp, and 124.0 shows "124" at 26sp,
		// each after the money unit string.
		if (viewModel.getPrice() > (int) viewModel.getPrice()) {

			viewHolder.ticketPrice.setText(mResources.getString(R.string.money_unit) + viewModel.getPrice());
			viewHolder.ticketPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

		} else {

			viewHolder.ticketPrice.setText(mResources.getString(R.string.money_unit) + (int) viewModel.getPrice());
			viewHolder.ticketPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);

		}

		viewHolder.priceDetail.setText(viewModel.getPriceDetail());

		String seats = viewModel.getSeatInfo();

		viewHolder.seatInfo.setVisibility(View.VISIBLE);

		// The seat info must be a plain integer string, or parseInt throws NumberFormatException.
		int seatNum = Integer.parseInt(seats);

		seats = seats + "张";

		// Nine or fewer seats counts as scarce. For example, "5" becomes "5张" colored red over its
		// whole length, while "12" becomes "12张" in the default color.
		boolean flagLack = seatNum <= 9;

		SpannableString spanText = new SpannableString(seats);

		if (flagLack) {

			spanText.setSpan(new ForegroundColorSpan(mResources.getColor(R.color.red)), 0, seats.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		}

		viewHolder.seatInfo.setText(spanText);

		String vehicleInfo = viewModel.getVehicle();

		viewHolder.vehicleNo.setText(vehicleInfo);

		String city = viewModel.getDepName();

		String tName = viewModel.getDepT();

		// The optional suffix from getDepT is appended straight onto the departure name; when it
		// is null, only the name is shown.
		if (tName != null) {

			viewHolder.depCity.setText(city + tName);

		} else {

			viewHolder.depCity.setText(city);

		}

		// The selected state is what lets a TextView run marquee scrolling when its layout uses
		// marquee ellipsizing.
		viewHolder.depCity.setSelected(true);

		city = viewModel.getArrName();

		tName = viewModel.getArrT();

		if (tName != null) {

			viewHolder.arrCity.setText(city + tName);

		} else {

			viewHolder.arrCity.setText(city);

		}

		viewHolder.arrCity.setSelected(true);

		// The duration is shown only when both the start and the end time are present.
		if (viewModel.getStart_time() != null && viewModel.getEnd_time() != null) {
			viewHolder.consumeTime.setText(viewModel.getElapseTime());
		}

		if (viewModel.getStart_time() != null) {

			viewHolder.depTime.setText(DateUtil.Date2Time(viewModel.getStart_time()));

		}

		if (viewModel.getEnd_time() != null) {

			viewHolder.arrTime.setText(DateUtil.Date2Time(viewModel.getEnd_time()));
			// A positive getSecondDay value shows the next-day marker. Otherwise the marker is
			// made INVISIBLE rather than GONE, so the row layout keeps its space.
			if (viewModel.getSecondDay() > 0) {
				viewHolder.flagNextDay.setVisibility(View.VISIBLE);

			} else {
				viewHolder.flagNextDay.setVisibility(View.INVISIBLE);
			}

		}

		return convertView;

	}

}
