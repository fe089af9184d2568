/*
 * Carries one nation's code, Chinese and English names, initial letter and nationality code as
 * plain string properties on a CtripNotSingletonBean. Each property is read and written through
 * its own getter and setter.
 */
package ctrip.model;

import ctrip.business.bean.CtripNotSingletonBean;

/**
 * 国家/国籍：代码、中英文名、拼音首字母和国籍代码。id是列表中的序号，不是库里的键
 */
public class NationModel extends CtripNotSingletonBean {
	private static final long serialVersionUID = 5896135297214031563L;

	/**
	 * Every field starts as the empty string, so a getter returns "" rather than null until its
	 * setter runs. Setters store whatever they are given, null included, and nothing checks that
	 * the values agree with one another.
	 */
	private String id = "", nationCode = "", nationNameCN = "", nationNameEN = "", firstLetter = "",
			nationality = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNationCode() {
		return nationCode;
	}

	public void setNationCode(String nationCode) {
		this.nationCode = nationCode;
	}

	public String getNationNameCN() {
		return nationNameCN;
	}

	public void setNationNameCN(String nationNameCN) {
		this.nationNameCN = nationNameCN;
	}

	public String getNationNameEN() {
		return nationNameEN;
	}

	public void setNationNameEN(String nationNameEN) {
		this.nationNameEN = nationNameEN;
	}

	public String getFirstLetter() {
		return firstLetter;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}
}
