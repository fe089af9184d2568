/*
 * Serializable holder of two public string fields, mdl and mur, which also have accessors. An
 * instance can be sent as a whole through Java serialization.
 */
package com.renbevel.dajiaotong.model;

import java.io.Serializable;

public class ModelDetail implements Serializable {

	private static final long serialVersionUID = 1L;
	public String mdl;
	public String mur;

	public String getMdl() {
		return mdl;
	}

	public void setMdl(String mdl) {
		this.mdl = mdl;
	}

	public String getMur() {
		return mur;
	}

	public void setMur(String mur) {
		this.mur = mur;
	}
}
