/*
 * Shows one seat class of a train ticket as a page: seat type, price, remaining seats and
 * discount. newInstance stores a position and the whole ticket in the arguments, and onCreate
 * reads them back. onCreateView uses the position to pick the detail from the ticket's BXN list
 * and fill the views. The book button reports the same position and the full ticket to
 * OnTrainTicketListener. updateRootView only returns and changes nothing.
 */
package com.renbevel.dajiaotong.activity.frag;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.model.CabinInfo;
import com.renbevel.dajiaotong.model.TrainTicket;
import com.renbevel.dajiaotong.model.TrainTicketDetail;
import com.renbevel.dajiaotong.utils.Util;

import java.text.NumberFormat;
import java.text.ParseException;

public class TrainTicketFragment extends Fragment {
	
	public interface OnTrainTicketListener {
		public void onTicketBooked(int posTicket, TrainTicket ticketInfo);
	}
	
	/**
	 * Not kept in the arguments; booking clicks are skipped while it is null.
	 */
	OnTrainTicketListener ticketListener;
	private static String
		BundleKeyTicketDetail = "train_ticket_detail",
		BundleKeyTicketPosition = "train_ticket_position";
	TrainTicket trainTicketInfo;
	int mPosition;
	
	public void setOnTrainTicketListener(OnTrainTicketListener listener) {
		ticketListener = listener;
	}
	
	public static TrainTicketFragment newInstance(int position, TrainTicket ticketInfo, OnTrainTicketListener listener) {
		TrainTicketFragment frag = new TrainTicketFragment();
		Bundle args = new Bundle();
		args.putInt(BundleKeyTicketPosition, position);
		args.putSerializable(BundleKeyTicketDetail, ticketInfo);
		frag.setArguments(args);
		frag.setOnTrainTicketListener(listener);
		
		return frag;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// Assumes arguments were set, as newInstance does; without them this line throws.
		trainTicketInfo = (TrainTicket) args.getSerializable(BundleKeyTicketDetail);
		mPosition = args.getInt(BundleKeyTicketPosition);
	}
	
	View rootView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// mPosition both selects the detail shown here and is the position reported on booking. It
		// must be a valid index into BXN.
		final TrainTicketDetail trainTicketDetail = trainTicketInfo.getBXN().get(mPosition);
		rootView = inflater.inflate(R.layout.detail_search_line_act_item_train, container, false);
		
		TextView seatType, ticketPrice, ticketCount, ticketDiscount, ticketBook ;
		seatType = (TextView) rootView.findViewById(R.id.seatType);
		ticketPrice = (TextView) rootView.findViewById(R.id.ticketPrice);
		ticketCount = (TextView) rootView.findViewById(R.id.ticketCount);
		ticketDiscount = (TextView) rootView.findViewById(R.id.ticketDiscount);
		ticketBook = (TextView) rootView.findViewById(R.id.ticketBook);
		
		seatType.setText(trainTicketDetail.getPBY());
		ticketBook.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (ticketListener!=null) {
					ticketListener.onTicketBooked(mPosition, trainTicketInfo);
				}
			}
		});
		ticketPrice.setText(getActivity().getString(R.string.money_unit)
				+ trainTicketDetail.getNAA());
		String seatNum = trainTicketDetail.getMCU();
		Util.Debug("[" + seatNum + "]");
		// A null or empty count becomes "0". The unit character is then stripped, so "12张" becomes
		// "12". Any other non-digit text makes parseInt throw NumberFormatException.
		if (seatNum == null || seatNum.length() == 0) {
			seatNum = "0";
		}
		seatNum = seatNum.replace("张", "");
		final SpannableString ss1 = new SpannableString(seatNum + " 张");
		final int num = Integer.parseInt(seatNum);
		// Nine or fewer seats are colored red, more are dark gray; for example "5" is red and "20"
		// is gray. The number is also bold at 1.5x size.
		if (num <= 9) {
			ss1.setSpan(new ForegroundColorSpan(0xffff0000), 0,
					seatNum.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		} else {
			ss1.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.dark_gray)), 0, seatNum.length(),
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}

		ss1.setSpan(new StyleSpan(Typeface.BOLD), 0, seatNum.length(),
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		ss1.setSpan(new RelativeSizeSpan(1.5f), 0, seatNum.length(),
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		ticketCount.setText(ss1);

		String discount = trainTicketDetail.getQPF();
		if (discount != null && discount.length() != 0) {
			try {
				// Parsed with the default-locale NumberFormat. Values of 10 or more show as full
				// price; smaller ones print as a double, so "8" shows "8.0折" and "8.5" shows
				// "8.5折". A parse failure is printed and leaves the view's layout text.
				double dis = NumberFormat.getInstance().parse(discount)
						.doubleValue();
				if (dis >= 10.0) {
					ticketDiscount.setText("全价");
				} else {
					ticketDiscount.setText(dis + "折");
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			ticketDiscount.setText("全价");
		}
		
		return rootView;
	}

	public void updateRootView(final CabinInfo cabinInfo, int cabinIndex) {
		if (rootView == null) {
			return;
		}
	}

}
