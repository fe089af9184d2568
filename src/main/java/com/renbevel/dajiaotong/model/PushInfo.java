/*
 * Holder with setters only: time and msg are stored exactly as the strings given, without parsing.
 */
package com.renbevel.dajiaotong.model;

/**
 * 一条推送消息，由 SearchFlightEngine 从 Info 节点的 time、msg 填入
 */
public class PushInfo {

	private String time;
	private String msg;

	public void setTime(String time) {
		this.time = time;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
