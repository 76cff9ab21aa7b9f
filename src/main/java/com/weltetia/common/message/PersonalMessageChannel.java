package com.weltetia.common.message;

import org.json.JSONObject;

/**
 * 一个消息频道（如 "message" 消息中心）的未读状态：num 条未读时显示数字，只有提醒时显示红点。
 */
public class PersonalMessageChannel {

	public String channel;
	/** 未读条数 */
	public int num;
	/** 没有可计数的未读，但有新提醒 */
	public boolean redDot;

	public PersonalMessageChannel(String channel, JSONObject json) {
		this.channel = channel;
		this.num = json.optInt("num", 0);
		this.redDot = json.optBoolean("redDot", false);
	}

	public boolean isShowNumber() {
		return num > 0;
	}

	public boolean isShowRedDot() {
		return !isShowNumber() && redDot;
	}
}
