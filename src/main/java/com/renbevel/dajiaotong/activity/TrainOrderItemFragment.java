/*
 * Shows one order entry: a train ticket's number, departure date, departure and arrival times and
 * cities, plus the list of passengers booked on it. getInstance stores the Ticket2Passenger in the
 * arguments Bundle, onCreate reads it back into mTicket2Passenger, and onCreateView binds it to
 * the frag_order_item views. The fragment therefore relies on being built through getInstance and
 * on onCreate running before onCreateView.
 */
package com.renbevel.dajiaotong.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.adapter.SeatsAdapter;
import com.renbevel.dajiaotong.app.MyApp;
import com.renbevel.dajiaotong.model.SimpleTrainTicketInfo;
import com.renbevel.dajiaotong.model.Ticket2Passenger;
import com.renbevel.dajiaotong.model.TrainTicket;

public class TrainOrderItemFragment extends Fragment {
	/**
	 * Arguments key that getInstance writes and onCreate reads; both sides must use this same key.
	 */
	private static final String BundleTicket2Passenger = "ticket_2_passenger";

	public static TrainOrderItemFragment getInstance(Ticket2Passenger ticket) {
		TrainOrderItemFragment f = new TrainOrderItemFragment();
		Bundle args = new Bundle();
		// Stored as Serializable in the arguments so the ticket is still there when the system
		// recreates the fragment from its arguments.
		args.putSerializable(BundleTicket2Passenger, ticket);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads back what getInstance stored; a fragment created any other way has no arguments
		// here.
		mTicket2Passenger =(Ticket2Passenger) getArguments().getSerializable(BundleTicket2Passenger);
	}

	Ticket2Passenger mTicket2Passenger;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.frag_order_item, container,
				false);

		TextView title = (TextView) rootView.findViewById(R.id.mainTitle);
		TextView subContent = (TextView) rootView.findViewById(R.id.subContent);
		TextView depTime = (TextView) rootView.findViewById(R.id.depTime);
		TextView depCity = (TextView) rootView.findViewById(R.id.depCity);
		TextView arrTime = (TextView) rootView.findViewById(R.id.arrTime);
		TextView arrCity = (TextView) rootView.findViewById(R.id.arrCity);
		ListView passenger = (ListView) rootView.findViewById(R.id.listPassenger);

		SimpleTrainTicketInfo trainticket = mTicket2Passenger.ticketInfo;
		title.setText(trainticket.getTrainNo());
		subContent.setText(trainticket.getDepDate());
		depTime.setText(trainticket.getDepTime());
		depCity.setText(trainticket.getDepCity());
		arrCity.setText(trainticket.getArrCity());

		String timeArr = trainticket.getArrTime();
		// Null and empty both count as missing, so the fallback also covers a ticket whose arrival
		// time came back blank.
		if (timeArr == null || timeArr.length() == 0) {
			// 订单页面没有到达时间，取选定车次的；没有选定车次时不显示
			TrainTicket ticket = MyApp.getInstance().getTrainTicket();
			// The 到 suffix is added only when a ticket exists, so a missing ticket gives an empty
			// string rather than a bare 到.
			timeArr = ticket == null ? "" : ticket.getAUP() + "到";
		}
		arrTime.setText(timeArr);

		SeatsAdapter adpater = new SeatsAdapter(getActivity());
		// Each entry of passengerInfos becomes a row of the passenger ListView through
		// SeatsAdapter.
		adpater.setSeatsData(mTicket2Passenger.passengerInfos);
		passenger.setAdapter(adpater);

		return rootView;
	}
}
