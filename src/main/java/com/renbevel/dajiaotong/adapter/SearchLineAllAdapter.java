/*
 * Draws the rows of mixed route search results, where a type code chooses between a single-vehicle
 * layout and a transfer layout. getView reads a SearchLineModel from viewModels and sets the type
 * badge and icons. It then formats the price, arranges the two info lines according to the type,
 * and fills in departure and arrival city and time with a next-day marker. Rows alternate white
 * and gray backgrounds by position.
 */
package com.renbevel.dajiaotong.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.model.FlightStatueFliter;
import com.renbevel.dajiaotong.model.SearchLineModel;
import com.renbevel.dajiaotong.utiltools.DateUtil;

public class SearchLineAllAdapter extends SearchLineBaseAdapter {

	public SearchLineAllAdapter(Context mContext, FlightStatueFliter fsf,
			String start_time_index) {
		super(mContext, fsf, 0, start_time_index);

	}

	/**
	 * Holds the views of one row so recycled rows skip findViewById; partDirect and partTrans are
	 * the two alternative layouts toggled by type.
	 */
	class ViewHolder {
		// 共有
		// 交通类型
		View transType;
		View partDirect, partTrans;
		ImageView vehicleIcon;
		TextView vehicleName;
		// 中转交通
		ImageView trans1;
		ImageView trans2;
		TextView ticketPrice;

		TextView flightInfo;
		TextView vehicleInfo;

		// 出发地
		TextView depCity;
		TextView depTime;
		// 到达地
		TextView arrCity;
		TextView arrTime;

		TextView flagNextDay;
	}

	@Override
	public int getCount() {

		return viewModels.size();
	}

	@Override
	public Object getItem(int position) {

		return viewModels.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SearchLineModel viewModel = (SearchLineModel) getItem(position);

		ViewHolder holder;
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.search_item_all, null);
			holder = new ViewHolder();

			holder.transType = convertView.findViewById(R.id.partTransType);

			holder.partDirect = convertView.findViewById(R.id.partDirect);
			holder.partTrans = convertView.findViewById(R.id.partTrans);

			holder.vehicleIcon = (ImageView) convertView
					.findViewById(R.id.ivVehicleIcon);
			holder.vehicleName = (TextView) convertView
					.findViewById(R.id.tvVehicleName);

			holder.trans1 = (ImageView) convertView.findViewById(R.id.ivTrans1);
			holder.trans2 = (ImageView) convertView.findViewById(R.id.ivTrans2);

			holder.ticketPrice = (TextView) convertView
					.findViewById(R.id.ticketPrice);

			holder.flightInfo = (TextView) convertView
					.findViewById(R.id.flightInfo);
			holder.vehicleInfo = (TextView) convertView
					.findViewById(R.id.vehicleInfo);

			holder.depCity = (TextView) convertView.findViewById(R.id.depCity);
			holder.depTime = (TextView) convertView.findViewById(R.id.depTime);
			holder.arrCity = (TextView) convertView.findViewById(R.id.arrCity);
			holder.arrTime = (TextView) convertView.findViewById(R.id.arrTime);

