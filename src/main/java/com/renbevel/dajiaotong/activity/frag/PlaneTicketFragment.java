/*
 * Shows one flight's cabin offer as a page with price, cabin name, rebate, a length field and
 * remaining seats. newInstance packs the seat index, cabin list, ticket and adapter index into the
 * arguments, and onCreate unpacks them. onCreateView renders the cabin at mCabinIndex, which is
 * always 0 at creation. updateRootView can later redraw the page with another cabin from the list.
 * The "other prices" and book buttons pass their indices and data to OnPlaneTicketListener.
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
import com.renbevel.dajiaotong.model.PlaneTicket;

import java.io.Serializable;
import java.util.List;

public class PlaneTicketFragment extends Fragment {
	
	public interface OnPlaneTicketListener {
		public void onSelectCarbon(int posTicket, List<CabinInfo> cabinInfos, int posCabinAktive, int adapterIndex);
		public void onBookPlaneTicket(int posTicket, CabinInfo cabinInfo, PlaneTicket planeTicket);
	}
	
	/**
	 * Set directly rather than through the arguments, so onCreate does not restore it. Clicks are
	 * ignored while it is null.
	 */
	public OnPlaneTicketListener mListener;
	public void setOnPlaneTicketAction(OnPlaneTicketListener listener) {
		mListener = listener;
	}
	
	private final static String 
		BundleKeyTicketInfo = "plane_ticket",
		BundleKeyCabinInfos = "carbin_infos",
		BundleKeySeatIndex  = "seat_index",
		BundleKeyPartIndex  = "part_index"
		;
	List<CabinInfo> mCabinInfos = null;
	PlaneTicket mPlaneTicket;
	int mSeatIndex;
	int mAdapterIndex;
	/**
	 * Index into mCabinInfos of the cabin on screen. It is reset to 0 in onCreate, changed by
	 * updateRootView, and sent back when "other prices" is tapped.
	 */
	int mCabinIndex;
	
	public static PlaneTicketFragment newInstance(int index, List<CabinInfo> cabinInfos,
			OnPlaneTicketListener listener, PlaneTicket planeTicket, int adapterIndex) {
        PlaneTicketFragment frag = new PlaneTicketFragment();
        Bundle args = new Bundle();
        args.putInt(BundleKeySeatIndex, index);
        // The cast needs the passed list to implement Serializable, as ArrayList does; otherwise
        // it throws ClassCastException.
        args.putSerializable(BundleKeyCabinInfos, (Serializable) cabinInfos);
        args.putSerializable(BundleKeyTicketInfo, planeTicket);
        args.putInt(BundleKeyPartIndex, adapterIndex);
        frag.setArguments(args);
        frag.setOnPlaneTicketAction(listener);
        return frag;
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			mCabinInfos = (List<CabinInfo>) args.getSerializable(BundleKeyCabinInfos);
			mPlaneTicket = (PlaneTicket) args.getSerializable(BundleKeyTicketInfo);
			mSeatIndex   = args.getInt(BundleKeySeatIndex);
			mAdapterIndex = args.getInt(BundleKeyPartIndex);
		}
		mCabinIndex = 0;
	}
	
	View rootView;	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.detail_search_line_act_item_plane, container, false);
		// Needs a non-empty mCabinInfos. If args were null in onCreate, the list is null and this
		// line throws.
		updateRootView(mCabinInfos.get(mCabinIndex), mCabinIndex);
		return rootView;
	}
	
	/**
	 * Does nothing until onCreateView has set rootView. Otherwise it records cabinIndex and
	 * rebinds every field and both click listeners to the given cabin.
	 */
	public void updateRootView(final CabinInfo cabinInfo, int cabinIndex) {
		if (rootView != null) { 
			this.mCabinIndex = cabinIndex;
			TextView tv_price, tv_chair_type, tv_rebate, 
				tv_length, tv_ticket_count, tv_others, tv_book_ticket;
			tv_price = (TextView) rootView.findViewById(R.id.tv_price);
			tv_chair_type = (TextView) rootView.findViewById(R.id.tv_chair_type);
			tv_rebate = (TextView) rootView.findViewById(R.id.tv_rebate);
			tv_length = (TextView) rootView.findViewById(R.id.tv_length);
			tv_ticket_count = (TextView) rootView.findViewById(R.id.tv_ticket_count);
			tv_others = (TextView) rootView.findViewById(R.id.tv_others);
			tv_book_ticket = (TextView) rootView.findViewById(R.id.tv_book_ticket);

			tv_price.setText("￥" + cabinInfo.getCpc());
			tv_chair_type.setText(cabinInfo.getCnm());
			tv_rebate.setText(" " + cabinInfo.getCag() + "/" + cabinInfo.getCcd());
			tv_length.setText(cabinInfo.getClc());
			String cct = cabinInfo.getCct();
			// A null count leaves the ticket-count text as it was.
			if (cabinInfo.getCct() != null) {
				// "A", in either case, is shown as ">9 张" with its first two characters bold, 1.5x
				// size and dark gray. Any other value is shown as given, followed by the unit,
				// with its own characters styled in red. For example, "3" gives "3 张" with "3"
				// emphasized.
				if (cct.equalsIgnoreCase("A")) {
					SpannableString ss1=  new SpannableString(">9 张");
		        	ss1.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);        	
		        	ss1.setSpan(new RelativeSizeSpan(1.5f), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		        	ss1.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.dark_gray)), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		        	tv_ticket_count.setText(ss1);
				} else {
					SpannableString ss1 = new SpannableString(cct + " 张");
					ss1.setSpan(new StyleSpan(Typeface.BOLD), 0,
							cct.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					ss1.setSpan(new RelativeSizeSpan(1.5f), 0, cct.length(),
							Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					ss1.setSpan(new ForegroundColorSpan(0xffff0000), 0,
							cct.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					tv_ticket_count.setText(ss1);
				}
			}
			tv_others.setText("同舱位其他价格");
			// The listener reads mCabinIndex when tapped, so it reports the cabin most recently
			// passed to updateRootView.
			tv_others.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (mListener!=null) {
						mListener.onSelectCarbon(mSeatIndex, mCabinInfos, mCabinIndex, mAdapterIndex);
					}
				}
			});
			tv_book_ticket.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (mListener!=null) {
						// Books the cabinInfo captured by this call, not a lookup by index.
						mListener.onBookPlaneTicket(mSeatIndex, cabinInfo, mPlaneTicket);
					}
				}
			});

		}
	}
}
