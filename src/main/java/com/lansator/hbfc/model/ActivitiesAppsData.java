/*
 * Read-only record of an id, a name, an image address, category names, an integer Star and a link.
 * CateNames is an array and is null while unset.
 */
package com.lansator.hbfc.model;

public class ActivitiesAppsData {
	private int Id;
	private String Name;
	private String ImgUrl;
	private String[] CateNames;
	private int Star;
	private String Url;

	public int getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public String[] getCateNames() {
		return CateNames;
	}

	public int getStar() {
		return Star;
	}

	public String getUrl() {
		return Url;
	}
}
