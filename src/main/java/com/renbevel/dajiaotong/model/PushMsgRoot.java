/*
 * Maps the response root. RecordList is required, so parsing fails without it.
 */
package com.renbevel.dajiaotong.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "root", strict = false)
public class PushMsgRoot extends Resp{
    @Element(name = "RecordList")
    public PushRecordList recordList;
}
