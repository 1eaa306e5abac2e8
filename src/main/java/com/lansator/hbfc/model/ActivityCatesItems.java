/*
 * Both name and selection are mutable. selected starts false, so a new item stays unselected until
 * setSelected(true).
 */
package com.lansator.hbfc.model;

/**
 * 活动分类项：分类名及其在发布页上的选中状态
 */
public class ActivityCatesItems {
	private String Name;
	private boolean selected;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
