/*
 * Pairs the response content with the request kind and extra values copied from the ReqHttp that
 * produced it, so one CallbackHttp can dispatch on getReqType.
 */
package com.renbevel.dajiaotong.net;

import java.util.List;

import com.renbevel.dajiaotong.net.ReqHttp.ReqType;

/**
 * 网络请求的返回：带回请求的类型和附加数据，content 为返回的内容，请求失败时为 null
 */
public class RespHttp {

	private ReqType reqType;
	private String content;

	private int extra;
	private boolean extra1;
	private List<String> extra2;
	private Object obj1;

	public RespHttp(ReqHttp req, String content) {
		// Copied at construction; extra2 and obj1 copy references, so the same list and object the
		// request held are returned.
		this.reqType = req.getReqType();
		this.extra = req.getExtra();
		this.extra1 = req.getExtra1();
		this.extra2 = req.getExtra2();
		this.obj1 = req.getObj1();
		this.content = content;
	}

	public ReqType getReqType() {
		return reqType;
	}

	public String getContent() {
		return content;
	}

	public int getExtra() {
		return extra;
	}

	public boolean getExtra1() {
		return extra1;
	}

	public List<String> getExtra2() {
		return extra2;
	}

	public Object getObj1() {
		return obj1;
	}
}
