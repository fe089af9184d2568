/*
 * Holds the filter state for a route search: a departure name, an arrival name, a status string,
 * four time bounds kept as strings, and one result container for each of plane, train, bus and
 * transit. The four containers are created along with the object, so a caller can read and fill
 * them at once. A setter replaces the whole container, and passing null makes the matching getter
 * return null.
 */
package com.renbevel.dajiaotong.model;

public class FlightStatueFliter{
    	private String departName;
    	private String arriveName;
    	public String Statue;
    	/**
    	 * The four time bounds are raw strings. Nothing here checks their format, or that an
    	 * earliest value comes before its latest one.
    	 */
    	private String dep_earliest_time;
    	private String dep_latest_time;
    	private String arr_earliest_time;
    	private String arr_latest_time;
    	/**
    	 * The list fields are public and also have accessors. The field and its getter and setter
    	 * share one instance, so a change made through either path is seen by both.
    	 */
    	public PlaneListStatus PlaneList = new PlaneListStatus();
    	/**
    	 * The field and its type have the same name. Java tells them apart by context: the first
    	 * TrainList on this line is the type, and later uses such as getTrainList's return are the
    	 * field.
    	 */
    	public TrainList TrainList = new TrainList();
    	public BusList BusList = new BusList();
    	public TransitList TransitList = new TransitList();
	public String getDepartName() {
		return departName;
	}
	public void setDepartName(String departName) {
		this.departName = departName;
	}
	public String getArriveName() {
		return arriveName;
	}
	public void setArriveName(String arriveName) {
		this.arriveName = arriveName;
	}
	public String getStatue() {
		return Statue;
	}
	public void setStatue(String statue) {
		Statue = statue;
	}
	public String getDep_earliest_time() {
		return dep_earliest_time;
	}
	public void setDep_earliest_time(String dep_earliest_time) {
		this.dep_earliest_time = dep_earliest_time;
	}
	public String getDep_latest_time() {
		return dep_latest_time;
	}
	public void setDep_latest_time(String dep_latest_time) {
		this.dep_latest_time = dep_latest_time;
	}
	public String getArr_earliest_time() {
		return arr_earliest_time;
	}
	public void setArr_earliest_time(String arr_earliest_time) {
		this.arr_earliest_time = arr_earliest_time;
	}
	public String getArr_latest_time() {
		return arr_latest_time;
	}
	public void setArr_latest_time(String arr_latest_time) {
		this.arr_latest_time = arr_latest_time;
	}
	public PlaneListStatus getPlaneList() {
		return PlaneList;
	}
	public void setPlaneList(PlaneListStatus planeList) {
		PlaneList = planeList;
	}
	public TrainList getTrainList() {
		return TrainList;
	}
	public void setTrainList(TrainList trainList) {
		TrainList = trainList;
	}
	public BusList getBusList() {
		return BusList;
	}
	public void setBusList(BusList busList) {
		BusList = busList;
	}
	public TransitList getTransitList() {
		return TransitList;
	}
	public void setTransitList(TransitList transitList) {
		TransitList = transitList;
	}
    	
}
