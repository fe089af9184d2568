/*
 * Sends plain GET requests with a fresh client each time and builds the query strings and
 * MD5-based check values the data interfaces expect. The map overload of doGet builds a query with
 * getParam and calls the single-URL doGet. getKeyCode and getKey_Train hash today's date with a
 * salt, and getSignatureParam hashes the parameters in the order given.
 */
package com.renbevel.dajiaotong.utils;

import android.content.Context;

import com.renbevel.dajiaotong.utiltools.DeviceUtil;
import com.renbevel.dajiaotong.utiltools.MD5;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * 数据接口的GET请求和接口用到的校验参数
 */
public class JsonNet {

	// 接口校验用的密钥
	static final String KEY_CODE_SALT = "YOUR_KEYCODE_SALT";
	static final String TRAIN_KEY_SALT = "YOUR_TRAIN_KEY_SALT";
	static final String SIGN_KEY = "YOUR_FFP_SIGN_KEY";

	/**
	 * GET请求，返回UTF-8的响应内容；HTTP状态不是200时返回null
	 */
	public static String doGet(String url) throws ClientProtocolException,
			IOException {
		// A new client per call, shut down in finally, so no connection or cookie is kept between
		// calls.
		DefaultHttpClient client = new DefaultHttpClient();
		HttpParams params = client.getParams();
		HttpConnectionParams.setConnectionTimeout(params, 15000);
		HttpConnectionParams.setSoTimeout(params, 30000);
		try {
			HttpResponse response = client.execute(new HttpGet(url));
			// The body is read before the status check. A non-200 status returns null, while
			// network errors still throw.
			String content = EntityUtils.toString(response.getEntity(), "UTF-8");
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				Util.Debug("doGet " + response.getStatusLine() + " " + url);
				return null;
			}
			return content;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * 带参数的GET请求，参数为null时只请求url
	 */
	public static String doGet(String url, Map<String, String> params)
			throws ClientProtocolException, IOException {
		// getParam always opens with ?, so url is expected without a query of its own.
		return doGet(url + getParam(params));
	}

	/**
	 * 参数拼成查询串 ?k=v&k=v，值按UTF-8编码；没有参数时为空串
	 */
	public static String getParam(Map<String, String> params) {
		if (params == null || params.isEmpty()) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// Only values are encoded, not keys, and order follows the map's iteration. For
			// example, {a="x y"} gives ?a=x+y.
			sb.append(sb.length() == 0 ? "?" : "&");
			sb.append(entry.getKey()).append("=").append(encode(entry.getValue()));
		}
		return sb.toString();
	}

	static String encode(String value) {
		if (value == null) {
			// A null value becomes empty, giving k=.
			return "";
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 数据接口的KeyCode：MD5(本机MAC + 当天日期yyyyMMdd + 密钥)，
	 * 与请求里的mac参数一起由服务器校验
	 */
	public static String getKeyCode(Context context) {
		// Uses the device's local date, so the value changes at local midnight.
		return MD5.encode(DeviceUtil.getMacAddress(context) + today()
				+ KEY_CODE_SALT);
	}

	/**
	 * 火车票预订页的Code：MD5(当天日期yyyyMMdd + 密钥)
	 */
	public static String getKey_Train(Context context) {
		// context is not used; only the date and the salt go into the hash.
		return MD5.encode(today() + TRAIN_KEY_SALT);
	}

	static String today() {
		// Creates a new formatter on each call, since SimpleDateFormat is not thread-safe.
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	/**
	 * 常旅客接口的签名参数sign：MD5(按顺序拼成的 k=v&k=v + 密钥)，加在其它参数之后
	 */
	public static NameValuePair getSignatureParam(List<NameValuePair> params) {
		StringBuilder sb = new StringBuilder();
		// Pairs are joined in list order without encoding, and null values become empty. For
		// example, [a=1, b=null] gives a=1&b= before the key is appended.
		for (NameValuePair pair : params) {
			if (sb.length() > 0) {
				sb.append("&");
			}
			sb.append(pair.getName()).append("=")
					.append(pair.getValue() == null ? "" : pair.getValue());
		}
		// The same pairs must be sent in the same order, since any reordering changes the hash.
		return new BasicNameValuePair("sign", MD5.encode(sb.toString() + SIGN_KEY));
	}
}
