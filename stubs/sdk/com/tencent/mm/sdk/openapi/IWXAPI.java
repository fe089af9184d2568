// Stand-in for the WeChat open SDK's API handle (see WXAPIFactory).
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	boolean registerApp(String appId);

	/** Hands the message to the WeChat app; false when WeChat is not installed. */
	boolean sendReq(SendMessageToWX.Req req);
}
