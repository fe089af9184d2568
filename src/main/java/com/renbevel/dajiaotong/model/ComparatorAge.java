/*
 * Sorts search results by plane age, oldest first.
 */
package com.renbevel.dajiaotong.model;

import com.renbevel.dajiaotong.utiltools.StringUtil;

import java.util.Comparator;

public class ComparatorAge implements Comparator<SearchLineModel>{

	@Override
	public int compare(SearchLineModel lhs, SearchLineModel rhs) {
		// A null or blank age is written back to the model as "0". Sorting therefore changes the
		// objects themselves, and such entries sort last.
		boolean notEmptyOrNull_lhs = StringUtil.notEmptyOrNull(lhs.getPlaneAge());
		if (!notEmptyOrNull_lhs) {
			lhs.setPlaneAge("0");
		}		
		boolean notEmptyOrNull_rhs = StringUtil.notEmptyOrNull(rhs.getPlaneAge());
		if (!notEmptyOrNull_rhs) {
			rhs.setPlaneAge("0");
		}
		// Returns -1 when the left age is larger, so "12.5" sorts before "3".
		return (Double.parseDouble(lhs.getPlaneAge())>Double.parseDouble(rhs.getPlaneAge()))?-1:((Double.parseDouble(lhs.getPlaneAge())<Double.parseDouble(rhs.getPlaneAge()))?1:0);
	}

}
