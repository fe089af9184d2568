/*
 * Sorts details by the number parsed from getMur, largest first.
 */
package com.renbevel.dajiaotong.model;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Comparator;

public class ComparatorCabinType implements Comparator<ModelDetail> {

	/**
	 * Parses with the default locale, so a grouped value like "1,200" reads as 1200, and intValue
	 * drops any fraction. NumberFormat is not thread-safe, so one comparator must not sort on two
	 * threads at once.
	 */
	private NumberFormat numFormat = NumberFormat.getInstance();

	@Override
	public int compare(ModelDetail lhs, ModelDetail rhs) {
		try {
			int type_lhs = numFormat.parse(lhs.getMur()).intValue();
			int type_rhs = numFormat.parse(rhs.getMur()).intValue();
			if (type_lhs < type_rhs) {
				return 1;
			} else if (type_lhs > type_rhs) {
				return -1;
			}
		} catch (ParseException e) {
			// A value that fails to parse only logs a stack trace, and the pair then compares as
			// equal.
			e.printStackTrace();
		}
		return 0;

	}
}
