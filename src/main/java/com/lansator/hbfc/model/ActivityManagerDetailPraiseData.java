/*
 * Holds a single NickName string, readable only through its getter.
 */
package com.lansator.hbfc.model;

public class ActivityManagerDetailPraiseData {
	private String NickName;

	public String getNickName() {
		return NickName;
	}
}
