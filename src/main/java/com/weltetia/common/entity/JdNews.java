/*
 * Turns a JSON array of news into JdNews rows: toList feeds each entry to the constructor, which
 * copies jdNewsId, title and time once; there are no setters, so the getters return exactly what
 * was read.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * 一条商城新闻：id、标题和发布时间（列表里的一行）。
 */
public class JdNews {
	private long jdNewsId;
	private String title;
	private String time;

	public JdNews(JSONObjectProxy json) {
		jdNewsId = json.optLong("jdNewsId");
		title = json.optString("title");
		time = json.optString("time");
	}

	/** 数组为 null 时得空表；某项不是对象时跳过该项 */
	public static ArrayList<JdNews> toList(JSONArrayPoxy array) {
		ArrayList<JdNews> list = new ArrayList<JdNews>();
		if (array == null) {
			return list;
		}
		for (int i = 0; i < array.length(); i++) {
			JSONObjectProxy json = array.getJSONObjectOrNull(i);
			if (json != null) {
				list.add(new JdNews(json));
			}
		}
		return list;
	}

	public long getJdNewsId() {
		return jdNewsId;
	}

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}
}
