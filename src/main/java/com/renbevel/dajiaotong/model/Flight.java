/*
 * Wraps a FlightInfo, stored as a foreign ORMLite field and read from XML, together with an
 * optional Beaty element. It also merges flights into an in-memory list. A flight counts as
 * already present when both flight number and flight date match. A match is replaced in place;
 * otherwise the flight is appended.
 */
package com.renbevel.dajiaotong.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@DatabaseTable(tableName = "table_flight_ex")
@Root(strict = false)
public class Flight implements Serializable{
	
	private static final long serialVersionUID = 1396837097653667411L;
	
	@DatabaseField(generatedId = true)  
	private int id;
	
	@DatabaseField(foreign=true,canBeNull=false)
	@Element(name = "FlightInfo")
	public FlightInfo flightInfo;
	
	@Element(name="Beaty",required=false)
	public Beaty beaty;
	
	/**
	 * @return the flightInfo
	 */
	public FlightInfo getFlightInfo() {
		return flightInfo;
	}
	

	/**
	 * @param flightInfo the flightInfo to set
	 */
	public void setFlightInfo(FlightInfo flightInfo) {
		this.flightInfo = flightInfo;
	}
	/**
	 * @return the beaty
	 */
	public Beaty getBeaty() {
		return beaty;
	}
	

	/**
	 * @param beaty the beaty to set
	 */
	public void setBeaty(Beaty beaty) {
		this.beaty = beaty;
	}


	/**
	 * Applies each new flight in order. For example, with container [CA1/d1] and new flights
	 * [CA1/d1', MU2/d1], the result is [CA1/d1', MU2/d1].
	 */
	public static void updateOrInsertFlihgts(List<Flight> flightNew,List<Flight> flighsContainer){
		for (Flight flight : flightNew) {
			updateOrInsertFlight(flight, flighsContainer);
		}
	}

	
	public static void updateOrInsertFlight(Flight flightItem,List<Flight> flighsContainer){
		if (flighsContainer!=null) {
			int postion = isFlightContained(flightItem.getFlightInfo(),flighsContainer);
			if (postion>=0) {
				flighsContainer.set(postion, flightItem);
			}else if(postion==-1){
				flighsContainer.add(flightItem);
			}
		}
	}
	/**
	 * 判断给定输入的Flight，是否存在于已有的集合中
	 * 如果存在，返回相应的list中，索引  ，不存在就是-1
	 * 如果出错返回-2
	 * @param src
	 * @return 
	 * 
	 */
	public static int isFlightContained(FlightInfo src,List<Flight> flighsContainer){
		if (src==null) {
			return -2;
		}
		if (src.getFlightNum()==null) {
			return -2;
		}
		
		for (int i = 0;i < flighsContainer.size(); i++) {
			FlightInfo info = flighsContainer.get(i).getFlightInfo();
			if(info.getFlightNum().equals(src.getFlightNum())&&info.getFlightDate().equals(src.getFlightDate())){
				return i;
			}
		}
		return -1;
	}


}
