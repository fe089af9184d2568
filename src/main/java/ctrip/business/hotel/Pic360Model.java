/*
 * Holds one 360-degree panorama image string and the caption text shown above it, both defaulting
 * to "". clone() returns the copy from super.clone(). If any exception is thrown, it logs the
 * exception and returns null instead.
 */
package ctrip.business.hotel;

import ctrip.business.bean.CtripNotSingletonBean;
import ctrip.business.util.LogUtil;

/**
 * 360图片
 */
public class Pic360Model extends CtripNotSingletonBean {
	private static final long serialVersionUID = -5453034164485683280L;

	/* 	360度全景图	*/
	private String pic360 = "";

	/* 	360度全景图片上方的文字	*/
	private String pic360Name = "";

	public String getPic360() {
		return pic360;
	}

	public void setPic360(String pic360) {
		this.pic360 = pic360;
	}

	public String getPic360Name() {
		return pic360Name;
	}

	public void setPic360Name(String pic360Name) {
		this.pic360Name = pic360Name;
	}

	@Override
	public Pic360Model clone() {
		Pic360Model cloneObject = null;
		try {
			cloneObject = (Pic360Model) super.clone();
		} catch (Exception e) {
			LogUtil.d("Exception", e);
		}
		return cloneObject;
	}
}
