/*
 * Sorts search results by price, cheapest first; equal prices compare as 0.
 */
package com.renbevel.dajiaotong.model;

import java.util.Comparator;

public class ComparatorPrice implements Comparator<SearchLineModel>{

	@Override
	public int compare(SearchLineModel lhs, SearchLineModel rhs) {
		return (lhs.getPrice()>rhs.getPrice())?1:((lhs.getPrice()<rhs.getPrice())?-1:0);
	}

}
