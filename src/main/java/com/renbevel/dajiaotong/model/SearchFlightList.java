/*
 * Holds the FlightInfo children that sit inline inside the AllFlights element.
 */
package com.renbevel.dajiaotong.model;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class SearchFlightList {
    @ElementList(entry = "FlightInfo", inline = true)
    public List<SearchFlightItem> flights;
}
