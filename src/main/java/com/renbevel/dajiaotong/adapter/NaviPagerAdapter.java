/*
 * Pages through an array of image resource ids, one page per id; getItem builds each page's
 * fragment on demand, telling it whether it is the last page and passing along the flag given to
 * the constructor.
 */
package com.renbevel.dajiaotong.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.renbevel.dajiaotong.activity.NavigationImageFragment;

public class NaviPagerAdapter extends FragmentStatePagerAdapter {

	int[] mResIds;
	boolean is_from_about_guide = false;

	public NaviPagerAdapter(FragmentManager fm, int[] resIds,
			boolean is_about_guide) {
		super(fm);
		mResIds = resIds;
		is_from_about_guide = is_about_guide;
	}

	@Override
	public Fragment getItem(int position) {
		return NavigationImageFragment.getInstance(mResIds[position],
				(position == (mResIds.length - 1)), is_from_about_guide);
	}

	@Override
	public int getCount() {
		return mResIds.length;
	}

}
