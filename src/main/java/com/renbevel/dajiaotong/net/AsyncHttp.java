/*
 * Runs one ReqHttp on a background thread through the shared MyCookieHttpClient and hands a
 * RespHttp to the CallbackHttp on the UI thread. doInBackground chooses GET or POST by the
 * request's http type and turns the body into a string. It catches every exception, which leaves
 * content null. onPostExecute then always calls the callback, so receivers must treat a null
 * content as a failed request.
 */
package com.renbevel.dajiaotong.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

import android.content.Context;
import android.os.AsyncTask;

import com.renbevel.dajiaotong.model.HttpParamModel;

/**
 * 在后台线程中用共享 cookie 的 MyCookieHttpClient 发出请求，结果在 UI 线程中交给 CallbackHttp
 */
public class AsyncHttp extends AsyncTask<Void, Void, RespHttp> {

	private Context mContext;
	private ReqHttp mReq;
	private CallbackHttp mCallback;

	public AsyncHttp(Context context, ReqHttp req, CallbackHttp callback) {
		mContext = context;
		mReq = req;
		mCallback = callback;
	}

	@Override
	protected RespHttp doInBackground(Void... params) {
		String content = null;
		try {
			// Asks for the client that trusts the srca.cer asset; its cookie store is shared by
			// every request.
			MyCookieHttpClient client = MyCookieHttpClient.getInstance(mContext, "srca.cer");
			switch (mReq.getHttpType()) {
			case ReqHttp.TypeGet: {
				// 请求参数都拼在地址后
				List<HttpParamModel> query = new ArrayList<HttpParamModel>();
				if (mReq.getParamModelList() != null) {
					query.addAll(mReq.getParamModelList());
				}
				if (mReq.getParamNamePair() != null) {
					for (NameValuePair pair : mReq.getParamNamePair()) {
						query.add(new HttpParamModel(pair.getName(), pair.getValue()));
					}
				}
				InputStream in = client.httpGet(mReq.getUrl(), query, mReq.getReferer());
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				int len;
				// Copies the whole in-memory body in 4 KB reads, then decodes it as UTF-8.
				while ((len = in.read(buf)) != -1) {
					out.write(buf, 0, len);
				}
				content = out.toString("UTF-8");
				break;
			}
			case ReqHttp.TypePost:
				content = client.httpsPost(mReq.getUrl(), mReq.getParamNamePair(), mReq.getReferer());
				break;
			// Any other http type sends nothing and yields null content.
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new RespHttp(mReq, content);
	}

	@Override
	protected void onPostExecute(RespHttp result) {
		mCallback.onDataRecv(result);
	}
}
