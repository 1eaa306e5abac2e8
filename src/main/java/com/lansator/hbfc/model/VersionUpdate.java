/*
 * Read-only version check response: an int code, an error message and a VersionUpdateData payload,
 * with no setters.
 */
package com.lansator.hbfc.model;

public class VersionUpdate {

	private int Code;
	private String ErrMsg;
	private VersionUpdateData Data;
	
	public int getCode() {
		return Code;
	}
	public String getErrMsg() {
		return ErrMsg;
	}
	public VersionUpdateData getData() {
		return Data;
	}
	
}
