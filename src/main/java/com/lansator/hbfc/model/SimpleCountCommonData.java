/*
 * Pairs an int result code with a SimpleCount payload, both read and written directly with no
 * checks.
 */
package com.lansator.hbfc.model;

public class SimpleCountCommonData {

	private int Code;
	private SimpleCount Data;

	public int getCode() {
		return Code;
	}

	public void setCode(int code) {
		Code = code;
	}

	public SimpleCount getData() {
		return Data;
	}

	public void setData(SimpleCount data) {
		Data = data;
	}

}
