/*
 * Maps the response root with a required AllFlights child. The public field is also reachable
 * through the getter and setter.
 */
package com.renbevel.dajiaotong.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "root", strict = false)
public class Roots extends Resp {
    @Element(name = "AllFlights")
    public AllFlights allFlights;

	public AllFlights getAllFlights() {
		return allFlights;
	}

	public void setAllFlights(AllFlights allFlights) {
		this.allFlights = allFlights;
	}

}
