/*
 * Binds search results to list rows: each SearchLineModel in the inherited viewModels list becomes
 * one row showing transport mode, price, seats, carrier, on-time rate, endpoints and times.
 * getView inflates the row layout only when no recycled view is supplied, caches its children in a
 * ViewHolder stored as the view's tag, and then rewrites the row's fields from the model on each
 * call. The showType passed to the constructor and read back through getShowType picks the
 * formatting: 1 gives the flight-style row, 2 gives a seat-count row with an icon before the rate,
 * and any other value hides seats and rate.
 */
package com.renbevel.dajiaotong.adapter;

import android.content.Context;
import android.graphics.Color;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.model.FilterActResultModel;
import com.renbevel.dajiaotong.model.FlightStatueFliter;
import com.renbevel.dajiaotong.model.SearchLineModel;
import com.renbevel.dajiaotong.utiltools.DateUtil;
import com.renbevel.dajiaotong.utiltools.StringUtil;

public class SearchLineFiltedAdapter extends SearchLineBaseAdapter{

	/**
	 * Screen density used by px2dip; it holds 1 only until the constructor reads the real value
	 * from the display metrics.
	 */
	float scale = 1;

	public SearchLineFiltedAdapter(Context mContext, FlightStatueFliter fsf, int showType, FilterActResultModel filterModel,
			String startDay) {
		super(mContext, fsf, showType, startDay);
		this.mFilterActResultModel = filterModel;
		// Read once here so every px2dip call made while binding rows divides by the same density.
		scale = mResources.getDisplayMetrics().density;
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public int px2dip(float pxValue) {
		// Divides by density and adds 0.5 before truncating, so positive input rounds to nearest:
		// 50 px at density 3 gives 16.67 + 0.5 = 17.17, returned as 17.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * Keeps a row's child views after the first findViewById lookups, so a recycled row is rebound
	 * without searching its view tree again.
	 */
	class ViewHolder {
		View transType;

		View partDirect;
		View partTrans;

		ImageView vehicleIcon;
		TextView vehicleName;

		ImageView trans1;
		ImageView trans2;

		TextView ticketPrice;
		TextView priceDetail;
		TextView seatInfo;

		TextView flightInfo;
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
		// Row count follows the inherited viewModels list; getItem and getView index the same
		// list, so positions must stay within its size.
		return viewModels.size();
	}

	@Override
	public Object getItem(int position) {
		return viewModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot, not the item, when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast requires viewModels to hold SearchLineModel instances, otherwise it throws
		// ClassCastException.
		SearchLineModel viewModel = (SearchLineModel) getItem(position);
		ViewHolder viewHolder = null;

		if (convertView == null) {
			// Inflated with a null parent, so the parent's layout params are not applied to the
			// row root.
			convertView = inflater.inflate(R.layout.search_line_item_filted, null);

			viewHolder = new ViewHolder();

			viewHolder.transType = convertView.findViewById(R.id.partTransType);

			viewHolder.partDirect = convertView.findViewById(R.id.partDirect);
			viewHolder.partTrans = convertView.findViewById(R.id.partTrans);

			viewHolder.vehicleIcon = (ImageView) convertView.findViewById(R.id.ivVehicleIcon);
			viewHolder.vehicleName = (TextView) convertView.findViewById(R.id.tvVehicleName);

			viewHolder.trans1 = (ImageView) convertView.findViewById(R.id.ivTrans1);
			viewHolder.trans2 = (ImageView) convertView.findViewById(R.id.ivTrans2);

			viewHolder.ticketPrice = (TextView) convertView.findViewById(R.id.ticketPrice);
			viewHolder.priceDetail = (TextView) convertView.findViewById(R.id.priceSubInfo);

			viewHolder.seatInfo = (TextView) convertView.findViewById(R.id.seatCount);

			viewHolder.flightInfo = (TextView) convertView.findViewById(R.id.flightInfo);

			viewHolder.vehicleInfo = (TextView) convertView.findViewById(R.id.vehicleInfo);

			viewHolder.rateInfo = (TextView) convertView.findViewById(R.id.rateOnTime);

			viewHolder.depCity = (TextView) convertView.findViewById(R.id.depCity);
			viewHolder.depTime = (TextView) convertView.findViewById(R.id.depTime);
			viewHolder.arrCity = (TextView) convertView.findViewById(R.id.arrCity);
			viewHolder.arrTime = (TextView) convertView.findViewById(R.id.arrTime);
			viewHolder.flagNextDay = (TextView) convertView.findViewById(R.id.flagNextDay);

			viewHolder.spendTime = (TextView) convertView.findViewById(R.id.tvSpendTime);

			// The else branch reads this tag back, so only a convertView created here carries a
			// usable ViewHolder.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Even positions are white and odd ones gray; this is set on every call because a recycled
		// row keeps the color of its previous position.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.color.white);
		} else {
			convertView.setBackgroundResource(R.color.list_item_gray);
		}
		// Types 1 to 3 are direct trips shown with one icon and name; type 4 is a transfer whose
		// two legs each get an icon from sub_type1 and sub_type2 using the same 1/2/3 codes. Any
		// other type leaves these views as the recycled row had them.
		if (viewModel.getType() == 1) {
			viewHolder.partDirect.setVisibility(View.VISIBLE);
			viewHolder.partTrans.setVisibility(View.GONE);

			viewHolder.vehicleIcon.setBackgroundResource(R.drawable.type_plane_icon);
			viewHolder.vehicleName.setText("飞机");
			viewHolder.transType.setBackgroundResource(R.color.orange);
		} else if (viewModel.getType() == 2) {
			viewHolder.partDirect.setVisibility(View.VISIBLE);
			viewHolder.partTrans.setVisibility(View.GONE);

			viewHolder.vehicleIcon.setBackgroundResource(R.drawable.type_train_icon);
			viewHolder.vehicleName.setText("火车");
			viewHolder.transType.setBackgroundResource(R.color.indigo);
		} else if (viewModel.getType() == 3) {
			viewHolder.partDirect.setVisibility(View.VISIBLE);
			viewHolder.partTrans.setVisibility(View.GONE);

			viewHolder.vehicleIcon.setBackgroundResource(R.drawable.type_bus_icon);
			viewHolder.vehicleName.setText("大巴");
			viewHolder.transType.setBackgroundResource(R.color.green);
		} else if (viewModel.getType() == 4) {
			viewHolder.partDirect.setVisibility(View.GONE);
			viewHolder.partTrans.setVisibility(View.VISIBLE);

			viewHolder.vehicleName.setText("中转");
			// Transfer rows use a fixed gray of (171, 171, 171) rather than a color resource.
			viewHolder.transType.setBackgroundColor(Color.rgb(171, 171, 171));
			if (1 == viewModel.getSub_type1()) {
				viewHolder.trans1.setBackgroundResource(R.drawable.trans_plane_icon);
			} else if (2 == viewModel.getSub_type1()) {
				viewHolder.trans1.setBackgroundResource(R.drawable.trans_train_icon);
			} else if (3 == viewModel.getSub_type1()) {
				viewHolder.trans1.setBackgroundResource(R.drawable.trans_bus_icon);
			}
			if (1 == viewModel.getSub_type2()) {
				viewHolder.trans2.setBackgroundResource(R.drawable.trans_plane_icon);
			} else if (2 == viewModel.getSub_type2()) {
				viewHolder.trans2.setBackgroundResource(R.drawable.trans_train_icon);
			} else if (3 == viewModel.getSub_type2()) {
				viewHolder.trans2.setBackgroundResource(R.drawable.trans_bus_icon);
			}
		}

		// Compares the price with its truncated int to detect a fractional part: 580.5 prints with
		// its decimals at 20sp, while 580.0 prints as 580 at the larger 26sp.
		if (viewModel.getPrice() > (int) viewModel.getPrice())// 有小数
		{
			viewHolder.ticketPrice.setText(mResources.getString(R.string.money_unit) + viewModel.getPrice());
			viewHolder.ticketPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		} else {
			viewHolder.ticketPrice.setText(mResources.getString(R.string.money_unit) + (int) viewModel.getPrice());
			viewHolder.ticketPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
		}

		// showType 3 hides the price breakdown; other types show getPriceDetail.
		if (getShowType() == 3) {
			viewHolder.priceDetail.setVisibility(View.GONE);
		} else {
			viewHolder.priceDetail.setVisibility(View.VISIBLE);
			viewHolder.priceDetail.setText(viewModel.getPriceDetail());
		}

		// seatInfo
		String seats = viewModel.getSeatInfo();
		if (getShowType() == 1) {
			viewHolder.seatInfo.setVisibility(View.VISIBLE);

			// -1 marks no promotion icon; only the three listed promotion flags map to a drawable.
			int promFlag = -1;
			if ("超值".equals(viewModel.getPromotionFlag())) {
				promFlag = R.drawable.ticket_grade_worth;
			} else if ("高端".equals(viewModel.getPromotionFlag())) {
				promFlag = R.drawable.ticket_grade_hight;
			} else if ("豪华".equals(viewModel.getPromotionFlag())) {
				promFlag = R.drawable.ticket_grade_good;
			}
			boolean blackSeatWords = false;
			// The value "A" is shown as ">9张" in the default color; any other value gets 张
			// appended and is drawn red.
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
				// An extra "x" is appended so the ImageSpan has one character to replace at index
				// seats.length(); for example "5张" becomes "5张x" with the icon over index 2.
				style = new SpannableString(seats + "x");

				Drawable d = mResources.getDrawable(promFlag);
				int picWidth = px2dip(mResources.getDimensionPixelSize(R.dimen.level_disaccount_width)); // 设置图标宽度
				int picHeight = px2dip(mResources.getDimensionPixelSize(R.dimen.level_disaccount_height)); // 设置图标高度
				// Shifting the bounds right by 8 leaves a gap between the seat text and the icon,
				// and adding startX to the right edge keeps the full width.
				int startX = 8;
				d.setBounds(startX, 0, picWidth + startX, picHeight);
				style.setSpan(new ImageSpan(d), seats.length(), seats.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 要让图片替代指定的文字就要用ImageSpan
			}
			// The red span stops at seats.length(), so it never covers the icon placeholder.
			if (blackSeatWords) {// if less than 10
				style.setSpan(new ForegroundColorSpan(mResources.getColor(R.color.red)), 0, seats.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			viewHolder.seatInfo.setText(style);
		} else if (getShowType() == 2) {
			viewHolder.seatInfo.setVisibility(View.VISIBLE);

			// Seats must be numeric here, since a value like "A" makes parseInt throw
			// NumberFormatException; 9 or fewer is drawn red, so "5" turns red and "12" keeps the
			// default color.
			int remainNum = Integer.parseInt(seats);
			seats += "张";
			boolean blackSeatWords = false;
			if (remainNum <= 9) {
				blackSeatWords = true;
			} else {
				blackSeatWords = false;
			}
			SpannableString style = new SpannableString(seats);
			if (blackSeatWords) {// if less than 10
				style.setSpan(new ForegroundColorSpan(mResources.getColor(R.color.red)), 0, seats.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}

			viewHolder.seatInfo.setText(style);
		} else {// 流水线不显示余票
			viewHolder.seatInfo.setVisibility(View.GONE);
		}

		// flightInfo
		viewHolder.flightInfo.setVisibility(View.VISIBLE);
		// Visibility is reset to VISIBLE just above because the other branch can leave a recycled
		// row INVISIBLE. In showType 1 the carrier prefix is drawn gray, at normal weight and 0.8
		// size, followed by a space and the flight info.
		if (getShowType() == 1) {
			String preFlight = viewModel.getFlightComp();
			SpannableString style = new SpannableString(preFlight + " " + viewModel.getFlighInfo());
			style.setSpan(new ForegroundColorSpan(mResources.getColor(R.color.light_gray)), 0, preFlight.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			style.setSpan(new StyleSpan(Typeface.NORMAL), 0, preFlight.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			style.setSpan(new RelativeSizeSpan(.8f), 0, preFlight.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			viewHolder.flightInfo.setText(style);
		} else {
			String flightNo = viewModel.getFlighInfo();
			// An empty or null flight number makes the view INVISIBLE, so it still keeps its space
			// in the layout.
			if (StringUtil.notEmptyOrNull(flightNo)) {
				SpannableString style = new SpannableString(flightNo);
				style.setSpan(new RelativeSizeSpan(.7f), 0, style.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				viewHolder.flightInfo.setText(style);
			} else {
				viewHolder.flightInfo.setText("");
				viewHolder.flightInfo.setVisibility(View.INVISIBLE);
			}
		}

		// vehicleInfo
		if (getShowType() == 1) {
			viewHolder.vehicleInfo.setText(viewModel.getVehicle());
		} else {
			String vehicle = viewModel.getVehicle();
			// Only showType 3 replaces an empty or null vehicle with "流水线"; other types pass the
			// vehicle through unchanged.
			if (getShowType() == 3) {
				if (!StringUtil.notEmptyOrNull(vehicle)) {
					vehicle = "流水线";
				}
			}
			SpannableString style = new SpannableString(vehicle);
			// The three spans all cover the whole text: bold, 1.2 times size, dark gray.
			style.setSpan(new StyleSpan(Typeface.BOLD), 0, style.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			style.setSpan(new RelativeSizeSpan(1.2f), 0, style.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			style.setSpan(new ForegroundColorSpan(mResources.getColor(R.color.dark_gray)), 0, style.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			viewHolder.vehicleInfo.setText(style);
		}

		// rateInfo
		if (getShowType() == 1) {
			viewHolder.rateInfo.setVisibility(View.VISIBLE);
			String rate = viewModel.getOnRate();
			if (rate != null && rate.length() != 0) {
				// A non-numeric rate makes Double.valueOf throw NumberFormatException. Above 70 is
				// green, above 40 up to 70 orange, 40 or below red: "85" is green, "55" orange,
				// "40" red.
				double rateValue = Double.valueOf(rate);
				int color = R.color.red;
				if (rateValue > 70) {
					color = R.color.lightGreen;
				} else if (rateValue > 40 && rateValue <= 70) {
					color = R.color.orange;
				}

				SpannableString style = new SpannableString("准点率 " + rate + "%");
				// "准点率 " is four characters, so the rate spans index 4 to 4 + rate.length(); for
				// "85" that is 4 to 6, leaving the trailing % unstyled.
				style.setSpan(new ForegroundColorSpan(mResources.getColor(color)), 4, 4 + rate.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				style.setSpan(new StyleSpan(Typeface.BOLD), 4, 4 + rate.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				style.setSpan(new RelativeSizeSpan(1.2f), 4, 4 + rate.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				viewHolder.rateInfo.setText(style);
			} else {
				viewHolder.rateInfo.setText("准点率--");
			}
		} else if (getShowType() == 2) {
			viewHolder.rateInfo.setVisibility(View.VISIBLE);
			String rate = viewModel.getOnRate();
			if (rate == null) {
				rate = "";
			}
			// The "x" at index 0 is the placeholder the icon replaces, followed by two spaces and
			// the rate; a null rate becomes empty so the length arithmetic below still holds.
			SpannableString style = new SpannableString("x  " + rate);

			Drawable d = mResources.getDrawable(R.drawable.after_standing);
			int picWidth = px2dip(mResources.getDimensionPixelSize(R.dimen.trans_icon_width)); // 设置图标宽度
			int picHeight = px2dip(mResources.getDimensionPixelSize(R.dimen.trans_icon_height)); // 设置图标高度
			d.setBounds(0, 0, picWidth, picHeight);
			style.setSpan(new ImageSpan(d), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 要让图片替代指定的文字就要用ImageSpan
			// The gray span covers the last rate.length() characters, which are the rate; an empty
			// rate gives a zero-length span.
			style.setSpan(new ForegroundColorSpan(mResources.getColor(R.color.dark_gray)), style.length() - rate.length(), style.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			viewHolder.rateInfo.setText(style);
		} else {
			viewHolder.rateInfo.setText("");
			viewHolder.rateInfo.setVisibility(View.INVISIBLE);
		}

		String city = viewModel.getDepName();
		String tName = viewModel.getDepT();
		// A non-null terminal name is appended directly after the city name.
		if (tName != null) {
			viewHolder.depCity.setText(city + tName);
		} else {
			viewHolder.depCity.setText(city);
		}
		// Selected state is what lets a TextView with marquee ellipsizing scroll a long name.
		viewHolder.depCity.setSelected(true);
		// The departure time is written only when a start time exists; otherwise the view keeps
		// its current text.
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
		if (viewModel.getEnd_time() != null) {
			viewHolder.arrTime.setText(DateUtil.Date2Time(viewModel.getEnd_time()));
			// The next-day flag is updated only inside this block, so it changes only when an end
			// time exists.
			if (viewModel.getSecondDay() > 0) {
				viewHolder.flagNextDay.setVisibility(View.VISIBLE);
			} else {
				viewHolder.flagNextDay.setVisibility(View.INVISIBLE);
			}
		}

		// Elapsed time is written only when both start and end times are known.
		if (viewModel.getStart_time() != null && viewModel.getEnd_time() != null) {
			viewHolder.spendTime.setText(viewModel.getElapseTime());
		}

		return convertView;
	}
}
