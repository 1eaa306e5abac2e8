/*
 * Serializable holder for one activity's details: ids, text, image and tag arrays, times as
 * strings, coordinates, int status codes and two lists. Most getters and setters just read or
 * assign their field; setCates turns null into an empty list. Because the class is Serializable,
 * its lists and arrays are serialized with it, so the objects they hold must be serializable too.
 */
package com.lansator.hbfc.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityDetailData implements Serializable {
	private int Id;// 活动id
	private String Title;// 活动标题
	private String Publisher;// 发布者
	private int PublisherId;// 发布者id
	private String Content;// 活动内容
	/**
	 * The getter and setter hand over this same array rather than a copy, so changes a caller
	 * makes through either reference show up in this object.
	 */
	private String[] Imgs;// 活动封面图地址
	private int ConsumeType;// 是否消耗：0：不消耗 1：消耗
	/**
	 * Times are held as raw strings; nothing here parses or checks their format, so callers must
	 * compare or convert them.
	 */
	private String CreateTime;// 创建时间
	private String ActivityTime;// 活动时间
	private int MaxJoinCount;// 最大报名人数
	private int JoinCount;// 已报名人数
	private String StartTime;// 报名开始时间
	private String EndTime;// 报名结束时间
	private String[] Tags;// 标签
	/**
	 * Coordinates use float, which keeps only about seven significant digits, so they are less
	 * exact than a double would be.
	 */
	private float Latitude;// 纬度
	private float Longitude;// 经度
	private String BusinessLogo;// 商户logo
	private String Address;// 地址
	private int IsCreator;// 是否是活动创建者：0：否 1：是
	private int Status;// 活动当前状态：0：已结束 1：报名中
	private int MemberJoinStatus;// 会员是否报名： 0：未报名 1：审核中 2：已报名 3：未通过 4：已取消报名
	/**
	 * Like the fields above, these get no defaults here, so the strings start as null and
	 * PraiseCount starts at 0 until a setter runs.
	 */
	private String JoinUrl;
	private String ReMark;
	private int PraiseCount;
	private String MapUrl;
	private String BusinessName;
	/**
	 * These two lists have no access modifier, so other classes in this package can read or
	 * replace them without going through the setters.
	 */
	List<String> Cates;
	List<ActivityJoinInputItems> JoinInputItems;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getPublisher() {
		return Publisher;
	}

	public void setPublisher(String publisher) {
		Publisher = publisher;
	}

	public int getPublisherId() {
		return PublisherId;
	}

	public void setPublisherId(int publisherId) {
		PublisherId = publisherId;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String[] getImgs() {
		return Imgs;
	}

	public void setImgs(String[] imgs) {
		Imgs = imgs;
	}

	public int getConsumeType() {
		return ConsumeType;
	}

	public void setConsumeType(int consumeType) {
		ConsumeType = consumeType;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getActivityTime() {
		return ActivityTime;
	}

	public void setActivityTime(String activityTime) {
		ActivityTime = activityTime;
	}

	public int getMaxJoinCount() {
		return MaxJoinCount;
	}

	public void setMaxJoinCount(int maxJoinCount) {
		MaxJoinCount = maxJoinCount;
	}

	public int getJoinCount() {
		return JoinCount;
	}

	public void setJoinCount(int joinCount) {
		JoinCount = joinCount;
	}

	public String[] getTags() {
		return Tags;
	}

	public void setTags(String[] tags) {
		Tags = tags;
	}

	public float getLatitude() {
		return Latitude;
	}

	public void setLatitude(float latitude) {
		Latitude = latitude;
	}

	public float getLongitude() {
		return Longitude;
	}

	public void setLongitude(float longitude) {
		Longitude = longitude;
	}

	public String getBusinessLogo() {
		return BusinessLogo;
	}

	public void setBusinessLogo(String businessLogo) {
		BusinessLogo = businessLogo;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public int getIsCreator() {
		return IsCreator;
	}

	public void setIsCreator(int isCreator) {
		IsCreator = isCreator;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public int getMemberJoinStatus() {
		return MemberJoinStatus;
	}

	public void setMemberJoinStatus(int memberJoinStatus) {
		MemberJoinStatus = memberJoinStatus;
	}

	public String getJoinUrl() {
		return JoinUrl;
	}

	public void setJoinUrl(String joinUrl) {
		JoinUrl = joinUrl;
	}

	public String getReMark() {
		return ReMark;
	}

	public void setReMark(String reMark) {
		ReMark = reMark;
	}

	public int getPraiseCount() {
		return PraiseCount;
	}

	public void setPraiseCount(int praiseCount) {
		PraiseCount = praiseCount;
	}

	public String getMapUrl() {
		return MapUrl;
	}

	public void setMapUrl(String mapUrl) {
		MapUrl = mapUrl;
	}

	public String getBusinessName() {
		return BusinessName;
	}

	public void setBusinessName(String businessName) {
		BusinessName = businessName;
	}

	/**
	 * Returns null if setCates was never called, since the field starts unset.
	 */
	public List<String> getCates() {
		return Cates;
	}

	/**
	 * Example: setCates(null) stores a new empty ArrayList, so getCates().size() then returns 0
	 * instead of failing.
	 */
	public void setCates(List<String> cates) {
		Cates = cates == null ? new ArrayList<String>() : cates;
	}

	public List<ActivityJoinInputItems> getJoinInputItems() {
		return JoinInputItems;
	}

	public void setJoinInputItems(List<ActivityJoinInputItems> joinInputItems) {
		if (JoinInputItems == null) {
			JoinInputItems = new ArrayList<ActivityJoinInputItems>();
		}
		JoinInputItems = joinInputItems;
	}
}
