/*
 * Builds one FlightStatus2Fragment per flight for a pager and tracks which page fragments
 * currently exist, so callers can push fresh data into a live page through getFragment. The
 * mIsLoaded flag decides whether newly created pages start in the loading state.
 */
package com.renbevel.dajiaotong.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.renbevel.dajiaotong.activity.frag.FlightStatus2Fragment;
import com.renbevel.dajiaotong.model.Flight;

import java.util.List;

/**
 * 航班详情翻页：每页一个FlightStatus2Fragment
 * 
 */
public class FlightStatusPagerAdapter extends FragmentStatePagerAdapter {

	List<Flight> mFlights;
	FlightStatus2Fragment.OnFlightInterestListener mListener;
	SparseArray<FlightStatus2Fragment> mFragments = new SparseArray<FlightStatus2Fragment>(); // 当前存在的页
	boolean mIsLoaded = false; // 首次刷新结束后，新建的页不再显示加载中

	public FlightStatusPagerAdapter(FragmentManager fm, List<Flight> flights,
			FlightStatus2Fragment.OnFlightInterestListener listener) {
		super(fm);
		mFlights = flights;
		mListener = listener;
	}

	@Override
	public Fragment getItem(int position) {
		// Pages created after updateLoadState start without the loading indicator; pages created
		// earlier need updateFragInfo to clear it.
		return FlightStatus2Fragment.getInstance(position, mFlights.get(position), mIsLoaded, mListener, getCount());
	}

	@Override
	public int getCount() {
		return mFlights == null ? 0 : mFlights.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		FlightStatus2Fragment frag = (FlightStatus2Fragment) super.instantiateItem(container, position);
		// Recorded after the superclass has restored or created the fragment; destroyItem removes
		// the entry, so getFragment returns null for pages the pager has let go.
		mFragments.put(position, frag);
		return frag;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		mFragments.remove(position);
		super.destroyItem(container, position, object);
	}

	public Flight getInfo(int position) {
		return position >= 0 && position < getCount() ? mFlights.get(position) : null;
	}

	public FlightStatus2Fragment getFragment(int position) {
		return mFragments.get(position);
	}

	public void updateFlightInfos(int position, Flight flight) {
		// Only the list entry is replaced; a page already on screen keeps its own Flight until it
		// is recreated.
		mFlights.set(position, flight);
	}

	public void updateLoadState() {
		mIsLoaded = true;
	}
}
