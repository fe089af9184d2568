/*
 * Gathers the PreFlight children directly inside its element, with no wrapper, in document order.
 */
package com.renbevel.dajiaotong.model;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class PreFlightList {
	@ElementList(entry = "PreFlight", inline = true)
	public List<PreFlightItem> preFlightArray;
}
