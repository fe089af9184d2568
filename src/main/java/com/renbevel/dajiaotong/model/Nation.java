/*
 * Serializable value holding one country's identifiers and names. All fields are set once through
 * the constructor, the Chinese name is read back through getNationNameCN, and the whole object
 * travels when it is serialized into an Intent.
 */
package com.renbevel.dajiaotong.model;

import java.io.Serializable;

/**
 * 国籍，由 SelectItemAct 从携程的国家表转换而来，随 Intent 传回 AddPassengerAct
 */
public class Nation implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String firstLetter;
	private String nationality;
	private String nationCode;
	private String nationNameCN;
	private String nationNameEN;

	public Nation(String id, String firstLetter, String nationality,
			String nationCode, String nationNameCN, String nationNameEN) {
		this.id = id;
		this.firstLetter = firstLetter;
		this.nationality = nationality;
		this.nationCode = nationCode;
		this.nationNameCN = nationNameCN;
		this.nationNameEN = nationNameEN;
	}

	public String getNationNameCN() {
		return nationNameCN;
	}
}
