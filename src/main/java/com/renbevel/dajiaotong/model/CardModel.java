/*
 * Immutable Serializable pair of a document-type code and its label, so it can travel in an Intent
 * extra.
 */
package com.renbevel.dajiaotong.model;

import java.io.Serializable;

/**
 * 证件类型：id 是提交给服务器的代码，name 是显示的名称
 */
public class CardModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;

	public CardModel(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
