// Stand-in for Weibo single sign-on. There is no Weibo client or server here, so authorize()
// signs the user in at once and issues its own token:
//   access_token = "stub-" + 32 random lowercase hex digits, expires_in = "86400" (one day).
// The replacement api.weibo.com server accepts exactly the tokens of that form.
package com.weibo.sdk.android.sso;

import java.security.SecureRandom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;

public class SsoHandler {
	public static final String TOKEN_PREFIX = "stub-";
	public static final String EXPIRES_IN = "86400";
	private static final SecureRandom random = new SecureRandom();

	/**
	 * Both arguments are ignored, so no app key, redirect URL or scope reaches the sign-in, unlike
	 * the Weibo SDK.
	 */
	public SsoHandler(Activity activity, Weibo weibo) {
	}

	public void authorize(WeiboAuthListener listener, String packageName) {
		byte[] b = new byte[16];
		random.nextBytes(b);
		StringBuilder token = new StringBuilder(TOKEN_PREFIX);
		for (byte x : b) {
			token.append(String.format("%02x", x & 0xff));
		}
		Bundle values = new Bundle();
		values.putString("access_token", token.toString());
		values.putString("expires_in", EXPIRES_IN);
		listener.onComplete(values);
	}

	/** Sign-in completes inside authorize(), so no activity result is ever pending. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
