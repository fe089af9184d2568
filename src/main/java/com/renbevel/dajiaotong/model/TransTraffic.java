/*
 * Holds one traffic result carrying a plane ticket, a train ticket with its stop list, or bus
 * entries, plus shared Data and bus return ticket text. getType derives the kind purely from which
 * ticket field is non-null.
 */
package com.renbevel.dajiaotong.model;

import java.util.ArrayList;
import java.util.List;

/*
 * 交通信息
 */
public class TransTraffic {

	private DetailTransModel_Data Data;
	/**
	 * 机票
	 */
	private PlaneTicket PlaneTicket;
	/**
	 * 火车票
	 */
	private TrainTicket TrainTicket;
	/**
	 * 途中经过火车站信息
	 */
	private List<TrainSchedule> TrainSchedule = new ArrayList<TrainSchedule>();
	/**
	 * 汽车信息
	 */
	private List<BusTell> BusTell = new ArrayList<BusTell>();

	/**
	 * Stored as given; getType looks at neither this field nor BusTell.
	 */
	private String BusReturnTicket;

	public String getBusReturnTicket() {
		return BusReturnTicket;
	}

	public void setBusReturnTicket(String busReturnTicket) {
		this.BusReturnTicket = busReturnTicket;
	}

	public List<BusTell> getBusTell() {
		return BusTell;
	}

	public void setBusTell(List<BusTell> busTell) {
		BusTell = busTell;
	}

	public PlaneTicket getPlaneTicket() {
		return PlaneTicket;
	}

	public void setPlaneTicket(PlaneTicket planeTicket) {
		this.PlaneTicket = planeTicket;
	}

	public DetailTransModel_Data getData() {
		return Data;
	}

	public void setData(DetailTransModel_Data data) {
		this.Data = data;
	}

	public TrainTicket getTrainTicket() {
		return TrainTicket;
	}

	public void setTrainTicket(TrainTicket trainTicket) {
		this.TrainTicket = trainTicket;
	}

	public List<TrainSchedule> getTrainSchedule() {
		return TrainSchedule;
	}

	public void setTrainSchedule(List<TrainSchedule> trainSchedule) {
		this.TrainSchedule = trainSchedule;
	}

	/**
	 * 飞机1， 火车2，汽车3
	 */
	public int getType() {
		// Checks PlaneTicket first, so a result holding both tickets reports 1. With neither
		// ticket it reports 3, even when BusTell is empty.
		if (this.PlaneTicket != null) {
			return 1;
		}
		if (this.TrainTicket != null) {
			return 2;
		}
		return 3;
	}
}
