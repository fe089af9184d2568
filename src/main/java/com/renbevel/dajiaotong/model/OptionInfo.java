/*
 * Immutable list-item value built in one constructor call. extra1 and extra2 are general slots
 * whose meaning is set by the code that builds the list, and getLogoUrl returns the image address
 * exactly as given.
 */
package com.renbevel.dajiaotong.model;

/**
 * 选项列表的一项：标题、图标地址和两个附加值(航空公司代码、是否需要验证码)
 */
public class OptionInfo {

	private String title;
	private String logoUrl;
	private String extra1;
	private boolean extra2;

	public OptionInfo(String title, String logoUrl, String extra1, boolean extra2) {
		this.title = title;
		this.logoUrl = logoUrl;
		this.extra1 = extra1;
		this.extra2 = extra2;
	}

	public String getTitle() {
		return title;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public String getExtra1() {
		return extra1;
	}

	public boolean isExtra2() {
		return extra2;
	}
}
