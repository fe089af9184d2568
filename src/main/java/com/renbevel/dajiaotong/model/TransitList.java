/*
 * Wraps the list of Transit routes so a parsed response can be passed around and serialized as one
 * object.
 */
package com.renbevel.dajiaotong.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 中转线路列表，对应返回 JSON 中 TransitList 的 Transit 数组
 */
public class TransitList implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts as an empty list, so getTransit returns null only after setTransit(null).
	 */
	private List<Transit> Transit = new ArrayList<Transit>();

	public List<Transit> getTransit() {
		return Transit;
	}

	public void setTransit(List<Transit> transit) {
		Transit = transit;
	}
}
