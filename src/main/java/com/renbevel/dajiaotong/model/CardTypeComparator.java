/*
 * Orders CardModel entries by the first letter of the pinyin of each name's first character, so
 * names sharing that letter compare as equal.
 */
package com.renbevel.dajiaotong.model;

import java.util.Comparator;

import net.sourceforge.pinyin4j.PinyinHelper;

public class CardTypeComparator implements Comparator<CardModel> {

	@Override
	public int compare(CardModel lhs, CardModel rhs) {
		int i=0;
		// When a character has several readings, only the first returned reading is used.
		String[] first_array = PinyinHelper.toHanyuPinyinStringArray(lhs.getName().charAt(0));
		String[] secend_array = PinyinHelper.toHanyuPinyinStringArray(rhs.getName().charAt(0));
		// E.g. 护照 (hu) against 身份证 (shen) gives 'h' - 's' < 0, so the result is -1.
		int compareTo = first_array[0].charAt(0)-secend_array[0].charAt(0);
		if (compareTo > 0) {
			i=1;
		}else if (compareTo < 0) {
			i=-1;
		}
		return i;
	}

}
