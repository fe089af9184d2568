/*
 * Response root whose required AllFlights child is read as a SearchFlightList.
 */
package com.renbevel.dajiaotong.model;

import org.simpleframework.xml.Element;

public class SearchFlightRoot extends Resp {
    @Element(name = "AllFlights")
    public SearchFlightList allFlights;
}
