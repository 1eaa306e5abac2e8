package com.lansator.hbfc.model;

import java.io.Serializable;
import java.util.List;

public class NewsDataItem implements Serializable {
	private int Id;
	private int Model;
	private String Title;
	private String Source;
	private String Date;
	private List<String> Imgs;
	private String Url;
	private String SourceUrl;

	public int getId() {
		return Id;
	}

	public int getModel() {
		return Model;
	}

	public String getTitle() {
		return Title;
	}

	public String getSource() {
		return Source;
	}

	public String getDate() {
		return Date;
	}

	public List<String> getImgs() {
		return Imgs;
	}

	public String getUrl() {
		return Url;
	}

	public String getSourceUrl() {
		return SourceUrl;
	}
}
