/*
 * Holds two lists, Cates and JoinInputItems. Only getJoinInputItems replaces a null field with a
 * stored empty list, so items added to it stay here; getCates can return null.
 */
package com.lansator.hbfc.model;

import java.util.ArrayList;
import java.util.List;

public class ActivityInputItemDetailsData {
	List<String> Cates;
	List<ActivityJoinInputItems> JoinInputItems;

	public List<String> getCates() {
		return Cates;
	}

	public void setCates(List<String> cates) {
		Cates = cates;
	}

	public List<ActivityJoinInputItems> getJoinInputItems() {
		if (JoinInputItems == null) {
			JoinInputItems = new ArrayList<ActivityJoinInputItems>();
		}
		return JoinInputItems;
	}

	public void setJoinInputItems(List<ActivityJoinInputItems> joinInputItems) {
		JoinInputItems = joinInputItems;
	}

}
