/*
 * The two-argument constructor delegates with isSelected false. After construction only the
 * selection can change, through setIsSelected, while name and value stay fixed.
 */
package com.lansator.hbfc.model;

/**
 * 弹出菜单项：显示名、值和是否选中
 */
public class Menu {
	private String name;
	private String value;
	private boolean isSelected;

	public Menu(String name, String value) {
		this(name, value, false);
	}

	public Menu(String name, String value, boolean isSelected) {
		this.name = name;
		this.value = value;
		this.isSelected = isSelected;
	}

	public String getName() {
		return name;
	}

	public boolean getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
