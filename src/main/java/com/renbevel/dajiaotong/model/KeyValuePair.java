/*
 * Immutable Serializable pair of strings with getters only; the fixed serialVersionUID of 1 keeps
 * serialized copies readable as long as the fields stay the same.
 */
package com.renbevel.dajiaotong.model;

import java.io.Serializable;

/**
 * 一对标题和值，里程兑换表的一行
 */
public class KeyValuePair implements Serializable {

	private static final long serialVersionUID = 1L;

	private String key;
	private String value;

	public KeyValuePair(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
