/*
 * Sorts by on-time value, lowest first, after dropping the last character of each string and
 * parsing the rest as a number.
 */
package com.renbevel.dajiaotong.model;

import java.util.Comparator;

public class ComparatorOnTime implements Comparator<SearchLineModel> {

	@Override
	public int compare(SearchLineModel lhs, SearchLineModel rhs) {
		
		int i = 0;
		String planeOnTime1 = lhs.getPlaneOnTime();
		String planeOnTime2 = rhs.getPlaneOnTime();
		
		//截取去掉最后一个字符
		planeOnTime1 = planeOnTime1.substring(0, planeOnTime1.length() -1);
		// Each value needs at least one character. An empty string makes substring throw, and a
		// remainder that is not numeric throws NumberFormatException.
		planeOnTime2 = planeOnTime2.substring(0, planeOnTime2.length() -1);
		
		if(Double.parseDouble(planeOnTime1)>Double.parseDouble(planeOnTime2)){
			i=1;
		}else if(Double.parseDouble(planeOnTime1)<Double.parseDouble(planeOnTime2)){
			i=-1;
		}
		return i;
	}

}
