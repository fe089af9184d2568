/*
 * A Simple XML response type that holds the Flights element list. Because strict is false, unknown
 * elements are skipped.
 */
package com.renbevel.dajiaotong.model;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Flights extends Resp {

	@ElementList(name = "Flights")
	public List<Flight> flights;
}
