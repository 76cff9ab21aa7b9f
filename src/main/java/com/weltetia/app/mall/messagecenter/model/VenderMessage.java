/*
 * Latest message of a merchant chat conversation, read field by field from one JSON object. toList
 * turns a venderList array into a list and skips null or empty entries. The manager delivers that
 * list to its listener.
 */
package com.weltetia.app.mall.messagecenter.model;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商家（咚咚）会话的最近一条消息。venderType 为 "店铺"、"官方" 或 "品牌"。
 */
@SuppressWarnings("serial")
public class VenderMessage implements Serializable {
	public String venderId;
	public String venderName;
	public String venderType;
	public String content;
	public String time;
	public String iconUrl;
	public Integer count;

	public VenderMessage(JSONObjectProxy item) {
		venderId = item.optString("venderId");
		venderName = item.optString("venderName");
		venderType = item.optString("venderType");
		content = item.optString("content");
		time = item.optString("time");
		iconUrl = item.optString("iconUrl");
		// Unread count for this conversation, read with optInt so a missing key gives the default
		// and not an error.
		count = item.optInt("count");
	}

	/**
	 * Null or empty entries are skipped; a null array gives an empty list.
	 */
	public static ArrayList<VenderMessage> toList(JSONArrayPoxy array) {
		ArrayList<VenderMessage> list = new ArrayList<VenderMessage>();
		// A null array gives an empty list, which is also what the manager reports on a failed
		// load.
		if (array == null) {
			return list;
		}
		for (int i = 0; i < array.length(); i++) {
			JSONObjectProxy item = array.getJSONObjectOrNull(i);
			// Empty objects are dropped so they do not become rows with only default values.
			if (item != null && item.length() > 0) {
				list.add(new VenderMessage(item));
			}
		}
		return list;
	}
}
