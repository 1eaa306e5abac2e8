/*
 * Pairs an int Code with a MemberScore in Data; getData returns null unless set.
 */
package com.lansator.hbfc.model;

public class ExchangeGift {
	private int Code;
	private MemberScore Data;

	public int getCode() {
		return Code;
	}

	public void setCode(int code) {
		Code = code;
	}

	public MemberScore getData() {
		return Data;
	}

	public void setData(MemberScore data) {
		Data = data;
	}

}
