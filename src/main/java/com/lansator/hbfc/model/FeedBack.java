/*
 * Carries a Code and an ErrMsg, both readable only through getters.
 */
package com.lansator.hbfc.model;

public class FeedBack {
	private int Code;
	private String ErrMsg;

	public int getCode() {
		return Code;
	}

	public String getErrMsg() {
		return ErrMsg;
	}
}
