/*
 * Defines the contract for adapters that give each row position a header ID and a header view, and
 * that accept a divider drawable and height for the list.
 */
package com.renbevel.dajiaotong.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Adapter interface
 */
public interface StickyListHeadersAdapter {

    long getHeaderId(int position);

    View getHeaderView(final int position, View convertView);

    void setDivider(Drawable divider);

    void setDivider(Drawable divider, int i);

    void setDividerHeight(int dividerHeight);
}
