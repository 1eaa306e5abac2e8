/*
 * Serializable, so these items can go through Intent extras or Util.saveObject. Only the selection
 * can change; id and name are read-only.
 */
package com.lansator.hbfc.model;

import java.io.Serializable;

/**
 * 报名信息项：id、名称及其在发布页上的选中状态
 */
public class ActivityJoinInputItems implements Serializable {
	private int Id;
	private String Name;
	private boolean selected;

	public int getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
