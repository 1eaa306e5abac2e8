package com.lansator.hbfc.model;

public class SignIn {
	private int Code;
	private String ErrMsg;
	private SignInData Data;

	public int getCode() {
		return Code;
	}

	public String getErrMsg() {
		return ErrMsg;
	}

	public SignInData getData() {
		return Data;
	}
}
