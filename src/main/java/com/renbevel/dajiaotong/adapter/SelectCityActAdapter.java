/*
 * Drives a sticky-header city list that also works as a section index over the sections "#" and
 * A–Z. Rows are grouped by the first letter of each city's spelled name, and "#" shows as the "常用"
 * header. Each row marks the city currently typed into the departure or arrival field of
 * SelectCityAct. filterDataByStartWord narrows the current list in place, adding a child entry for
 * each station or airport of a matched city. resetData puts a full list back.
 */
package com.renbevel.dajiaotong.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.activity.SelectCityAct;
import com.renbevel.dajiaotong.model.City;
import com.renbevel.dajiaotong.utils.StringMatcher;
import com.renbevel.dajiaotong.utiltools.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectCityActAdapter extends StickyListHeadersBaseAdapter
		implements SectionIndexer {
	class HeaderViewHolder {
		TextView text;
	}

	/**
	 * Section letters; index 0 is "#", and indices 1 to 26 are A to Z.
	 */
	private String mSections = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * The list currently shown. Both filtering and resetData replace this reference.
	 */
	private List<City> citys_filter = new ArrayList<City>();

	public SelectCityActAdapter(Context context, List<City> citys) {
		super(context);
		this.mContext = context;
		this.inflater = LayoutInflater.from(context);
		this.citys_filter = citys;
	}

	public void resetData(List<City> citys) {
		this.citys_filter = citys;
	}

	/**
	 * Starts at the requested section and walks back toward section 0. For each section it scans
	 * every city and returns the first one whose uppercased first letter matches that section.
	 * Section 0 is matched against the digits 0 to 9 rather than "#". For example, asking for "C"
	 * when no city starts with C falls back to the first "B" city, then to the first "A" city. If
	 * nothing matches at all, it returns 0.
	 */
	@Override
	public int getPositionForSection(int section) {
		for (int i = section; i >= 0; i--) {
			for (int j = 0; j < getCount(); j++) {
				City city = citys_filter.get(j);
				char index = city.getSpellFullName().toUpperCase().charAt(0);
				if (i == 0) {
					for (int k = 0; k <= 9; k++) {
						if (StringMatcher.match(String.valueOf(index),
								String.valueOf(k))) {
							return j;
						}
					}
				} else {
					if (StringMatcher.match(String.valueOf(index),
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
		return 0;
	}

	@Override
	public Object[] getSections() {
		String[] sections = new String[mSections.length()];
		for (int i = 0; i < mSections.length(); i++)
			sections[i] = String.valueOf(mSections.charAt(i));
		return sections;
	}

	@Override
	public int getCount() {
		return citys_filter.size();
	}

	@Override
	public Object getItem(int position) {
		return this.citys_filter.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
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
		// A "#" first letter marks a city in the common group, so that header reads "常用" instead
		// of the letter.
		if (new StringBuilder().append(
				citys_filter.get(position).getSpellFullName().toUpperCase()
						.charAt(0)).toString().equals("#")) {
			holder.text.setText("常用");
		} else {
			holder.text.setText(new StringBuilder().append(
					citys_filter.get(position).getSpellFullName().toUpperCase()
							.charAt(0)).toString());
		}
		return convertView;
	}

	/**
	 * The header id is the character code of the first letter, for example 66 for 'B'. Adjacent
	 * cities that share a letter therefore fall under one header.
	 */
	@Override
	public long getHeaderId(int position) {
		return citys_filter.get(position).getSpellFullName().toUpperCase()
				.charAt(0);
	}

	@Override
	protected View getView(int position, View convertView) {
		City city = citys_filter.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.select_city_activity_item,
					null);
		}
		TextView tv_city_name = (TextView) convertView
				.findViewById(R.id.tv_city_name);
		tv_city_name.setText(new StringBuilder().append(city.getCityName())
				.toString());
		TextView tv_city_flag = (TextView) convertView
				.findViewById(R.id.tv_city_flag);
		// Reads the current text of the static departure and arrival fields on SelectCityAct, so
		// those fields must exist whenever rows are bound.
		String depart_name = SelectCityAct.et_depart_city.getText().toString()
				.trim();
		String arrive_name = SelectCityAct.et_arrive_city.getText().toString()
				.trim();
		// 已经选择过的数据做标记
		if (city.getCityName().equals(depart_name)) {
			Drawable check_on = mContext.getResources().getDrawable(
					R.drawable.arrow_depart_bg);
			check_on.setBounds(0, 0, check_on.getMinimumWidth(),
					check_on.getMinimumHeight());
			tv_city_flag.setCompoundDrawables(check_on, null, null, null);
			tv_city_flag.setText("出发地");
			tv_city_flag.setVisibility(View.VISIBLE);
		} else if (city.getCityName().equals(arrive_name)) {
			Drawable check_on = mContext.getResources().getDrawable(
					R.drawable.arrow_arrive_bg);
			check_on.setBounds(0, 0, check_on.getMinimumWidth(),
					check_on.getMinimumHeight());
			tv_city_flag.setCompoundDrawables(check_on, null, null, null);
			tv_city_flag.setText("目的地");
			tv_city_flag.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the flag's space, so city names stay aligned across rows.
			tv_city_flag.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	/** 根据搜索词过滤列表数据 **/
	public void filterDataByStartWord(String start_word) {
		List<City> filterResult = new ArrayList<City>();
		for (City city : citys_filter) {
			if (StringUtil.isStartsWithChinese(start_word)) {
				if (city.getCityName().startsWith(start_word)) {
					// List.contains relies on City.equals to skip entries that were already added.
					if (!filterResult.contains(city)) {
						filterResult.add(city);
						// 添加机场或火车站的数据
						String cityStationsName = city.getCityStationsName();
						getAllStation(filterResult, city, cityStationsName);
						String cityAriportsName = city.getCityAriportsName();
						getAllStation(filterResult, city, cityAriportsName);
					}
				}
			} else {
				if (city.getSpellFullName().toLowerCase()
						.startsWith(start_word)
						|| city.getSpellshortName().toLowerCase().toLowerCase()
								.startsWith(start_word)) {
					if (!filterResult.contains(city)) {
						filterResult.add(city);
						// 添加机场或火车站的数据
						String cityStationsName = city.getCityStationsName();
						getAllStation(filterResult, city, cityStationsName);
						String cityAriportsName = city.getCityAriportsName();
						getAllStation(filterResult, city, cityAriportsName);
					}
				}
			}
		}
		this.citys_filter = filterResult;
	}

	/** 将该城市的机场或火车站的数据提取出来 **/
	private void getAllStation(List<City> filterResult, City city,
			String cityStationsName) {
		if (StringUtil.notEmptyOrNull(cityStationsName)) {
			String[] stations = cityStationsName.split("\\|");
			if (stations.length > 0) {
				for (String s : stations) {
					String[] names = s.split(",");
					if (names != null && names.length > 0) {
						City child = new City(city.getCityName() + " - "
								+ names[0], city.getSpellFullName(),
								city.getSpellshortName(), city.getLongitude(),
								city.getLatitude(), city.getCityAriportsName(),
								city.getCityStationsName());
						if (!filterResult.contains(child))
							filterResult.add(child);
					}
				}
			} else {
				String names[] = cityStationsName.split(",");
				if (names != null && names.length > 0) {
					City child = new City(city.getCityName() + " - "
							+ names[0], city.getSpellFullName(),
							city.getSpellshortName(), city.getLongitude(),
							city.getLatitude(), city.getCityAriportsName(),
							city.getCityStationsName());
					if (!filterResult.contains(child))
						filterResult.add(child);
				}
			}
		}
	}

}
