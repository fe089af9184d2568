/*
 * Sorts search results by departure, earliest first, comparing the getTime() values of the start
 * times. A null start time throws.
 */
package com.renbevel.dajiaotong.model;

import java.util.Comparator;

public class ComparatorStartTime implements Comparator<SearchLineModel>{

	@Override
	public int compare(SearchLineModel lhs, SearchLineModel rhs) {
		return lhs.getStart_time().getTime()>rhs.getStart_time().getTime()?1:(lhs.getStart_time().getTime()<rhs.getStart_time().getTime()?-1:0);
	}

}
