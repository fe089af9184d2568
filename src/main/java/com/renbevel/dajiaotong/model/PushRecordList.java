/*
 * Maps RecordList and collects each inline Info child into infos. Unknown children are skipped.
 */
package com.renbevel.dajiaotong.model;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "RecordList", strict = false)
public class PushRecordList {
	@ElementList(entry = "Info", inline = true)
	public List<PushRecordInfo> infos;
}
