/*
 * Generic response holder with a code, an untyped payload and an error message, all read-only.
 */
package com.lansator.hbfc.model;

/**
 * 通用接口返回数据
 *
 */
public class ReturnCommonData{
	
	private int Code;
	private Object Data;
	private String ErrMsg;
	
	public String getErrMsg() {
		return ErrMsg;
	}
	public Object getData() {
		return Data;
	}
	public int getCode() {
		return Code;
	}


}
