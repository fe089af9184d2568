/*
 * Plain holder for a list of push records, with no XML mapping.
 */
package com.renbevel.dajiaotong.model;

import java.util.List;

public class RecordList {
    public List<PushRecordInfo> pushNews;
}
