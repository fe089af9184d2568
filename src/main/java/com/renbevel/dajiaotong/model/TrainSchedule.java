package com.renbevel.dajiaotong.model;

import java.io.Serializable;

/**
 * 火车途径站信息
 */
public class TrainSchedule implements Serializable {

	private static final long serialVersionUID = -1906046505407650734L;

	/**
	 * 站名
	 */
	private String byk;

	private String aup;

	private String ark;

	/**
	 * 运行时间
	 */
	private String swb;

	/**
	 * 路程
	 */
	private String kbv;
	
	/**
	 * stationData must not be null. Arrival goes into aup and departure into ark, as in
	 * TrainTicket. TrainNo and TrainRunTimeStr are not carried over.
	 */
	public static TrainSchedule fromTrainStationData(TrainStationData stationData) {
	    TrainSchedule trainSchedule = new TrainSchedule();
	    trainSchedule.byk = stationData.TrainStationName;
	    trainSchedule.aup = stationData.TrainArrTime;
	    trainSchedule.ark = stationData.TrainDepTime;
	    trainSchedule.swb = stationData.TrainRunTime;
	    trainSchedule.kbv = stationData.TrainDistance;
	    
	    return trainSchedule;
	}

	public String getByk() {
		return byk;
	}

	public void setByk(String byk) {
		this.byk = byk;
	}

	public String getAup() {
		return aup;
	}

	public void setAup(String aup) {
		this.aup = aup;
	}

	public String getArk() {
		return ark;
	}

	public void setArk(String ark) {
		this.ark = ark;
	}

	public String getSwb() {
		return swb;
	}

	public void setSwb(String swb) {
		this.swb = swb;
	}

	public String getKbv() {
		return kbv;
	}

	public void setKbv(String kbv) {
		this.kbv = kbv;
	}

}
