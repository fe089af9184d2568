/*
 * Sorts cities by cityName in String.compareTo order, which compares UTF-16 code units, not
 * pinyin. An empty name on either side, or two equal cities, yields 0.
 */
package com.renbevel.dajiaotong.model;

import java.util.Comparator;

public class CityViewComparator implements Comparator<City> {
	public int compare(City c1, City c2) {
		int i = 0;
		if (!"".equals(c1.getCityName()) && !"".equals(c2.getCityName())) {
			if (!c1.equals(c2) && !c1.getCityName().equals("")) {
				if (c1.getCityName().compareTo(c2.getCityName()) > 0) {
					i = 1;
				} else if (c1.getCityName().compareTo(c2.getCityName()) < 0) {
					i = -1;
				}
			}
		}
		return i;

	}
}
