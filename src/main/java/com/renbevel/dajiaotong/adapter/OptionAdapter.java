/*
 * Holds options added one by one and shows each as a title beside a logo that SmartImageView loads
 * from the option's URL.
 */
package com.renbevel.dajiaotong.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.model.OptionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项列表：每行一个图标和标题，图标从网络地址下载
 */
public class OptionAdapter extends MyBaseAdapter {

	List<OptionInfo> mOptions = new ArrayList<OptionInfo>();

	public OptionAdapter(Context context) {
		super(context);
	}

	/**
	 * Adding does not notify the list; the caller must do that.
	 */
	public void addOption(OptionInfo info) {
		mOptions.add(info);
	}

	public OptionInfo getOption(int position) {
		return mOptions.get(position);
	}

	@Override
	public int getCount() {
		return mOptions.size();
	}

	@Override
	public Object getItem(int position) {
		return mOptions.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_option, parent, false);
		}
		OptionInfo info = mOptions.get(position);
		SmartImageView logo = (SmartImageView) convertView.findViewById(R.id.optionLogo);
		TextView content = (TextView) convertView.findViewById(R.id.optionContent);
		content.setText(info.getTitle());
		// The drawable is cleared first so a recycled row does not keep the previous option's
		// logo; with an empty URL the logo stays blank.
		logo.setImageDrawable(null);
		if (!TextUtils.isEmpty(info.getLogoUrl())) {
			logo.setImageUrl(info.getLogoUrl());
		}
		return convertView;
	}
}
