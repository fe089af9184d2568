/*
 * Maps the response root. PreFlights is optional, so it stays null when absent.
 */
package com.renbevel.dajiaotong.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "root", strict = false)
public class PreFlightRoot extends Resp
{
	
	public PreFlightRoot(){
		
	}
	
	@Element(name = "PreFlights", required = false)
	public PreFlightList PreFlights;
	
}
