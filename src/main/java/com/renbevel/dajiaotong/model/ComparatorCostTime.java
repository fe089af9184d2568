/*
 * Sorts search results by travel duration, shortest first. Durations normally come from each
 * item's cost_time text. When either item has type 4, both durations are recomputed from start and
 * end times through DateUtil, so both strings arrive in the same hours-and-minutes form.
 */
package com.renbevel.dajiaotong.model;

import com.renbevel.dajiaotong.utiltools.DateUtil;

import java.util.Comparator;

/**
 * cost_time 格式为"X小时Y分"，其中不要包含"."符号，否则排序会出错
 */
public class ComparatorCostTime implements Comparator<SearchLineModel> {


	@Override
	public int compare(SearchLineModel lhs, SearchLineModel rhs) {
		String cost_time1 = lhs.getCost_time();
		String cost_time2 = rhs.getCost_time();
		int type_transit1 = lhs.getType();
		int type_transit2 = rhs.getType();
		// Both sides are recomputed, not only the type-4 item, so the two values come from the
		// same source.
		if (type_transit1 == 4 || type_transit2 == 4) {
			cost_time1 = DateUtil.getBetweenTime(lhs.getStart_time(),lhs.getEnd_time());
			cost_time2 = DateUtil.getBetweenTime(rhs.getStart_time(),rhs.getEnd_time());
		}
		return compareTime(cost_time1, cost_time2);
	}

	/**
	 * Both strings must contain "小时" and "分". Skipping 2 characters jumps over "小时". For example,
	 * "12小时45分" becomes 765 minutes.
	 */
	private int compareTime(String time1, String time2) {
		// Both strings become whole minutes, and the smaller total sorts first; a missing marker
		// makes substring throw.
		int i = 0;
		int time1_index1 = time1.lastIndexOf("小时");
		int time1_index2 = time1.lastIndexOf("分");
		int time2_index1 = time2.lastIndexOf("小时");
		int time2_index2 = time2.lastIndexOf("分");

		// 第一个值
		double double_time1 = Double.parseDouble(time1.substring(0, time1_index1)) * 60 + Double.parseDouble(time1.substring(time1_index1+2, time1_index2));
		// 第二个值
		double double_time2 = Double.parseDouble(time2.substring(0, time2_index1)) * 60 + Double.parseDouble(time2.substring(time2_index1+2, time2_index2));
		// "0小时5分" is 5 minutes and "1小时0分" is 60, so the first sorts earlier and the result is -1.
		if (double_time1 > double_time2) {
			i = 1;
		} else if (double_time1 < double_time2) {
			i = -1;
		}
		return i;
	}

}
