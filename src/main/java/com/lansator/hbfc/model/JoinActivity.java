/*
 * Result with a Code, an ErrMsg and an ActivityDetailData payload that is null until set.
 */
package com.lansator.hbfc.model;

public class JoinActivity {
	private int Code;
	private String ErrMsg;
	private ActivityDetailData Data;

	public int getCode() {
		return Code;
	}

	public String getErrMsg() {
		return ErrMsg;
	}

	public ActivityDetailData getData() {
		return Data;
	}
}
