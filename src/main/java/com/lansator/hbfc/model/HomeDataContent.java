/*
 * Groups three lists: Newses and Videos of NewsDataItem, and Activities of ActivitiesDataItem.
 * Each getter replaces a null field with a new empty list and keeps it, so callers can loop or add
 * without null checks, even after a setter was given null.
 */
package com.lansator.hbfc.model;

import java.util.ArrayList;
import java.util.List;

public class HomeDataContent {
	private List<NewsDataItem> Newses;
	private List<NewsDataItem> Videos;
	private List<ActivitiesDataItem> Activities;

	public List<NewsDataItem> getNewses() {
		if (Newses == null) {
			Newses = new ArrayList<NewsDataItem>();
		}
		return Newses;
	}

	public void setNewses(List<NewsDataItem> newses) {
		Newses = newses;
	}

	public List<NewsDataItem> getVideos() {
		if (Videos == null) {
			Videos = new ArrayList<NewsDataItem>();
		}
		return Videos;
	}

	public void setVideos(List<NewsDataItem> videos) {
		Videos = videos;
	}

	public List<ActivitiesDataItem> getActivities() {
		if (Activities == null) {
			Activities = new ArrayList<ActivitiesDataItem>();
		}
		return Activities;
	}

	public void setActivities(List<ActivitiesDataItem> activities) {
		Activities = activities;
	}

}
