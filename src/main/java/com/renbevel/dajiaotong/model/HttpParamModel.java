/*
 * Immutable name and value pair; nothing in this class encodes the value for use in a URL.
 */
package com.renbevel.dajiaotong.model;

/**
 * 拼在 GET 地址后的一个参数 name=value
 */
public class HttpParamModel {

	private String name;
	private String value;

	public HttpParamModel(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
