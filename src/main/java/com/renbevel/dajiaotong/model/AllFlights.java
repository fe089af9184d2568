/*
 * Simple XML mapping of the flight lists. strict=false lets unknown elements be skipped, and a
 * missing list leaves its field null.
 */
package com.renbevel.dajiaotong.model;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 航班动态应答中的 AllFlights 节点：Flights 下是所查的航班，AddFlights 下是追加的航班，
 * 每个 Flight 节点含 FlightInfo。两个列表都可缺省。
 */
@Root(strict = false)
public class AllFlights {

	@ElementList(name = "Flights", entry = "Flight", required = false)
	public List<Flight> flights;

	@ElementList(name = "AddFlights", entry = "Flight", required = false)
	public List<Flight> addFlights;
}
