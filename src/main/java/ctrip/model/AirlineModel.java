/*
 * Airline code and name, held as strings that start as "". Nothing checks that the code and the
 * name belong together.
 */
package ctrip.model;

import ctrip.business.bean.CtripNotSingletonBean;

/**
 * 航空公司(二字码和名称)。两项都为空的新实例在机票过滤中表示不按航空公司过滤
 */
public class AirlineModel extends CtripNotSingletonBean {
	private static final long serialVersionUID = 2417315509463018843L;

	private String code = "", name = "";

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
