/*
 * Reads and writes the single follow flag in the private djtConfig preferences file.
 */
package com.renbevel.dajiaotong.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置(djtConfig)
 */
public class ConfigSPUtil {
	static final String SP_NAME = "djtConfig";
	static final String KeyIsAttentionDJT = "IsAttentionDJT";

	static SharedPreferences getSP(Context context) {
		return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 是否已关注大交通微博，默认未关注
	 */
	public static boolean getIsAttentionDJT(Context context) {
		return getSP(context).getBoolean(KeyIsAttentionDJT, false);
	}

	public static void saveIsAttentionDJT(Context context, boolean isAttention) {
		// commit writes synchronously on the calling thread; its boolean result is ignored.
		getSP(context).edit().putBoolean(KeyIsAttentionDJT, isAttention).commit();
	}
}
