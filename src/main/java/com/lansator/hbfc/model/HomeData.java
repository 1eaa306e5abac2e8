/*
 * Wraps an int Code and a HomeDataContent; getData creates and stores an empty one when none
 * exists, so it is never null.
 */
package com.lansator.hbfc.model;

public class HomeData {
	private int Code;
	private HomeDataContent Data;

	public int getCode() {
		return Code;
	}

	public void setCode(int code) {
		Code = code;
	}

	public HomeDataContent getData() {
		if (Data == null) {
			Data = new HomeDataContent();
		}
		return Data;
	}

	public void setData(HomeDataContent data) {
		Data = data;
	}

}
