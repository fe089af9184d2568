// Stand-in for the Weibo SDK entry point: keeps the app key, redirect URL and scope the app
// registers with. Sign-in itself is done by the stand-in sso.SsoHandler.
package com.weibo.sdk.android;

public class Weibo {
	private static Weibo instance;
	final String appKey;
	final String redirectUrl;
	final String scope;

	private Weibo(String appKey, String redirectUrl, String scope) {
		this.appKey = appKey;
		this.redirectUrl = redirectUrl;
		this.scope = scope;
	}

	public static synchronized Weibo getInstance(String appKey, String redirectUrl, String scope) {
		if (instance == null || !instance.appKey.equals(appKey)) {
			instance = new Weibo(appKey, redirectUrl, scope);
		}
		return instance;
	}
}
