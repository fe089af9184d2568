/*
 * One Info record with optional time and msg. toString prints "time/msg", with null for missing
 * parts.
 */
package com.renbevel.dajiaotong.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class PushRecordInfo {
	@Element(name = "time", required = false)
	public String time;

	@Element(name = "msg", required = false)
	public String msg;
	
	@Override
	public String toString() {
		return time + "/" + msg;
		
		
	}
}
