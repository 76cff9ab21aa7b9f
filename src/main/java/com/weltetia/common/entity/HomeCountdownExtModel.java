/*
 * Builds countdown activity entries from a JSON array. toList walks the array and hands each
 * object to fromJson. fromJson copies the times, images, texts, colours, xview address, clock flag
 * and an optional jump into a new instance. Missing numbers default to 0 and missing strings to
 * empty strings.
 */
package com.weltetia.common.entity;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;

/**
 * 首页倒计时楼层的一场活动：开始、结束和剩余时间（秒，自楼层数据绑定时起算）、倒计时中与结束后的图片和文字、跳转与 xview。
 */
public class HomeCountdownExtModel {
	public long activityStartTime;
	public long activityEndTime;
	public long timeRemain;
	public String inCountdownImg;
	public String afterCountdownImg;
	public String inCountdownText;
	public String inCountdownTextColor;
	public String inCountdownDigitColor;
	public String xviewUrl;
	public int showClock;
	public JumpEntity jump;

	/**
	 * Private, so toList is the only path that fills instances from JSON.
	 */
	private static HomeCountdownExtModel fromJson(JDJSONObject json) {
		HomeCountdownExtModel model = new HomeCountdownExtModel();
		model.activityStartTime = json.optLong("activityStartTime", 0);
		model.activityEndTime = json.optLong("activityEndTime", 0);
		model.timeRemain = json.optLong("timeRemain", 0);
		model.inCountdownImg = json.optString("inCountdownImg", "");
		model.afterCountdownImg = json.optString("afterCountdownImg", "");
		model.inCountdownText = json.optString("inCountdownText", "");
		model.inCountdownTextColor = json.optString("inCountdownTextColor", "");
		model.inCountdownDigitColor = json.optString("inCountdownDigitColor", "");
		model.xviewUrl = json.optString("xviewUrl", "");
		// The clock flag is kept as an int and is 0 when absent.
		model.showClock = json.optInt("showClock", 0);
		JDJSONObject jump = json.optJSONObject("jump");
		// jump stays null when the object has no jump entry, so callers must check it before use.
		if (jump != null) {
			model.jump = jump.toJavaObject(JumpEntity.class);
		}
		return model;
	}

	/** 数组为 null 时返回空表，为 null 的项跳过 */
	public static ArrayList<HomeCountdownExtModel> toList(JDJSONArray array) {
		ArrayList<HomeCountdownExtModel> list = new ArrayList<HomeCountdownExtModel>();
		if (array != null) {
			for (int i = 0; i < array.size(); i++) {
				JDJSONObject json = array.getJSONObject(i);
				if (json != null) {
					list.add(fromJson(json));
				}
			}
		}
		return list;
	}
}
