// Stand-in for the Weibo SDK token store: keeps the token in the app's SharedPreferences.
package com.weibo.sdk.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.weibo.sdk.android.Oauth2AccessToken;

public class AccessTokenKeeper {
	private static final String PREFS = "weibo_token";

	public static void keepAccessToken(Context context, Oauth2AccessToken token) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putString("token", token.getToken())
				.putLong("expiresTime", token.getExpiresTime())
				.commit();
	}

	/** Never null: with nothing stored the token is empty and not valid. */
	public static Oauth2AccessToken readAccessToken(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		long left = (sp.getLong("expiresTime", 0) - System.currentTimeMillis()) / 1000L;
		return new Oauth2AccessToken(sp.getString("token", ""), String.valueOf(left));
	}
}
