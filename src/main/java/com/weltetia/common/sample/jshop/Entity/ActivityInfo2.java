package com.weltetia.common.sample.jshop.Entity;

import org.json.JSONObject;

/**
 * 动态详情（getActivityDetail 的 activity）：店铺、动态类型和点赞、评论数
 */
public class ActivityInfo2 {

	public long activityId;
	/** 动态类型 **/
	public int activityType;
	/** 1 为原生展示，其它为 H5 **/
	public int showType;
	public String mUrl;
	public long shopId;
	public long venderId;
	public String shopName;
	public String validTime;
	public int praiseCount;
	public String praiseCountText;
	public boolean praised;
	public int commentCount;
	public String commentCountText;
	/** 报名状态，1 为已报名 **/
	public int joinStatus;
	/** 评论开关 **/
	public String commentSwitch;
	public LinkInfo shareInfo;

	public ActivityInfo2(JSONObject json) {
		if (json == null) {
			return;
		}
		activityId = json.optLong("activityId");
		activityType = json.optInt("activityType");
		showType = json.optInt("showType");
		mUrl = json.optString("mUrl");
		shopId = json.optLong("shopId");
		venderId = json.optLong("venderId");
		shopName = json.optString("shopName");
		validTime = json.optString("validTime");
		praiseCount = json.optInt("praiseCount");
		praiseCountText = json.optString("praiseCountText");
		praised = json.optBoolean("praised");
		commentCount = json.optInt("commentCount");
		commentCountText = json.optString("commentCountText");
		joinStatus = json.optInt("joinStatus");
		commentSwitch = json.optString("commentSwitch");
	}
}
