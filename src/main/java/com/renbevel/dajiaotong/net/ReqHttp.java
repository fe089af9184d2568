/*
 * Describes one request for AsyncHttp: URL, optional Referer, an http type that selects GET or
 * POST, and two parameter lists. It also carries a request kind and extra values, which RespHttp
 * copies back unchanged so the callback can tell requests apart and recover their context.
 */
package com.renbevel.dajiaotong.net;

import java.util.List;

import org.apache.http.NameValuePair;

import com.renbevel.dajiaotong.model.HttpParamModel;

/**
 * 一次网络请求：地址、来源页、请求类型和随请求带回的附加数据
 */
public class ReqHttp {

	/** 请求类型，原样带回到 RespHttp，用来区分是哪个请求的返回 */
	public enum ReqType {
		/**
		 * Only labels the request; AsyncHttp never branches on it.
		 */
		ReqUpdateVer,
		TrainPasswdToken,
		TrainFindPasswd,
		TrainRegToken,
		TrainRegCheck,
		TrainRegRegist,
		TrainP1Token,
		TrainP2Load,
		TrainP3Modify,
		TrainP4Delete,
		TrainP5Add,
		TrainN2,
		TrainN3,
		TrainN5,
		TrainN6,
		TrainN10,
		TrainN11,
		TrainN13,
		TrainN20,
		TrainN21,
	}

	/** GET 请求，参数拼在地址后 */
	public static final int TypeGet = 1;
	/** POST 表单请求 */
	public static final int TypePost = 4;

	private String url;
	private String referer;
	private ReqType reqType;
	/**
	 * AsyncHttp acts only on TypeGet and TypePost; any other value sends nothing and returns null
	 * content.
	 */
	private int httpType;

	/**
	 * For GET, both lists are merged into the query with the model list first; POST sends only
	 * paramNamePair as a form, and either list may be null.
	 */
	private List<HttpParamModel> paramModelList;
	private List<NameValuePair> paramNamePair;

	/**
	 * extra, extra1, extra2 and obj1 are never sent; they are carried to RespHttp and stay 0,
	 * false and null when unset.
	 */
	private int extra;
	private boolean extra1;
	private List<String> extra2;
	private Object obj1;

	public ReqHttp(String url, String referer, ReqType reqType, int httpType) {
		this.url = url;
		this.referer = referer;
		this.reqType = reqType;
		this.httpType = httpType;
	}

	public String getUrl() {
		return url;
	}

	public String getReferer() {
		return referer;
	}

	public ReqType getReqType() {
		return reqType;
	}

	public int getHttpType() {
		return httpType;
	}

	public List<HttpParamModel> getParamModelList() {
		return paramModelList;
	}

	public void setParamModelList(List<HttpParamModel> paramModelList) {
		this.paramModelList = paramModelList;
	}

	public List<NameValuePair> getParamNamePair() {
		return paramNamePair;
	}

	public void setParamNamePair(List<NameValuePair> paramNamePair) {
		this.paramNamePair = paramNamePair;
	}

	public int getExtra() {
		return extra;
	}

	public void setExtra(int extra) {
		this.extra = extra;
	}

	public boolean getExtra1() {
		return extra1;
	}

	public void setExtra1(boolean extra1) {
		this.extra1 = extra1;
	}

	public List<String> getExtra2() {
		return extra2;
	}

	public void setExtra2(List<String> extra2) {
		this.extra2 = extra2;
	}

	public Object getObj1() {
		return obj1;
	}

	public void setObj1(Object obj1) {
		this.obj1 = obj1;
	}
}
