/*
 * Pairs a status string with two TransTraffic legs, held in public fields and also exposed through
 * getters and setters. Either leg stays null until it is set.
 */
package com.renbevel.dajiaotong.model;

public class DetailTransModel {
	public String statue;

	public TransTraffic aTraffic;

	public TransTraffic bTraffic;

	public String getStatue() {
		return statue;
	}

	public void setStatue(String statue) {
		this.statue = statue;
	}

	public TransTraffic getaTraffic() {
		return aTraffic;
	}

	public void setaTraffic(TransTraffic aTraffic) {
		this.aTraffic = aTraffic;
	}

	public TransTraffic getbTraffic() {
		return bTraffic;
	}

	public void setbTraffic(TransTraffic bTraffic) {
		this.bTraffic = bTraffic;
	}
}
