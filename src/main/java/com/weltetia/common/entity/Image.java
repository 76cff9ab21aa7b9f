/*
 * Holds a pair of image addresses, small and big. They are set directly, through setters, or from
 * a JSON object.
 */
package com.weltetia.common.entity;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 商品图片：small 为列表小图，big 为查看大图。
 */
public class Image implements Serializable {
	private static final long serialVersionUID = 1L;

	public String small;
	public String big;

	public Image() {
	}

	public Image(String small, String big) {
		this.small = small;
		this.big = big;
	}

	/**
	 * 按 "small"、"big" 读取；没有大图时大图用小图。第二个参数为图片来源类型，现有接口都以相同字段下发。
	 */
	public Image(JSONObject json, int type) {
		if (json == null) {
			// A null object leaves both fields null.
			return;
		}
		small = json.optString("small");
		// For example, {"small":"s.jpg"} gives small and big both "s.jpg".
		big = json.optString("big", small);
	}

	public String getSmall() {
		return small;
	}

	public void setSmall(String small) {
		this.small = small;
	}

	public String getBig() {
		return big;
	}

	public void setBig(String big) {
		this.big = big;
	}
}
