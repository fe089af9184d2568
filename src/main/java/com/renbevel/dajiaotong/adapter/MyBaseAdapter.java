/*
 * Base for the list adapters here: keeps the context and an inflater built from it, and uses each
 * row's position as its id.
 */
package com.renbevel.dajiaotong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

/**
 * 适配器基类，提供Context和LayoutInflater
 * 
 */
public abstract class MyBaseAdapter extends BaseAdapter {

	protected Context mContext;
	protected LayoutInflater inflater;

	public MyBaseAdapter(Context context) {
		this.mContext = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
