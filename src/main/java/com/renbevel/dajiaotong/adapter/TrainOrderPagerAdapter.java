/*
 * Pages through ticket-passenger entries, with one fragment per entry built by
 * TrainOrderItemFragment.getInstance. As a state pager adapter, it may destroy fragments that
 * leave view and keep their saved state, so getItem can be called again for the same position.
 */
package com.renbevel.dajiaotong.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.renbevel.dajiaotong.activity.TrainOrderItemFragment;
import com.renbevel.dajiaotong.model.Ticket2Passenger;

import java.util.List;

public class TrainOrderPagerAdapter extends FragmentStatePagerAdapter {

    public TrainOrderPagerAdapter(FragmentManager fm, List<Ticket2Passenger> infos) {
        super(fm);
        mInfos = infos;
    }

    List<Ticket2Passenger> mInfos;

    @Override
    public Fragment getItem(int position) {
        Ticket2Passenger trainInfo = mInfos.get(position);
        
        return TrainOrderItemFragment.getInstance(trainInfo);
    }

    @Override
    public int getCount() {
        // A null list shows no pages.
        return mInfos == null ? 0 : mInfos.size();
    }

}
