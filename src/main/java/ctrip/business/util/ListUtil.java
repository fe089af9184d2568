/*
 * Copies a list of CtripNotSingletonBean items by cloning each element into a new list, and
 * returns an empty list for null input.
 */
package ctrip.business.util;

import ctrip.business.bean.CtripNotSingletonBean;

import java.util.ArrayList;

public class ListUtil {
	public static <T extends CtripNotSingletonBean> ArrayList<T> cloneList(ArrayList<T> sourceList) {
		ArrayList<T> cloneList;
		if(sourceList == null) {
			cloneList = new ArrayList<T>();
		} else {
			cloneList = new ArrayList<T>(sourceList.size());
			for (T bean : sourceList) {
				try {
					// A bean whose clone throws CloneNotSupportedException is skipped, so the copy
					// can be shorter than the source.
					cloneList.add((T) bean.clone());
				} catch (CloneNotSupportedException e) {
					LogUtil.d("Exception", e);
				}
			}
		}
		return cloneList;
	}
}
