/*
 * Pairs an int Code with one NewMessageData; getData returns null unless setData supplied it.
 */
package com.lansator.hbfc.model;

public class NewMessage {
	private int Code;
	private NewMessageData Data;

	public int getCode() {
		return Code;
	}

	public void setCode(int code) {
		Code = code;
	}

	public NewMessageData getData() {
		return Data;
	}

	public void setData(NewMessageData data) {
		Data = data;
	}

}
