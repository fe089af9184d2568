/*
 * Wraps each row in a vertical LinearLayout holding a header view and the subclass's item view;
 * the header is built for every row but shown only on the first row of a run of equal header ids.
 * Recycled wrappers hand their old children back to getHeaderView and getView for reuse.
 */
package com.renbevel.dajiaotong.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * 带分组标题的列表适配器：每组(getHeaderId相同的相邻行)的第一行上方显示getHeaderView给出的标题。
 * 子类用getView(int, View)给出行内容
 */
public abstract class StickyListHeadersBaseAdapter extends BaseAdapter implements
		StickyListHeadersAdapter {

	private Context mContext;
	private Drawable mDivider;

	public StickyListHeadersBaseAdapter(Context context) {
		this.mContext = context;
	}

	/** 行内容(不含标题) */
	protected abstract View getView(int position, View convertView);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView must be a wrapper made by this method, since it is cast and its first two
		// children are taken as header and item.
		LinearLayout wrapper = (LinearLayout) convertView;
		View header = null;
		View item = null;
		if (wrapper == null) {
			wrapper = new LinearLayout(mContext);
			wrapper.setOrientation(LinearLayout.VERTICAL);
		} else {
			header = wrapper.getChildAt(0);
			item = wrapper.getChildAt(1);
			// Children are detached before being passed on, so the views returned can be added
			// again even when they are the same objects.
			wrapper.removeAllViews();
		}
		header = getHeaderView(position, header);
		item = getView(position, item);
		wrapper.addView(header, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		wrapper.addView(item, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// 每组第一行显示标题
		boolean first = position == 0
				|| getHeaderId(position) != getHeaderId(position - 1);
		header.setVisibility(first ? View.VISIBLE : View.GONE);
		// 标题与行之间的分隔线
		if (mDivider != null) {
			wrapper.setDividerDrawable(mDivider);
			wrapper.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		}
		return wrapper;
	}

	@Override
	public void setDivider(Drawable divider) {
		this.mDivider = divider;
	}

	/** 分隔线高度取图片本身的高度 */
	@Override
	public void setDivider(Drawable divider, int i) {
		this.mDivider = divider;
	}

	@Override
	public void setDividerHeight(int dividerHeight) {
	}
}
