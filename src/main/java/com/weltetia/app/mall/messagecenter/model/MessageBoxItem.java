/*
 * Row model for the message center home list, filled field by field from one JSON object of the
 * boxList reply. toList turns the reply array into rows and skips null or empty entries. Instances
 * are Serializable so they can travel in intents or bundles.
 */
package com.weltetia.app.mall.messagecenter.model;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 消息盒子（消息中心首页的一行）。boxType 101 是按分类打开的盒子，0 是咚咚入口，其它按 jumpUrl 打开。
 */
@SuppressWarnings("serial")
public class MessageBoxItem implements Serializable {
	public Integer boxType;
	public String category;
	public String subCategory;
	public String title;
	public String content;
	public String time;
	public String iconUrl;
	public String jumpUrl;
	public String venderId;
	/**
	 * Unread count. countStyle and showCount decide how it is shown.
	 */
	public Integer count;
	/** 1 显示关闭图标 */
	public Integer closeable;
	/** 1 显示未读数，否则只显示红点 */
	public Integer showCount;
	/** 1 未读数最多显示一位（9+），0 最多两位（99+） */
	public Integer countStyle;
	public boolean redPoint;

	public MessageBoxItem(JSONObjectProxy item) {
		// Read with optInt, so a missing boxType gives the default value and not a failure. The
		// constructor never throws for missing keys.
		boxType = item.optInt("boxType");
		category = item.optString("category");
		subCategory = item.optString("subCategory");
		title = item.optString("title");
		content = item.optString("content");
		time = item.optString("time");
		iconUrl = item.optString("iconUrl");
		jumpUrl = item.optString("jumpUrl");
		venderId = item.optString("venderId");
		count = item.optInt("count");
		closeable = item.optInt("closeable");
		showCount = item.optInt("showCount");
		countStyle = item.optInt("countStyle");
		// A missing redPoint reads as optBoolean's default, which is false.
		redPoint = item.optBoolean("redPoint");
	}

	/**
	 * Null or empty entries are skipped; a null array gives an empty list.
	 */
	public static ArrayList<MessageBoxItem> toList(JSONArrayPoxy array) {
		ArrayList<MessageBoxItem> list = new ArrayList<MessageBoxItem>();
		if (array == null) {
			return list;
		}
		// Example: [{…}, null, {}] gives one row. Index 1 is skipped as null and index 2 as empty.
		for (int i = 0; i < array.length(); i++) {
			JSONObjectProxy item = array.getJSONObjectOrNull(i);
			// An empty object would build a row of all defaults, so it is dropped.
			if (item != null && item.length() > 0) {
				list.add(new MessageBoxItem(item));
			}
		}
		return list;
	}
}
