/*
 * Read-only pair of Code and ErrMsg, the same shape as CommonData.
 */
package com.lansator.hbfc.model;

public class Error {
	private int Code;
	private String ErrMsg;

	public int getCode() {
		return Code;
	}

	public String getErrMsg() {
		return ErrMsg;
	}
}
