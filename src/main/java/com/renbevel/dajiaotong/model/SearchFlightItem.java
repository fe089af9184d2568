/*
 * Maps one FlightInfo element from a flight search response through Simple XML. Every listed child
 * is required, so a FlightInfo missing any of them fails to parse, while strict=false skips extra
 * elements. All values stay raw strings except IsArrive. The class is Serializable, so parsed
 * items can be passed on as whole objects.
 */
package com.renbevel.dajiaotong.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class SearchFlightItem implements Serializable {
	/**
	 * A fixed id keeps already-serialized items readable after compatible edits to the fields.
	 */
	private static final long serialVersionUID = 2105454844323880512L;
	@Element(name = "Airline")
	public String Airline;
	@Element(name = "AirlineCode")
	public String AirlineCode;
	@Element(name = "DepTemperature")
	public String DepTemperature;
	@Element(name = "DepWeatherImg")
	public String DepWeatherImg;
	@Element(name = "ArrTemperature")
	public String ArrTemperature;
	@Element(name = "ArrWeatherImg")
	public String ArrWeatherImg;
	@Element(name = "Dactual")
	public String Dactual;
	@Element(name = "FlightNum")
	public String FlightNum;
	@Element(name = "Flightstatus")
	public String Flightstatus;
	/**
	 * Read as an int, so non-numeric or empty IsArrive text makes parsing fail rather than
	 * yielding a string.
	 */
	@Element(name = "IsArrive")
	public int isArrive;
	@Element(name = "Aactual")
	public String Aactual;
	@Element(name = "Dexpected")
	public String Dexpected;
	@Element(name = "Aexpected")
	public String Aexpected;
	@Element(name = "DepTime")
	public String DepTime;
	@Element(name = "DepCity")
	public String DepCity;
	@Element(name = "DepCode")
	public String DepCode;
	@Element(name = "DepTerminal")
	public String DepTerminal;
	@Element(name = "ArrTime")
	public String ArrTime;
	@Element(name = "ArrCity")
	public String ArrCity;
	@Element(name = "ArrCode")
	public String ArrCode;
	@Element(name = "ArrTerminal")
	public String ArrTerminal;
	@Element(name = "BoardingGate")
	public String BoardingGate;
	@Element(name = "FlightDate")
	public String FlightDate;

	/**
	 * Shows planned, expected and actual time pairs in that order, then IsArrive with no
	 * separator.
	 */
	@Override
	public String toString() {
		return 
			FlightNum + "/" + DepCity + "-" + ArrCity + "[" + DepTime + "," + ArrTime + "]" + "["
				+ Dexpected + "," + Aexpected + "]" + "[" + Dactual + "," + Aactual + "]"
				+ isArrive;
		
	}
}
