/*
 * Orders nations by the first letter of the pinyin reading of the first character of their Chinese
 * name, using pinyin4j.
 */
package com.renbevel.dajiaotong.model;

import java.util.Comparator;

import net.sourceforge.pinyin4j.PinyinHelper;

public class NationComparator implements Comparator<Nation> {

	@Override
	public int compare(Nation first, Nation secend) {
		int flag = 0;
		char firstChar = first.getNationNameCN().charAt(0);
		char secendChar = secend.getNationNameCN().charAt(0);
		String[] first_array= PinyinHelper.toHanyuPinyinStringArray(firstChar);
		String[] secend_array= PinyinHelper.toHanyuPinyinStringArray(secendChar);
		// Only the first pinyin letter is compared, so two names whose readings start with the
		// same letter compare equal. An empty Chinese name throws StringIndexOutOfBoundsException
		// at charAt(0).
		int compareTo = first_array[0].charAt(0) - secend_array[0].charAt(0);
		if (compareTo > 0) {	
			flag = 1;
		} else if(compareTo < 0){
			flag = -1;
		}
		return flag;
	}

}
