/*
 * Creates one TrainTicketFragment page per entry in the ticket's getBXN list, giving each page its
 * index, the shared ticket and the listener. The page count is zero when that list is null or
 * empty, and isTicketEmpty exposes the same check to callers.
 */
package com.renbevel.dajiaotong.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.renbevel.dajiaotong.activity.frag.TrainTicketFragment;
import com.renbevel.dajiaotong.model.TrainTicket;

public class TrainTicketAdapter extends FragmentStatePagerAdapter {

    private TrainTicket trainTicket;
    TrainTicketFragment.OnTrainTicketListener ticketListener;

    public TrainTicketAdapter(FragmentManager fm, TrainTicket ticket, TrainTicketFragment.OnTrainTicketListener listener) {
        super(fm);
        trainTicket = ticket;
        ticketListener = listener;
    }

    public boolean isTicketEmpty() {
        // Only the getBXN list is null-checked; the ticket itself must be non-null.
        return (trainTicket.getBXN() == null || trainTicket.getBXN().size() == 0);
    }

    @Override
    public Fragment getItem(int position) {
        TrainTicketFragment fragment = TrainTicketFragment.newInstance(position, trainTicket, ticketListener);
        return fragment;
    }

    @Override
    public int getCount() {
        return isTicketEmpty() ? 0 : trainTicket.getBXN().size();
    }
}
