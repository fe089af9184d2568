/*
 * ORMLite entity for cached line-search responses. The request URL is the primary key, so each URL
 * has at most one row. timeOut has no @DatabaseField, so it is never stored in the table and must
 * be set by the code that reads the row.
 */
package com.renbevel.dajiaotong.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 线路查询结果的本地缓存，url(含参数)是主键，data 是服务器返回的原文，time 是写入时间
 * (DateUtil.sdf_yyyy_MM_dd_HH_mm)。timeOut 不入库，由 SearchLineBufferDao 读取时判断。
 */
@DatabaseTable(tableName = "search_line_buffer")
public class SearchLineBufferModel extends BaseModel {

	/**
	 * nothing: 没有缓存; notOut: 缓存未超时; timOut: 缓存已超时
	 */
	public enum TimeOut {
		nothing, notOut, timOut
	}

	@DatabaseField(id = true)
	private String url;
	@DatabaseField
	private String data;
	@DatabaseField
	private String time;

	/**
	 * Not stored: every row loaded from the table starts with timeOut null until someone sets it.
	 */
	private TimeOut timeOut;

	/**
	 * ORMLite needs this no-argument constructor when it loads rows.
	 */
	public SearchLineBufferModel() {
	}

	public SearchLineBufferModel(String url, String data, String time) {
		this.url = url;
		this.data = data;
		this.time = time;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public TimeOut getTimeOut() {
		return timeOut;
	}

	public void setTimeOut(TimeOut timeOut) {
		this.timeOut = timeOut;
	}
}
