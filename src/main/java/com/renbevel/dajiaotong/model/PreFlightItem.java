/*
 * Maps one flight status element through Simple XML. Every child element is optional, so missing
 * ones stay null, and strict=false skips unknown elements instead of failing.
 */
package com.renbevel.dajiaotong.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class PreFlightItem
{
	@Element(name = "FlightNo", required = false)
	public String FlightNo;
	@Element(name = "Dplan", required = false)
	public String Dplan;
	@Element(name = "Aplan", required = false)
	public String Aplan;
	@Element(name = "Dactual", required = false)
	public String Dactual;
	@Element(name = "Aactual", required = false)
	public String Aactual;
	@Element(name = "FlightStatus", required = false)
	public String FlightStatus;
	@Element(name = "Dexpected", required = false)
	public String Dexpected;
	@Element(name = "Aexpected", required = false)
	public String Aexpected;
	@Element(name = "DepCity", required = false)
	public String DepCity;
	@Element(name = "ArrCity", required = false)
	public String ArrCity;
	
	/**
	 * Prints the actual times as Aactual then Dactual, while the expected and planned pairs print
	 * departure first.
	 */
	@Override
	public String toString() {
		return 
			FlightNo + "/" + DepCity + "/" + ArrCity + "/" + FlightStatus + 
			"[" + Aactual + "/" + Dactual + "]" + 
			"[" + Dexpected + "/" + Aexpected + "]" + 
			"[" + Dplan + "/" + Aplan + "]";
		
	}
	
}
