/*
 * Binds flight search results to list rows, one per SearchLineModel in the inherited viewModels
 * list, using the plane item layout. getView inflates only when there is no recycled view, caches
 * children in a ViewHolder tag, and then writes price, seat count with an optional promotion icon,
 * carrier and flight number, aircraft, on-time rate, endpoints and times on each call. The
 * constructor takes a showType, but getView never branches on it, so every row gets the same
 * flight formatting.
 */
package com.renbevel.dajiaotong.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.model.FilterActResultModel;
import com.renbevel.dajiaotong.model.FlightStatueFliter;
import com.renbevel.dajiaotong.model.SearchLineModel;
import com.renbevel.dajiaotong.utiltools.DateUtil;
import com.renbevel.dajiaotong.utiltools.StringUtil;

public class SearchLinePlaneAdapter extends SearchLineBaseAdapter{

	/**
	 * Screen density used by px2dip, replaced by the real value in the constructor.
	 */
	float scale = 1;

	public SearchLinePlaneAdapter(Context mContext, FlightStatueFliter fsf, int showType, FilterActResultModel filterModel,
			String startDay) {
		super(mContext, fsf, showType, startDay);
		this.mFilterActResultModel = filterModel;
		scale = mResources.getDisplayMetrics().density;
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public int px2dip(float pxValue) {
		// Rounds px divided by density to nearest for positive input: 32 px at density 2 gives 16
		// + 0.5 = 16.5, truncated to 16.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * Child views found once per inflated row and reused through the view's tag.
	 */
	class ViewHolder {
		TextView ticketPrice;
		TextView priceDetail;
		TextView seatInfo;

		TextView vehicleNo;
		TextView vehicleInfo;

		TextView rateInfo;

		TextView depCity;
		TextView arrCity;
		TextView depTime;
		TextView arrTime;
		TextView flagNextDay;

		TextView spendTime;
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
		// The position doubles as the id, so ids are not tied to items.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchLineModel viewModel = (SearchLineModel) getItem(position);
		ViewHolder viewHolder = null;

		if (convertView == null) {
			// Inflated with a null parent only when there is nothing to recycle; the setTag below
			// links the holder for later reuse.
			convertView = inflater.inflate(R.layout.search_item_filter_plane, null);

			viewHolder = new ViewHolder();
			viewHolder.ticketPrice = (TextView) convertView.findViewById(R.id.ticketPrice);
			viewHolder.priceDetail = (TextView) convertView.findViewById(R.id.priceSubInfo);

			viewHolder.seatInfo = (TextView) convertView.findViewById(R.id.seatCount);

			viewHolder.vehicleNo = (TextView) convertView.findViewById(R.id.vehichleNo);

			viewHolder.vehicleInfo = (TextView) convertView.findViewById(R.id.vehicleInfo);

			viewHolder.rateInfo = (TextView) convertView.findViewById(R.id.rateOnTime);

			viewHolder.depCity = (TextView) convertView.findViewById(R.id.depCity);
			viewHolder.depTime = (TextView) convertView.findViewById(R.id.depTime);
			viewHolder.arrCity = (TextView) convertView.findViewById(R.id.arrCity);
			viewHolder.arrTime = (TextView) convertView.findViewById(R.id.arrTime);
			viewHolder.flagNextDay = (TextView) convertView.findViewById(R.id.flagNextDay);

			viewHolder.spendTime = (TextView) convertView.findViewById(R.id.consumeTime);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Alternating white and gray is rewritten on every call because a recycled row keeps its
		// old background.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.color.white);
		} else {
			convertView.setBackgroundResource(R.color.list_item_gray);
		}

		// A fractional price prints with decimals at 20sp; a whole one such as 1200.0 prints as
		// 1200 at 26sp.
		if (viewModel.getPrice() > (int) viewModel.getPrice())// 有小数
		{
			viewHolder.ticketPrice.setText(mResources.getString(R.string.money_unit) + viewModel.getPrice());
			viewHolder.ticketPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		} else {
			viewHolder.ticketPrice.setText(mResources.getString(R.string.money_unit) + (int) viewModel.getPrice());
			viewHolder.ticketPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
		}

		viewHolder.priceDetail.setVisibility(View.VISIBLE);
		viewHolder.priceDetail.setText(viewModel.getPriceDetail());

		// seatInfo
		String seats = viewModel.getSeatInfo();
		viewHolder.seatInfo.setVisibility(View.VISIBLE);

		// -1 means no promotion icon; only the three listed flags select a drawable.
		int promFlag = -1;
		if ("超值".equals(viewModel.getPromotionFlag())) {
			promFlag = R.drawable.ticket_grade_worth;
		} else if ("高端".equals(viewModel.getPromotionFlag())) {
			promFlag = R.drawable.ticket_grade_hight;
		} else if ("豪华".equals(viewModel.getPromotionFlag())) {
			promFlag = R.drawable.ticket_grade_good;
		}
		boolean blackSeatWords = false;
		// "A" becomes ">9张" in the default color; any other seat value gets 张 appended and is
		// drawn red.
		if ("A".equals(seats)) {
			blackSeatWords = false;
			seats = ">9张";
		} else {
			blackSeatWords = true;
			seats += "张";
		}

		SpannableString style;
		if (promFlag == -1) {
			style = new SpannableString(seats);
		} else {
			// The trailing "x" is the placeholder the ImageSpan replaces, and startX 8 leaves a
			// gap before the icon.
			style = new SpannableString(seats + "x");

			Drawable d = mResources.getDrawable(promFlag);
			int picWidth = px2dip(mResources.getDimensionPixelSize(R.dimen.level_disaccount_width)); // 设置图标宽度
			int picHeight = px2dip(mResources.getDimensionPixelSize(R.dimen.level_disaccount_height)); // 设置图标高度
			int startX = 8;
			d.setBounds(startX, 0, picWidth + startX, picHeight);
			style.setSpan(new ImageSpan(d), seats.length(), seats.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 要让图片替代指定的文字就要用ImageSpan
		}
		// The red span ends at seats.length(), before the icon placeholder.
		if (blackSeatWords) {// if less than 10
			style.setSpan(new ForegroundColorSpan(mResources.getColor(R.color.red)), 0, seats.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		viewHolder.seatInfo.setText(style);

		// vehicleNo
		viewHolder.vehicleNo.setVisibility(View.VISIBLE);
		// The style variable is reused here. When the carrier is empty or null, only the flight
		// info is shown, with no gray prefix.
		String preFlight = viewModel.getFlightComp();
		if (StringUtil.notEmptyOrNull(preFlight)) {
			style = new SpannableString(preFlight + " " + viewModel.getFlighInfo());
			style.setSpan(new ForegroundColorSpan(mResources.getColor(R.color.light_gray)), 0, preFlight.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			style.setSpan(new StyleSpan(Typeface.NORMAL), 0, preFlight.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			style.setSpan(new RelativeSizeSpan(.8f), 0, preFlight.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			viewHolder.vehicleNo.setText(style);
		} else {
			viewHolder.vehicleNo.setText(viewModel.getFlighInfo());
		}

		// vehicleInfo
		viewHolder.vehicleInfo.setText(viewModel.getVehicle());

		// rateInfo
		viewHolder.rateInfo.setVisibility(View.VISIBLE);
		String rate = viewModel.getOnRate();
		if (rate != null && rate.length() != 0) {
			// A non-numeric rate throws NumberFormatException. Above 70 is green, above 40 up to
			// 70 orange, and the rest red.
			double rateValue = Double.valueOf(rate);
			int color = R.color.red;
			if (rateValue > 70) {
				color = R.color.lightGreen;
			} else if (rateValue > 40 && rateValue <= 70) {
				color = R.color.orange;
			}

			style = new SpannableString("准点率 " + rate + "%");
			// The four-character "准点率 " prefix puts the rate at index 4, so "92" is styled from 4
			// to 6 and the % stays plain.
			style.setSpan(new ForegroundColorSpan(mResources.getColor(color)), 4, 4 + rate.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			style.setSpan(new StyleSpan(Typeface.BOLD), 4, 4 + rate.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			style.setSpan(new RelativeSizeSpan(1.2f), 4, 4 + rate.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			viewHolder.rateInfo.setText(style);
		} else {
			viewHolder.rateInfo.setText("准点率--");
		}

		String city = viewModel.getDepName();
		String tName = viewModel.getDepT();
		// A non-null terminal name is appended right after the city name.
		if (tName != null) {
			viewHolder.depCity.setText(city + tName);
		} else {
			viewHolder.depCity.setText(city);
		}
		// Selected state lets a marquee-ellipsized TextView scroll long names.
		viewHolder.depCity.setSelected(true);
		if (viewModel.getStart_time() != null) {
			viewHolder.depTime.setText(DateUtil.Date2Time(viewModel.getStart_time()));
		}

		city = viewModel.getArrName();
		tName = viewModel.getArrT();
		if (tName != null) {
			viewHolder.arrCity.setText(city + tName);
		} else {
			viewHolder.arrCity.setText(city);
		}
		viewHolder.arrCity.setSelected(true);
		// The next-day flag is touched only when an end time exists.
		if (viewModel.getEnd_time() != null) {
			viewHolder.arrTime.setText(DateUtil.Date2Time(viewModel.getEnd_time()));
			if (viewModel.getSecondDay() > 0) {
				viewHolder.flagNextDay.setVisibility(View.VISIBLE);
			} else {
				viewHolder.flagNextDay.setVisibility(View.INVISIBLE);
			}
		}

		// Elapsed time is written only when both start and end times are present.
		if (viewModel.getStart_time() != null && viewModel.getEnd_time() != null) {
			viewHolder.spendTime.setText(viewModel.getElapseTime());
		}

		return convertView;
	}
}
