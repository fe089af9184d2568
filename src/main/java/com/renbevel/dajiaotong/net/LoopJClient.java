/*
 * Forwards posts to one static AsyncHttpClient that the whole app shares. It also converts
 * NameValuePair lists into loopj RequestParams for those posts.
 */
package com.renbevel.dajiaotong.net;

import java.util.List;

import org.apache.http.NameValuePair;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 共用一个 AsyncHttpClient 发出异步请求，结果回到发起请求的线程
 */
public class LoopJClient {

	private static AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * 请求与 context 关联，可随 context 取消
	 */
	public static void post(Context context, String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		client.post(context, url, params, responseHandler);
	}

	public static void postRaw(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		// Not tied to a context, so it cannot be cancelled along with one.
		client.post(url, params, responseHandler);
	}

	/**
	 * Pairs are put in list order; a null list throws NullPointerException from the loop.
	 */
	public static RequestParams fromNameValuePair(List<NameValuePair> pairs) {
		RequestParams params = new RequestParams();
		for (NameValuePair pair : pairs) {
			params.put(pair.getName(), pair.getValue());
		}
		return params;
	}
}
