/*
 * Read-only nickname and join time, with the time kept as unparsed text.
 */
package com.lansator.hbfc.model;

public class JoinMembersData {
	private String NickName;
	private String JoinTime;

	public String getNickName() {
		return NickName;
	}

	public String getJoinTime() {
		return JoinTime;
	}
}
