/*
 * Turns the cabin groups of a plane detail into pager pages, one PlaneTicketFragment per non-empty
 * group. It keeps weak references to the fragments it creates, so callers can reach a live page by
 * index. Empty groups are dropped in the constructor, so page indices count only the non-empty
 * groups. A null detail or null cabin data leaves the adapter with no pages.
 */
package com.renbevel.dajiaotong.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.renbevel.dajiaotong.activity.frag.PlaneTicketFragment;
import com.renbevel.dajiaotong.model.CabinInfo;
import com.renbevel.dajiaotong.model.DelayAndCabinDetail;
import com.renbevel.dajiaotong.model.PlaneDetailViewModel;
import com.renbevel.dajiaotong.model.PlaneTicket;
import com.renbevel.dajiaotong.utils.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PlaneTicketAdapter extends FragmentStatePagerAdapter {

	public List<List<CabinInfo>> ticket_list = new ArrayList<List<CabinInfo>>();
	/**
	 * Indexed by page position. The references are weak so the adapter does not keep fragments
	 * alive after the pager releases them.
	 */
	List<WeakReference<PlaneTicketFragment>> fragList = new ArrayList<WeakReference<PlaneTicketFragment>>();

	PlaneTicketFragment.OnPlaneTicketListener mListener;
	int mAdapterIndex;
	private PlaneTicket mPlaneTicket;

	public PlaneTicketAdapter(FragmentManager fm,
			PlaneDetailViewModel planeDetail,
			PlaneTicketFragment.OnPlaneTicketListener l, int adapter_index) {
		super(fm);

		mListener = l;
		mAdapterIndex = adapter_index;

		if (planeDetail != null) {

			mPlaneTicket = planeDetail.getPlaneTicket();

			DelayAndCabinDetail cabinDetail = planeDetail.getData();
			if (cabinDetail != null) {

				int size = cabinDetail.getCis().size();
				for (int i = 0; i < size; i++) {
					List<CabinInfo> infos = cabinDetail.getCis().get(i);
					if (infos.size() == 0) {
						continue;
					}
					ticket_list.add(infos);
				}
			}

		}

	}

	public boolean isTicketEmpty() {
		return (ticket_list.size() == 0);
	}

	public List<CabinInfo> getCabinInfos(int index) {

		List<CabinInfo> ret = null;
		if (index >= 0 && index < getCount()) {
			ret = ticket_list.get(index);
		}
		return ret;
	}

	/**
	 * Returns null when the index is out of range, when that page has not been built yet, or when
	 * its fragment has been collected.
	 */
	public PlaneTicketFragment getFragByIndex(int index) {

		PlaneTicketFragment ret = null;
		if (index >= 0 && index < getCount() && index < fragList.size()) {

			WeakReference<PlaneTicketFragment> ref = fragList.get(index);
			ret = ref.get();
		}

		return ret;
	}

	@Override
	public Fragment getItem(int position) {
		Util.Debug("PlaneTicket count " + ticket_list.size());
		PlaneTicketFragment frag = PlaneTicketFragment.newInstance(position,
				ticket_list.get(position), mListener, mPlaneTicket,
				mAdapterIndex);
		if (fragList.size() > position) {
			fragList.set(position, new WeakReference<PlaneTicketFragment>(frag));
		} else {
			// Pads with empty references so the fragment lands at index position. For example,
			// with 1 entry and position 3, entries 1 and 2 are null.
			while (fragList.size() < position) {
				fragList.add(new WeakReference<PlaneTicketFragment>(null));
			}
			fragList.add(new WeakReference<PlaneTicketFragment>(frag));
		}
		return frag;
	}

	@Override
	public int getCount() {

		return ticket_list.size();
	}
}
