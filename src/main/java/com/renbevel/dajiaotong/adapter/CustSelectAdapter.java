/*
 * Lists plain strings, one row each, and shows the check mark on every row whose text equals the
 * selected string.
 */
package com.renbevel.dajiaotong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;

/**
 * 简单选项列表：每行一个选项，当前选中的一项打勾
 */
public class CustSelectAdapter extends MyBaseAdapter {

	String[] mItems;
	String mSelected;

	public CustSelectAdapter(Context context, String[] items, String selected) {
		super(context);
		mItems = items;
		mSelected = selected;
	}

	@Override
	public int getCount() {
		return mItems == null ? 0 : mItems.length;
	}

	@Override
	public Object getItem(int position) {
		return mItems[position];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.select_sms_type_item, null);
		}
		((TextView) convertView.findViewById(R.id.tvRecvType)).setText(mItems[position]);
		// Matching is by string equality, so a null selection checks no row and duplicate strings
		// are all checked; INVISIBLE keeps the mark's space so rows stay aligned.
		convertView.findViewById(R.id.choice).setVisibility(
				mItems[position].equals(mSelected) ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