			holder.flagNextDay = (TextView) convertView
					.findViewById(R.id.flagNextDay);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Set on every bind because a recycled view can come back at a position of either parity.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.color.white);
		} else {
			convertView.setBackgroundResource(R.color.list_item_gray);
		}

		// Types 1 to 3 show partDirect with an icon, a label and a badge color; type 4 shows
		// partTrans instead.
		if (viewModel.getType() == 1) { // 全程飞机

			holder.partDirect.setVisibility(View.VISIBLE);
			holder.partTrans.setVisibility(View.GONE);

			holder.vehicleIcon.setBackgroundResource(R.drawable.type_plane_icon);
			holder.vehicleName.setText("飞机");
			holder.transType.setBackgroundResource(R.color.orange);

		} else if (viewModel.getType() == 2) { // 全程火车

			holder.partDirect.setVisibility(View.VISIBLE);
			holder.partTrans.setVisibility(View.GONE);

			holder.vehicleIcon.setBackgroundResource(R.drawable.type_train_icon);
			holder.vehicleName.setText("火车");
			holder.transType.setBackgroundResource(R.color.indigo);

		} else if (viewModel.getType() == 3) { // 全程汽车

			holder.partDirect.setVisibility(View.VISIBLE);
			holder.partTrans.setVisibility(View.GONE);

			holder.vehicleIcon.setBackgroundResource(R.drawable.type_bus_icon);
			holder.vehicleName.setText("大巴");
			holder.transType.setBackgroundResource(R.color.green);

		} else if (viewModel.getType() == 4) { // 中途转车

			holder.partDirect.setVisibility(View.GONE);
			holder.partTrans.setVisibility(View.VISIBLE);

			holder.vehicleName.setText("中转");
			holder.transType.setBackgroundColor(Color.rgb(171, 171, 171));

			// Each leg's icon uses the same codes as the main type. A code other than 1, 2 or 3
			// leaves that icon as it was.
			if (1 == viewModel.getSub_type1()) {
				holder.trans1.setBackgroundResource(R.drawable.trans_plane_icon);
			} else if (2 == viewModel.getSub_type1()) {
				holder.trans1.setBackgroundResource(R.drawable.trans_train_icon);
			} else if (3 == viewModel.getSub_type1()) {
				holder.trans1.setBackgroundResource(R.drawable.trans_bus_icon);
			}

			if (1 == viewModel.getSub_type2()) {
				holder.trans2.setBackgroundResource(R.drawable.trans_plane_icon);
			} else if (2 == viewModel.getSub_type2()) {
				holder.trans2.setBackgroundResource(R.drawable.trans_train_icon);
			} else if (3 == viewModel.getSub_type2()) {
				holder.trans2.setBackgroundResource(R.drawable.trans_bus_icon);
			}

		}

		// 票价
		SpannableString ss = null;

		// A price with a fractional part is shown in full at 20sp, so 120.5 shows as the unit plus
		// 120.5. A whole price drops the decimals and uses 26sp, so 120.0 shows as the unit plus
		// 120.
		if (viewModel.getPrice() > (int) viewModel.getPrice()) {
			holder.ticketPrice.setText(mResources
					.getString(R.string.money_unit) + viewModel.getPrice());
			holder.ticketPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		} else {
			holder.ticketPrice.setText(mResources
					.getString(R.string.money_unit)
					+ (int) viewModel.getPrice());
			holder.ticketPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
		}

		// By default the top line gets the flight info and the orange bottom line gets the vehicle
		// text; each type below may rearrange these.
		String infoTop = viewModel.getFlighInfo();
		String infoBottom = viewModel.getVehicle();

		if (1 == viewModel.getType()) { // 飞机
			ss = new SpannableString(infoBottom);

			ss.setSpan(new ForegroundColorSpan(mResources
					.getColor(R.color.orange)), 0, infoBottom.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		} else if (2 == viewModel.getType()) { // 火车
			// For trains the two strings are swapped, so the vehicle text sits on top and the
			// flight info is orange below.
			String viewTextTab = infoBottom;
			infoBottom = infoTop;
			infoTop = viewTextTab;

			ss = new SpannableString(infoBottom);

			ss.setSpan(new ForegroundColorSpan(mResources
					.getColor(R.color.orange)), 0, infoBottom.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		} else if (3 == viewModel.getType()) { // 汽车
			// For buses the top line is a fixed bus label, and the flight info moves to the orange
			// bottom line.
			infoTop = "大巴";
			infoBottom = viewModel.getFlighInfo();

			ss = new SpannableString(infoBottom);

			ss.setSpan(new ForegroundColorSpan(mResources
					.getColor(R.color.orange)), 0, infoBottom.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		} else if (4 == viewModel.getType()) { // 中转
			// For transfers the bottom line is a single placeholder letter drawn as the
			// trans_point_bg image at 55 by 25 pixels, while the top line keeps the flight info.
			String viewTextTab = "A";
			ss = new SpannableString(viewTextTab);
			Drawable drawable = mResources
					.getDrawable(R.drawable.trans_point_bg);
			drawable.setBounds(0, 0, 55, 25);

			ImageSpan span = new ImageSpan(drawable);
			ss.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		}

		// For a type outside 1 to 4, ss is still null at this point.
		holder.flightInfo.setText(infoTop);

		holder.vehicleInfo.setText(ss);

		String city = viewModel.getDepName();
		holder.depCity.setText(city);
		// Selected state lets a TextView set to marquee ellipsis scroll its text.
		holder.depCity.setSelected(true);
		// A null start time leaves the time text unchanged.
		if (viewModel.getStart_time() != null) {
			holder.depTime.setText(DateUtil
					.Date2Time(viewModel.getStart_time()));
		}

		city = viewModel.getArrName();

		holder.arrCity.setText(city);
		holder.arrCity.setSelected(true);
		if (viewModel.getEnd_time() != null) {
			holder.arrTime.setText(DateUtil.Date2Time(viewModel.getEnd_time()));

			// A positive day offset is shown as a plus marker, so 1 shows +1. Otherwise the flag
			// is INVISIBLE, which keeps its layout space. The flag is only touched when an end
			// time exists.
			if (viewModel.getSecondDay() > 0) {
				holder.flagNextDay.setText("+" + viewModel.getSecondDay());
				holder.flagNextDay.setVisibility(View.VISIBLE);
			} else {
				holder.flagNextDay.setVisibility(View.INVISIBLE);
			}

		}

		return convertView;

	}

}
