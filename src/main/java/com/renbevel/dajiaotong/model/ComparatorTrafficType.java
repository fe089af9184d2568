/*
 * Sorts search results by numeric type code in ascending order, so items of the same type end up
 * next to each other.
 */
package com.renbevel.dajiaotong.model;

import java.util.Comparator;

public class ComparatorTrafficType implements Comparator<SearchLineModel>{

	@Override
	public int compare(SearchLineModel lhs, SearchLineModel rhs) {
		int type_lhs = lhs.getType();
		int type_rhs = rhs.getType();
		
		return (type_lhs>type_rhs)?1:((type_lhs<type_rhs)?-1:0);
	}

}
