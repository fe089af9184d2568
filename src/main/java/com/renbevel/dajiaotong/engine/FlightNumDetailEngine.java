/*
 * Wraps several GET endpoints of the flight service. Each method builds a URL with
 * NetUrl.getCommUrl from a fixed endpoint and the caller's query string, fetches it with
 * JsonNet.doGet and returns the response body as a String. Failures end up in the return value,
 * but the sentinel differs by method: makeParams, getPushInfo and getPreFlight give null;
 * addInteset, delInteset, smsShare and smsCancel give "-1"; getInteset gives back its own
 * argument. Only makeParams is an instance method and is reached through getInstance; the rest are
 * static.
 */
package com.renbevel.dajiaotong.engine;

import android.content.Context;

import com.renbevel.dajiaotong.utils.JsonNet;
import com.renbevel.dajiaotong.utils.NetUrl;
import com.renbevel.dajiaotong.utils.Util;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

public class FlightNumDetailEngine {

	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static FlightNumDetailEngine instance = null;

	private FlightNumDetailEngine() {
	}

	/**
	 * 取得单例
	 * 
	 * @return FlightNumDetailEngine
	 * */
	public static FlightNumDetailEngine getInstance() {
		if (instance == null)
			instance = new FlightNumDetailEngine();
		return instance;
	}
	
	/**
	 * 获取航班详情
	 * */
	public String makeParams(Context c ,String data) {
        String temp = null;

        try {
            // Same endpoint as getInteset, but here a failure yields null instead of the input.
            String url = NetUrl.getCommUrl("http://flights.example/dajiaotong/VeryZhun_SearchFlight_V1.asp?", data);
            Util.Debug("[" + url + "]");
            temp = JsonNet.doGet(url);
        } catch (Exception e) {
            e.printStackTrace();
            temp = null;
        }
        return temp;
    }

	/**
	 * 添加特别关注航班
	 * */
	public static String addInteset(String data) {
        // "-1" stays the result only when an exception is thrown; otherwise the body returned by
        // doGet is passed through as it is.
        String temp = "-1";

        try {
            String url = NetUrl.getCommUrl("http://flights.example/dajiaotong/VeryZhun_SendCare_V1.asp?", data);
            Util.Debug("addInteset [" + url + "]");
            temp = JsonNet.doGet(url);
        } catch (Exception e) {
            e.printStackTrace();
            temp = "-1";
        }
        return temp;
    }

	/**
	 * 删除特别关注航班
	 * */
	public static String delInteset(String data) {
        String temp = "-1";
        try {
            String url = NetUrl.getCommUrl("http://flights.example/dajiaotong/VeryZhun_DelFlight_V1.asp?", data);
            temp = JsonNet.doGet(url);
        } catch (Exception e) {
            e.printStackTrace();
            temp = "-1";
        }
        return temp;
    }
	/**
	 * 预定短信分享
	 * */
	public static String smsShare(String data){
		String ret = "-1";
            try{
				// Only ClientProtocolException and IOException are caught here, so other runtime
				// exceptions reach the caller, unlike the methods that catch Exception.
				String url = NetUrl.getCommUrl("http://flights.example/dajiaotong/VeryZhun_Order_V1.asp?", data);
				ret = JsonNet.doGet(url);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				ret = "-1";
			} catch (IOException e) {
				e.printStackTrace();
				ret = "-1";
			} 
			return ret;
	}
	/**
	 * 短信取消订购
	 * */
	public static String smsCancel(String param){
    	String ret = "-1";
        try {
            // Same narrow catch as smsShare, with the message also logged through Util.Debug.
            String url = NetUrl.getCommUrl("http://flights.example/dajiaotong/VeryZhun_DelOrder_V1.asp?", param);
            ret = JsonNet.doGet(url);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            Util.Debug("err: "+e.getMessage());
            ret = "-1";
        } catch (IOException e) {
            e.printStackTrace();
            Util.Debug("io err: "+e.getMessage());
            ret = "-1";
        }
        return ret;
    }
	/**
	 * 获取特别关注航班,失败时返回传入的参数
	 * */
	public static String getInteset(String data) {
        try {
            String url = NetUrl.getCommUrl("http://flights.example/dajiaotong/VeryZhun_SearchFlight_V1.asp?", data);
            // data is replaced only when doGet returns, so a caller that needs to detect failure
            // has to compare the result with its own argument.
            data = JsonNet.doGet(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
	/**
	 * 获取push消息
	 * */
	public static String getPushInfo(String data){
		String temp = null;
        try {
            String url = NetUrl.getCommUrl("http://flights.example/dajiaotong/VeryZhun_NewsRecord_V1.asp?", data);
            // Failures leave temp null, so callers must check for null before parsing, for example
            // with SearchFlightEngine.getXMLPushInfo.
            temp = JsonNet.doGet(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }
	/**
	 * 获得预订航班
	 * */
	public static String getPreFlight(String data){
		String temp = null;
        try {
            String url = NetUrl.getCommUrl("http://flights.example/dajiaotong/VeryZhun_PreFlight_V1.asp?", data);
            temp = JsonNet.doGet(url);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            Util.Debug("err1 "+e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            Util.Debug("err "+e.getMessage());
        }
        return temp;
	}
	
}
