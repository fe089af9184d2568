/*
 * A generic sticky-header list and section index for Nation or CardModel items. Each item's header
 * is the first pinyin letter of the first character of its Chinese name, obtained through
 * pinyin4j. getHeaderId groups by that letter, getHeaderView shows it in upper case, and
 * getPositionForSection scans from the requested "#"/A–Z section back toward "#". Items of any
 * other type get an empty header, a header id of 0 and no name text.
 */
package com.renbevel.dajiaotong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.model.CardModel;
import com.renbevel.dajiaotong.model.Nation;
import com.renbevel.dajiaotong.utils.StringMatcher;

import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;

public class SelectItemActAdapter<T> extends StickyListHeadersBaseAdapter
		implements SectionIndexer {
	class HeaderViewHolder {
		TextView text;
	}

	private String mSections = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	LayoutInflater inflater;
	List<T> dataList;

	public SelectItemActAdapter(Context context, List<T> dataList) {
		super(context);
		this.inflater = LayoutInflater.from(context);
		this.dataList = dataList;
	}

	@Override
	public Object[] getSections() {
		String[] sections = new String[mSections.length()];
		for (int i = 0; i < mSections.length(); i++)
			sections[i] = String.valueOf(mSections.charAt(i));
		return sections;
	}

	/**
	 * Goes back one section at a time until a match is found, and returns the first matching item
	 * index, or 0 if none match. The pinyin letter is uppercased before comparing, because
	 * pinyin4j returns lowercase readings. Section 0 is compared against the digits 0 to 9.
	 */
	@Override
	public int getPositionForSection(int section) {
		for (int i = section; i >= 0; i--) {
			for (int j = 0; j < getCount(); j++) {
				T item = dataList.get(j);
				char index = '\0';
				if (item instanceof Nation) {
					// The first name character must have a pinyin reading. pinyin4j returns null
					// for characters it cannot read, and the [0] access would then throw. For a
					// character with several readings, only the first one is used.
					String[] hanyuPinyinStringArray = PinyinHelper
							.toHanyuPinyinStringArray(((Nation) item).getNationNameCN().charAt(0));
					index = hanyuPinyinStringArray[0].charAt(0);
				} else if (item instanceof CardModel) {
					String[] hanyuPinyinStringArray = PinyinHelper
							.toHanyuPinyinStringArray(((CardModel) item).getName().charAt(0));
					index = hanyuPinyinStringArray[0].charAt(0);
				}
				if (i == 0) {
					for (int k = 0; k <= 9; k++) {
						if (StringMatcher.match(
								String.valueOf(index).toUpperCase(),
								String.valueOf(k))) {
							return j;
						}
					}
				} else {
					if (StringMatcher.match(
							String.valueOf(index).toUpperCase(),
							String.valueOf(mSections.charAt(i)))) {
						return j;
					}
				}
			}
		}
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		return mSections.indexOf(position);
	}

	@Override
	public View getHeaderView(int position, View convertView) {
		HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = inflater.inflate(R.layout.sticky_listview_header,
					null);
			holder.text = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		T item = dataList.get(position);
		String header_char = "";
		if (item instanceof Nation) {
			String[] hanyuPinyinStringArray = PinyinHelper
					.toHanyuPinyinStringArray(((Nation) item).getNationNameCN().charAt(0));
			header_char = new StringBuilder().append(hanyuPinyinStringArray[0].charAt(0)).toString();
		} else if (item instanceof CardModel) {
			String[] hanyuPinyinStringArray = PinyinHelper
					.toHanyuPinyinStringArray(((CardModel) item).getName().charAt(0));
			header_char = new StringBuilder().append(hanyuPinyinStringArray[0].charAt(0)).toString();
		}
		// The header text is uppercased here, while getHeaderId groups by the lowercase letter.
		holder.text.setText(header_char.toUpperCase());
		return convertView;
	}

	/**
	 * Returns the character code of the lowercase pinyin initial, for example 122 for 'z'.
	 * Adjacent items that share an initial therefore share a header. An unrecognized item type
	 * returns 0.
	 */
	@Override
	public long getHeaderId(int position) {
		T item = dataList.get(position);
		char header_char = '\0';
		if (item instanceof Nation) {
			String[] hanyuPinyinStringArray = PinyinHelper
					.toHanyuPinyinStringArray(((Nation) item).getNationNameCN().charAt(0));
			header_char = hanyuPinyinStringArray[0].charAt(0);
		} else if (item instanceof CardModel) {
			String[] hanyuPinyinStringArray = PinyinHelper
					.toHanyuPinyinStringArray(((CardModel) item).getName().charAt(0));
			header_char = hanyuPinyinStringArray[0].charAt(0);
		}
		return header_char;
	}

	/**
	 * Reuses the city-list row layout and fills only its name field, with the Chinese nation name
	 * or the card name.
	 */
	@Override
	protected View getView(int position, View convertView) {
		T item = dataList.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.select_city_activity_item,
					null);
		}
		TextView tv_city_name = (TextView) convertView
				.findViewById(R.id.tv_city_name);
		if (item instanceof Nation) {
			tv_city_name.setText(((Nation) item).getNationNameCN());
		} else if (item instanceof CardModel) {
			tv_city_name.setText(((CardModel) item).getName());
		}
		return convertView;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
