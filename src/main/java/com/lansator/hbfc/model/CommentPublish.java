/*
 * Holds an int Code, an ErrMsg string and an untyped Data object, so callers must cast Data to
 * whatever type they expect.
 */
package com.lansator.hbfc.model;

public class CommentPublish {
	private int Code;
	private String ErrMsg;
	private Object Data;

	public int getCode() {
		return Code;
	}

	public String getErrMsg() {
		return ErrMsg;
	}

	public void setCode(int code) {
		Code = code;
	}

	public void setErrMsg(String errMsg) {
		ErrMsg = errMsg;
	}

	public void setData(Object data) {
		Data = data;
	}

	public Object getData() {
		return Data;
	}
	
}
