/*
 * Getter and setter bean for the member server's reply: a success flag, data kept as a String for
 * the caller to parse again, and error_code named as it appears in the reply.
 */
package com.renbevel.dajiaotong.model;

/**
 * 会员服务器的统一应答：{"success":true,"data":{...},"error_code":"..."}。
 * data 无论是对象还是文本，都以 JSON 文本交给调用者再解析。
 */
public class AppResponseModel extends BaseModel {

	private boolean success;
	private String data;
	private String error_code;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getError_code() {
		return error_code;
	}

	public void setError_code(String error_code) {
		this.error_code = error_code;
	}
}
