/*
 * Stores the ticket-site login, the member login and the member-server user info in the private
 * djtUser preferences file. Every save uses commit. When nothing is stored, the ticket-site
 * getters return false or empty strings and the member getters return null. The clear methods
 * remove keys rather than writing blanks.
 */
package com.renbevel.dajiaotong.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.renbevel.dajiaotong.model.AppUser;
import com.renbevel.dajiaotong.model.AppUserInfo;

/**
 * 用户相关的本地保存(djtUser)：火车票登录的记住密码，本应用会员的登录信息
 */
public class SPUtil {
	static final String SP_NAME = "djtUser";

	// 火车票登录
	static final String KeyRemberLogin = "IsRemberLogin";
	static final String KeyLoginName = "LoginName";
	static final String KeyLoginPwd = "LoginPwd";

	// 会员服务器返回的用户信息
	static final String KeyAppUid = "AppUid";
	static final String KeyAppPhone = "AppPhone";
	static final String KeyAppUtocken = "AppUtocken";

	// 会员登录的手机号、密码
	static final String KeyAppLoginName = "AppLoginName";
	static final String KeyAppLoginPwd = "AppLoginPwd";

	static SharedPreferences getSP(Context context) {
		return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	public static boolean isRemberLogin(Context context) {
		return getSP(context).getBoolean(KeyRemberLogin, false);
	}

	public static void saveRemberLoginInfo(Context context, boolean isRember) {
		getSP(context).edit().putBoolean(KeyRemberLogin, isRember).commit();
	}

	public static String getLoginName(Context context) {
		// Returns an empty string, not null, when nothing is saved.
		return getSP(context).getString(KeyLoginName, "");
	}

	public static String getLoginPwd(Context context) {
		return getSP(context).getString(KeyLoginPwd, "");
	}

	public static void saveLoginInfo(Context context, String name, String pwd) {
		// Name and password change together in one commit; the remember flag is separate and set
		// by saveRemberLoginInfo.
		getSP(context).edit().putString(KeyLoginName, name)
				.putString(KeyLoginPwd, pwd).commit();
	}

	/**
	 * 不再记住登录：清掉记住标志和保存的用户名、密码
	 */
	public static void clearLoginInfo(Context context) {
		// Removes the keys, so the getters fall back to false and empty strings.
		getSP(context).edit().remove(KeyRemberLogin).remove(KeyLoginName)
				.remove(KeyLoginPwd).commit();
	}

	/**
	 * 没有保存uid时返回null
	 */
	public static AppUserInfo getAppUserInfo(Context context) {
		SharedPreferences sp = getSP(context);
		String uid = sp.getString(KeyAppUid, null);
		// An empty uid counts as missing; phone and utocken may still be null in a returned
		// object.
		if (uid == null || uid.length() == 0) {
			return null;
		}
		return new AppUserInfo(uid, sp.getString(KeyAppPhone, null),
				sp.getString(KeyAppUtocken, null));
	}

	public static void saveAppUserInfo(Context context, String uid,
			String phone, String utocken) {
		// All three are written in one commit; passing null for any value removes that key.
		getSP(context).edit().putString(KeyAppUid, uid)
				.putString(KeyAppPhone, phone)
				.putString(KeyAppUtocken, utocken).commit();
	}

	/**
	 * 未登录(没有保存手机号)时返回null
	 */
	public static AppUser getAppLoginInfo(Context context) {
		SharedPreferences sp = getSP(context);
		String name = sp.getString(KeyAppLoginName, null);
		// The password may be null even when a name is found.
		if (name == null || name.length() == 0) {
			return null;
		}
		return new AppUser(name, sp.getString(KeyAppLoginPwd, null));
	}

	/**
	 * 传null即清除
	 */
	public static void saveAppLoginInfo(Context context, String phone,
			String pwd) {
		getSP(context).edit().putString(KeyAppLoginName, phone)
				.putString(KeyAppLoginPwd, pwd).commit();
	}

	/**
	 * 注销：清除登录信息和服务器给的用户信息(uid、utocken)
	 */
	public static void delAppLoginInfo(Context context) {
		// Leaves the ticket-site login keys and the remember flag untouched.
		getSP(context).edit().remove(KeyAppLoginName).remove(KeyAppLoginPwd)
				.remove(KeyAppUid).remove(KeyAppPhone).remove(KeyAppUtocken)
				.commit();
	}
}
