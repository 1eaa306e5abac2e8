/*
 * Holds a single Value string, readable only through its getter.
 */
package com.lansator.hbfc.model;

public class ActivityManagerDetailSignUpDataInfos {
	private String Value;

	public String getValue() {
		return Value;
	}
}
