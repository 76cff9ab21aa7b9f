/*
 * Holds one activity entry shown in the lists and builds such entries from the recommends array of
 * a response. The like fields hasLiked, likeCount and pendingLike are changed later by
 * LikeResultCallback.
 */
package com.weltetia.app.mall.activities;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;

/**
 * 活动项
 * 
 */
public final class RecommendItem2{
	/** 日期格式化 */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd",Locale.getDefault());
	/**
	 * 活动ID
	 */
	public int eventId = 0;

	/**
	 * 活动标题
	 */
	public String title = "";
	/**
	 * 活动描述
	 */
	public String recommend = "";
	/**
	 * 活动图片URL
	 */
	public String img = "";

	/**
	 * 活动开始时间
	 */
	public long beginTime = 0L;
	/**
	 * 活动结束时间
	 */
	public long endTime = 0L;
	/**
	 * 当前点赞总数
	 */
	public int likeCount = 0;
	/**
	 * 登录用户是否已经点赞,1是表示已经点过赞
	 */
	public int hasLiked = 0;
	public int newTag = 0;
	/**
	 * 分享URL 
	 */
	public String shareUrl = "";
	/**
	 * 活动Url
	 */
	public String mobileUrl = "";
	/**
	 * Set to 1 for every item that toList parses.
	 */
	public int type = 0;

	/**
	 * 【点赞】喜欢按钮标志
	 */
	public int pendingLike = 0;
	// 置顶
	public int topStatus = 0;
	// 是否允许被分享
	public int isShare = 0;

	/**
	 * 转接口对象
	 */
	public static ArrayList<RecommendItem2> toList(JSONObjectProxy proxy) {
		// A null proxy or a missing recommends array returns null rather than an empty list, so
		// callers must check for null.
		if (proxy == null) {
			return null;
		}
		JSONArrayPoxy data = proxy.getJSONArrayOrNull("recommends");

		if (data == null) {
			return null;
		}

		ArrayList<RecommendItem2> recommends = new ArrayList<RecommendItem2>();
		try {
			for (int i = 0; i < data.length(); i++) {
				RecommendItem2 item = new RecommendItem2();
				JSONObjectProxy jsonItem = data.getJSONObject(i);
				// Null entries are skipped, so the result can be shorter than the array.
				if (jsonItem == null)
					continue;
				item.eventId = jsonItem.optInt("eventId");
				item.title = jsonItem.optString("title");
				item.recommend = jsonItem.optString("recommend");
				item.img = jsonItem.optString("img");
				item.beginTime = jsonItem.optLong("beginTime");
				item.endTime = jsonItem.optLong("endTime");
				// The JSON key is likeCnt, while the field is likeCount.
				item.likeCount = jsonItem.optInt("likeCnt");
				item.hasLiked = jsonItem.optInt("hasLiked");
				item.newTag = jsonItem.optInt("newTag");
				item.type = 1;

				item.mobileUrl = jsonItem.optString("murl");
				item.shareUrl = jsonItem.optString("shareUrl");
				item.topStatus = jsonItem.optInt("topStatus");
				item.isShare = jsonItem.optInt("isShare");
				recommends.add(item);

			}

			return recommends;

		} catch (JSONException e) {
			if (Log.D) {
				e.printStackTrace();
			}
		}
		// Reached only after a JSONException; it returns the items parsed before the failing
		// entry.
		return recommends;
	}
}
