/*
 * Lists cities with a letter header above the first city of each initial, and filters them by a
 * typed key. The constructor builds a map from each initial to the row where that initial starts,
 * then hands the map to CityCallBack once. getView recomputes the headers from the current list,
 * and CityFilter swaps that list for the matches. The map is built only from the starting list and
 * is not updated after filtering.
 */
package com.renbevel.dajiaotong.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.model.City;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/***
 * 城市选择界面搜索功能
 */
public class SearchAdapter extends BaseAdapter implements Filterable {

	private static final String TAG = SearchAdapter.class.getSimpleName();
	private LayoutInflater inflater;
	private List<City> data;
	private Object obj = new Object();
	private List<City> lHanZi;
	private List<City> backCityData;
	private CityFilter cityFilter;
	private HashMap<String, Integer> indexerBar;

	public SearchAdapter(List<City> data, Context mContext, CityCallBack CB) {

		this.data = data;
		backCityData = data;
		indexerBar = new HashMap<String, Integer>();
		inflater = LayoutInflater.from(mContext);

		// A letter maps to the index where it starts after a different letter. For example, short
		// names bj, bd, cd give B→0 and C→2. If a letter reappears further down, its later start
		// index overwrites the earlier one.
		for (int i = 0; i < data.size(); i++) {
			String str = data.get(i).getSpellshortName();
			System.out.println(str);
			String currentStr = getAlpha(str);
			String previewStr = (i - 1) >= 0 ? getAlpha(data.get(i - 1)
					.getSpellshortName()) : " ";
			if (!previewStr.equals(currentStr)) {
				currentStr = getAlpha(data.get(i).getSpellshortName());
				indexerBar.put(currentStr, i);
			}
		}
		if (CB != null)
			CB.onAlpha(indexerBar);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.city_search_item, parent,
					false);
			viewHolder = new ViewHolder();
			viewHolder.tvSearch = (TextView) convertView
					.findViewById(R.id.item_text);
			viewHolder.alpha = (TextView) convertView.findViewById(R.id.alpha);
			convertView.setTag(viewHolder);
		} else
			viewHolder = (ViewHolder) convertView.getTag();

		viewHolder.tvSearch.setText(data.get(position).getCityName());
		String currentStr = getAlpha(data.get(position).getSpellshortName());
		String previewStr = (position - 1) >= 0 ? getAlpha(data.get(position - 1)
				.getSpellshortName()) : " ";
		// A header appears when this row's initial differs from the previous row's. The first row
		// compares against a space, which getAlpha never returns, so it always gets a header. The
		// # group gets a Chinese label instead of the symbol.
		if (!previewStr.equals(currentStr)) {
			String name = currentStr;
			if ("#".equals(currentStr))
				name = "常用城市";
			viewHolder.alpha.setVisibility(View.VISIBLE);
			viewHolder.alpha.setText(name);
		} else {
			viewHolder.alpha.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public Filter getFilter() {
		if (cityFilter == null)
			cityFilter = new CityFilter();
		return cityFilter;
	}

	/**
	 * Returns the upper-cased first non-blank character when it is a Latin letter or #. Returns #
	 * for null, blank or any other first character.
	 */
	private String getAlpha(String str) {
		if (str == null) {
			return "#";
		} else if (str.trim().length() == 0) {
			return "#";
		} else {

			char c = str.trim().substring(0, 1).charAt(0);
			// 正则表达式来判断是不是26个大小写字母或#的其中之一。
			Pattern pattern = Pattern.compile("^[#A-Za-z]+$");
			if (pattern.matcher(c + "").matches()) {
				return (c + "").toUpperCase();
			} else {
				return "#";
			}
		}

	}

	private class CityFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
			// The search source is copied from the full list once, on the first filtering, and
			// reused afterwards.
			if (lHanZi == null) {
				synchronized (obj) {
					lHanZi = new ArrayList<City>(backCityData);
				}
			}

			// 文本搜索
			if (constraint == null || "".equals(constraint)) {
				results.values = backCityData; // 不变
				results.count = backCityData.size();
			} else {
				// A city matches when its short spelling, lower-cased, contains the key, or when
				// its name contains the lower-cased key.
				String key = constraint.toString().toLowerCase();// 忽略大小写
				List<City> lCities = lHanZi;
				Log.d(TAG, key);
				List<City> result = new ArrayList<City>();// 存放搜索结果
				for (City items : lCities) {
					if (items.getSpellshortName().toLowerCase().indexOf(key) != -1) {

						result.add(items);
					} else if (items.getCityName().indexOf(key) != -1) {

						result.add(items);
					}
				}

				results.values = result; // 结果
				results.count = result.size();

			}

			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			data = (List<City>) results.values;
			// An empty result invalidates the list instead of just notifying a change.
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}

	}

	private class ViewHolder {
		TextView tvSearch;
		TextView alpha;
	}

	public interface CityCallBack {
		public void onAlpha(HashMap<String, Integer> indexerBar);
	}
}
