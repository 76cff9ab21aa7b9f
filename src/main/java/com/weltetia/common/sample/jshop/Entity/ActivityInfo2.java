package com.weltetia.common.sample.jshop.Entity;

import org.json.JSONArray;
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
	/** 1 lists the products one by one; otherwise a single-image dynamic shows one picture. */
	public int productMode;
	/** Sub kind: for sign-up dynamics 1 is sign-up and others a prize; for pictures 1 is square. */
	public int subType;
	public String imageUrl;
	public String signImageUrl;
	/** 0 square live picture, otherwise a banner. */
	public int liveImageType;
	/** 0 not started, 1 live, others over. */
	public int liveStatus;
	public String liveTime;
	public String source;
	public boolean followed;
	private JSONArray productData;

	public JSONArray getProductData() {
		return productData;
	}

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
		productMode = json.optInt("productMode");
		subType = json.optInt("subType");
		imageUrl = json.optString("imageUrl");
		signImageUrl = json.optString("signImageUrl");
		liveImageType = json.optInt("liveImageType");
		liveStatus = json.optInt("liveStatus");
		liveTime = json.optString("liveTime");
		source = json.optString("source");
		followed = json.optBoolean("followed");
		productData = json.optJSONArray("productData");
	}
}
