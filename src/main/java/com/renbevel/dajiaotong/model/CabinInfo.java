/*
 * One cabin offer on a flight: code, name, discount, adult and child prices and a remark as
 * strings, plus clc and a cgq string list. equals and hashCode compare by value over all eight
 * fields and treat two nulls as equal. Instances can therefore serve as set members or map keys as
 * long as they are not changed afterwards.
 */
package com.renbevel.dajiaotong.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CabinInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String ccd; //舱位Code
	public String cnm;//舱位名称
	public String cag;//舱位折扣
	public String cct; //舱位成人价格
	public String cpc; //舱位儿童价格
	public String cnt; //舱位备注
	public String clc;
	/**
	 * Starts as an empty ArrayList; setCgq may replace it with any list, including null.
	 */
	public List<String> cgq = new ArrayList<String>();
	
	/**
	 * 31-based fold in which a null field adds 0. cgq contributes List.hashCode, which depends on
	 * its elements and their order.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((cag == null) ? 0 : cag.hashCode());
		result = prime * result + ((ccd == null) ? 0 : ccd.hashCode());
		result = prime * result + ((cct == null) ? 0 : cct.hashCode());
		result = prime * result + ((cgq == null) ? 0 : cgq.hashCode());
		result = prime * result + ((clc == null) ? 0 : clc.hashCode());
		result = prime * result + ((cnm == null) ? 0 : cnm.hashCode());
		result = prime * result + ((cnt == null) ? 0 : cnt.hashCode());
		result = prime * result + ((cpc == null) ? 0 : cpc.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// An exact class match is required, so a subclass with identical fields is still unequal.
		if (getClass() != obj.getClass())
			return false;
		CabinInfo other = (CabinInfo) obj;
		if (cag == null) {
			if (other.cag != null)
				return false;
		} else if (!cag.equals(other.cag))
			return false;
		if (ccd == null) {
			if (other.ccd != null)
				return false;
		} else if (!ccd.equals(other.ccd))
			return false;
		if (cct == null) {
			if (other.cct != null)
				return false;
		} else if (!cct.equals(other.cct))
			return false;
		// List.equals needs the same elements in the same order, so [A, B] and [B, A] make two
		// cabins unequal.
		if (cgq == null) {
			if (other.cgq != null)
				return false;
		} else if (!cgq.equals(other.cgq))
			return false;
		if (clc == null) {
			if (other.clc != null)
				return false;
		} else if (!clc.equals(other.clc))
			return false;
		if (cnm == null) {
			if (other.cnm != null)
				return false;
		} else if (!cnm.equals(other.cnm))
			return false;
		if (cnt == null) {
			if (other.cnt != null)
				return false;
		} else if (!cnt.equals(other.cnt))
			return false;
		if (cpc == null) {
			if (other.cpc != null)
				return false;
		} else if (!cpc.equals(other.cpc))
			return false;
		return true;
	}

	public String getCcd() {
		return ccd;
	}

	public void setCcd(String ccd) {
		this.ccd = ccd;
	}

	public String getCnm() {
		return cnm;
	}

	public void setCnm(String cnm) {
		this.cnm = cnm;
	}

	public String getCag() {
		return cag;
	}

	public void setCag(String cag) {
		this.cag = cag;
	}

	public String getCct() {
		return cct;
	}

	public void setCct(String cct) {
		this.cct = cct;
	}

	public String getCpc() {
		return cpc;
	}

	public void setCpc(String cpc) {
		this.cpc = cpc;
	}

	public String getCnt() {
		return cnt;
	}

	public void setCnt(String cnt) {
		this.cnt = cnt;
	}

	public String getClc() {
		return clc;
	}

	public void setClc(String clc) {
		this.clc = clc;
	}

	public List<String> getCgq() {
		return cgq;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list alter this object's equality
	 * and hash.
	 */
	public void setCgq(List<String> cgq) {
		this.cgq = cgq;
	}

	
}
