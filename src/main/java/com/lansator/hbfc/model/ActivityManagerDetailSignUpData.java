/*
 * One signed-up member's entry: an int MemberId, a NickName, a JoinTime string and a list of
 * ActivityManagerDetailSignUpDataInfos.
 */
package com.lansator.hbfc.model;

import java.util.ArrayList;
import java.util.List;

public class ActivityManagerDetailSignUpData {
	private int MemberId;
	private String NickName;
	private String JoinTime;
	private List<ActivityManagerDetailSignUpDataInfos> Infos;

	public int getMemberId() {
		return MemberId;
	}

	public void setMemberId(int memberId) {
		MemberId = memberId;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public String getJoinTime() {
		return JoinTime;
	}

	public void setJoinTime(String joinTime) {
		JoinTime = joinTime;
	}

	/**
	 * A null list, including one passed to setInfos, is replaced here by a stored empty list, so
	 * callers can iterate or add without a null check.
	 */
	public List<ActivityManagerDetailSignUpDataInfos> getInfos() {
		if (Infos == null) {
			Infos = new ArrayList<ActivityManagerDetailSignUpDataInfos>();
		}
		return Infos;
	}

	public void setInfos(List<ActivityManagerDetailSignUpDataInfos> infos) {
		Infos = infos;
	}

}
