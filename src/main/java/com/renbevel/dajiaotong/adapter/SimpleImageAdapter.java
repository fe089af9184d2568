/*
 * Shows a fixed array of drawable resource IDs as image cells that fade in each time a cell is
 * bound. Cells are plain ImageViews built in code, with a white background, equal padding and a
 * size that fills the cell. Recycled views are reused as they are.
 */
package com.renbevel.dajiaotong.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.renbevel.dajiaotong.R;

public class SimpleImageAdapter extends MyBaseAdapter {
    /**
     * Drawable resource IDs, one per cell. A null array gives an empty adapter.
     */
    int[] mResIds;
    /**
     * Fade duration in milliseconds, passed to startTransition.
     */
    private static final int FADE_IN_TIME = 200;

    public SimpleImageAdapter(Context mContext, int[] resIds) {
        super(mContext);
        this.mResIds = resIds;
    }

    @Override
    public int getCount() {
        return mResIds == null ? 0 : mResIds.length;
    }

    @Override
    public Object getItem(int position) {
        return mResIds == null ? null : mResIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(mContext);
            imageView.setBackgroundResource(R.drawable.rectangle_white_bg);
            // The dimension resource is converted to pixels and applied equally to all four sides.
            int padding = mContext.getResources().getDimensionPixelSize(R.dimen.layout_size_10);
            imageView.setPadding(padding, padding, padding, padding);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(lp);
        } else {// Otherwise re-use the converted view
            imageView = (ImageView) convertView;
        }
        // Two layers: a ColorDrawable first and the image second. startTransition cross-fades from
        // the first layer to the second over FADE_IN_TIME, so even a recycled cell fades in again.
        TransitionDrawable td = new TransitionDrawable(new Drawable[] { new ColorDrawable(android.R.color.transparent),
                mContext.getResources().getDrawable(mResIds[position]) });
        imageView.setImageDrawable(td);
        td.startTransition(FADE_IN_TIME);
        return imageView;
    }

}
