/*
 * Receives the finished RespHttp; a null content there means the request failed.
 */
package com.renbevel.dajiaotong.net;

/**
 * AsyncHttp 的回调，在 UI 线程中调用
 */
public interface CallbackHttp {

	void onDataRecv(RespHttp response);
}
