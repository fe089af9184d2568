/*
 * Flattens a plane, train or bus result into one display row, with the kind chosen by the int type
 * (1, 2 or 3). Values arrive either through the sixteen-argument constructor or through setters,
 * and toString dumps them joined by "-". All price, count and time values stay as strings; nothing
 * here parses or derives them.
 */
package com.renbevel.dajiaotong.model;

public class TransModelView {

	/**
	 * 飞机1， 火车2，汽车3
	 */
	private int type;
	
	private String price;
	
	private String seat;
	
	private String count;
	
	private String vehicleNo;
	
	private String num2;
	
	private String depName;
	
	/**
	 * depT and arrT are stored separately from depTime and arrTime and are left out of toString.
	 */
	private String depT;
	
	private String arrName;
	
	private String arrT;
	
	private String costTime;
	
	private String depTime;
	
	private String arrTime;
	
	private String preFlight;
	
	private String flight;
	
	private boolean isNextDay;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSeat() {
		return seat;
	}

	public void setSeat(String seat) {
		this.seat = seat;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getVehicleNo() {
		return vehicleNo;
	}

	public void setVehicleNo(String vehicleNo) {
		this.vehicleNo = vehicleNo;
	}

	public String getNum2() {
		return num2;
	}

	public void setNum2(String num2) {
		this.num2 = num2;
	}

	public String getDepName() {
		return depName;
	}

	public void setDepName(String depName) {
		this.depName = depName;
	}
	
	public String getArrName() {
		return arrName;
	}

	public void setArrName(String arrName) {
		this.arrName = arrName;
	}
	
	public String getCostTime() {
		return costTime;
	}

	public void setCostTime(String costTime) {
		this.costTime = costTime;
	}
	
	public String getDepTime() {
		return depTime;
	}

	public void setDepTime(String depTime) {
		this.depTime = depTime;
	}

	public String getArrTime() {
	    
		return arrTime;
	}

	public void setArrTime(String arrTime) {
		this.arrTime = arrTime;
	}
	
	@Override
	public String toString() {
		
		// Order is type, price, seat, count, vehicleNo, preFlight, flight, num2, depName, arrName,
		// costTime, depTime, arrTime, isNextDay. A default-built instance gives
		// "0-null-null-…-false".
		return new StringBuilder(String.valueOf(type))
			.append("-").append(price)
			.append("-").append(seat)
			.append("-").append(count)
			.append("-").append(vehicleNo)
			.append("-").append(getPreFlight())
			.append("-").append(getFlight())
			.append("-").append(num2)
			.append("-").append(depName)
			.append("-").append(arrName)
			.append("-").append(costTime)
			.append("-").append(depTime)
			.append("-").append(arrTime)
			.append("-").append(isNextDay()).toString();
	}
	
	/**
	 * Leaves type at 0, every string null and isNextDay false until setters run.
	 */
	public TransModelView() {
	}
	
	/**
	 * Arguments are positional and mostly String, so order matters: preFlight and flight follow
	 * count, vehicleNo and num2 come next, and depT and arrT sit right after depName and arrName.
	 * Swapping two strings compiles without complaint.
	 */
	public TransModelView(int type, String price, String seat, String count, 
			String preFlight, String flight,
			String vehicleNo, String num2,
			String depName, String depT, 
			String arrName, String arrT, 
			String costTime, String depTime, String arrTime, boolean isNextDay) {
		this.type = type;
		this.price = price;
		this.seat = seat;
		this.count = count;
		// The setters used here only assign, so they have the same effect as the direct field
		// writes around them.
		setPreFlight(preFlight);
		setFlight(flight);
		this.vehicleNo = vehicleNo;
		this.num2 = num2;
		this.depName = depName;
		this.depT = depT;
		this.arrName = arrName;
		this.arrT = arrT;
		this.costTime = costTime;
		this.depTime = depTime;
		this.arrTime = arrTime;
		setNextDay(isNextDay);
	}

	public void setDepT(String depT) {
		this.depT = depT;
	}

	public String getDepT() {
		return depT;
	}

	public void setArrT(String arrT) {
		this.arrT = arrT;
	}

	public String getArrT() {
		return arrT;
	}

	public void setPreFlight(String preFlight) {
		this.preFlight = preFlight;
	}

	public String getPreFlight() {
		return preFlight;
	}

	public void setFlight(String flight) {
		this.flight = flight;
	}

	public String getFlight() {
		return flight;
	}

	public void setNextDay(boolean isNextDay) {
		this.isNextDay = isNextDay;
	}

	public boolean isNextDay() {
		return isNextDay;
	}
}
