/*
 * Wrapper holding a single DelayAndCabinDetail in rts, with no logic of its own.
 */
package com.renbevel.dajiaotong.model;

public class DetailTransModel_Data{
	
	//航班详情和仓位价格信息
	private DelayAndCabinDetail rts;

	public DelayAndCabinDetail getRts() {
		return rts;
	}

	public void setRts(DelayAndCabinDetail rts) {
		this.rts = rts;
	}
	
}
