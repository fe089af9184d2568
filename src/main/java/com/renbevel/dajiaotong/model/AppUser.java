/*
 * ORMLite entity for the app_user table. The id is generated by the database on insert, and
 * userName and passWord are plain columns filled by the two-argument constructor or the setters.
 */
package com.renbevel.dajiaotong.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 本应用会员的登录历史，AppUserDao 按 userName 存取。
 */
@DatabaseTable(tableName = "app_user")
public class AppUser extends BaseModel {

	/**
	 * Stays 0 in new objects until ORMLite fills it with the generated key when the row is
	 * created.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String userName;
	@DatabaseField
	private String passWord;

	/**
	 * ORMLite needs this no-argument constructor when it loads rows.
	 */
	public AppUser() {
	}

	public AppUser(String userName, String passWord) {
		this.userName = userName;
		this.passWord = passWord;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}
}
