/*
 * Shows one row per train passenger from a list of SimpleTrainPassengerInfo. Each row gives the
 * passenger's name, a seat line joining seat type, coach, seat number and pay state, the price,
 * and the card type and number. The list can be replaced whole with setSeatsData or extended with
 * addSeatItem. getCount and getItem treat a null list as empty.
 */
package com.renbevel.dajiaotong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.model.SimpleTrainPassengerInfo;

import java.util.ArrayList;
import java.util.List;

public class SeatsAdapter extends MyBaseAdapter {

	class ViewHolder {

		TextView guest;

		TextView seats;

		TextView price;

		TextView idCard;

	}

	/**
	 * Starts as an empty ArrayList. setSeatsData replaces the reference with the caller's list, so
	 * later changes to that list show up here.
	 */
	List<SimpleTrainPassengerInfo> seatsInfo;

	public SeatsAdapter(Context context) {

		super(context);

		seatsInfo = new ArrayList<SimpleTrainPassengerInfo>();

	}

	public void setSeatsData(List<SimpleTrainPassengerInfo> seats) {

		seatsInfo = seats;

	}

	/**
	 * Appends to whichever list is current, which must not be null and must support add.
	 */
	public void addSeatItem(SimpleTrainPassengerInfo seat) {

		seatsInfo.add(seat);

	}

	@Override
	public int getCount() {

		return seatsInfo == null ? 0 : seatsInfo.size();

	}

	@Override
	public Object getItem(int position) {

		return seatsInfo == null ? null : seatsInfo.get(position);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView != null)
			holder = (ViewHolder) convertView.getTag();
		else {

			convertView = inflater.inflate(R.layout.item_seats, null);

			holder = new ViewHolder();

			holder.guest = (TextView) convertView.findViewById(R.id.guest);

			holder.seats = (TextView) convertView.findViewById(R.id.seats);

			holder.price = (TextView) convertView.findViewById(R.id.price);

			holder.idCard = (TextView) convertView.findViewById(R.id.idcard);

			convertView.setTag(holder);

		}

		SimpleTrainPassengerInfo info = seatsInfo.get(position);

		holder.guest.setText(info.getName());

		// Coach number and seat number are joined with no separator between them.
		holder.seats.setText("席位 " + info.getSeatType() + "  " + info.getCoachNo() + info.getSeatNo() + "   "
				+ info.getPayState());

		holder.price.setText("票价 " + info.getPrice());

		holder.idCard.setText(info.getCardType() + "   " + info.getCardNo());

		return convertView;

	}

}
