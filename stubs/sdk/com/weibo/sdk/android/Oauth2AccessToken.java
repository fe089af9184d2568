// Stand-in for the Weibo SDK access token: a token string and the time it expires.
package com.weibo.sdk.android;

import android.text.TextUtils;

public class Oauth2AccessToken {
	private final String token;
	private long expiresTime;

	/** expiresIn: seconds from now, as the sign-in answers it. */
	public Oauth2AccessToken(String token, String expiresIn) {
		this.token = token;
		try {
			this.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
		} catch (NumberFormatException e) {
			this.expiresTime = 0;
		}
	}

	public String getToken() {
		return token;
	}

	/** Expiry as milliseconds since the epoch. */
	public long getExpiresTime() {
		return expiresTime;
	}

	public boolean isSessionValid() {
		return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
	}
}
