/*
 * Models an icon entry parsed from server JSON. toList walks an array and builds one entry per
 * object through fromJson, which reads each key with a default, so missing keys give empty strings
 * or 0. The jump object is mapped to JumpEntity, and its srv value, when present, replaces
 * sourceValue.
 */
package com.weltetia.common.entity;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用中心 / 首页图标入口：名称、图标（icon2 为换肤图标）、角标、小红点和跳转。
 */
public class AppEntry {
	public String id;
	public String appCode;
	public String name;
	public String icon;
	public String icon2;
	public String cornerIcon;
	public String slogan;
	public String operateIconId;
	private String sourceValue;
	private int redDot;
	private JumpEntity jump;

	public AppEntry() {
	}

	private static AppEntry fromJson(JDJSONObject json) {
		AppEntry app = new AppEntry();
		app.id = json.optString("id", "");
		app.appCode = json.optString("appCode", "");
		// Server keys differ from field names: title fills name, img fills icon and img2 fills
		// icon2.
		app.name = json.optString("title", "");
		app.icon = json.optString("img", "");
		app.icon2 = json.optString("img2", "");
		app.cornerIcon = json.optString("cornerIcon", "");
		app.slogan = json.optString("slogan", "");
		app.operateIconId = json.optString("operateIconId", "");
		app.sourceValue = json.optString("sourceValue", "");
		app.redDot = json.optInt("redDot", 0);
		JDJSONObject jump = json.optJSONObject("jump");
		if (jump != null) {
			app.jump = jump.toJavaObject(JumpEntity.class);
			if (app.jump != null && app.jump.getSrv() != null) {
				// Read after sourceValue, so a non-null srv in jump takes precedence over the
				// top-level sourceValue.
				app.sourceValue = app.jump.getSrv();
			}
		}
		return app;
	}

	/** 数组为 null 时返回空表，为 null 的项跳过 */
	public static List<AppEntry> toList(JDJSONArray array) {
		List<AppEntry> list = new ArrayList<AppEntry>();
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

	public static List<AppEntry> toList(JSONArrayPoxy array) {
		// Serializes the proxy to text and parses it again, so both overloads share one parser;
		// null gives an empty list.
		return array == null ? new ArrayList<AppEntry>() : toList(JDJSONArray.parseArray(array.toString()));
	}

	public String getId() {
		return id;
	}

	public String getAppCode() {
		return appCode;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public String getSlogan() {
		return slogan;
	}

	public String getSourceValue() {
		return sourceValue;
	}

	public int getRedDot() {
		return redDot;
	}

	/** 角标类型：cornerIcon 为数字时取该值，否则 0（无角标） */
	public int getCornerIcon() {
		try {
			// Example: " 2 " gives 2. Null throws NullPointerException and non-numeric text throws
			// NumberFormatException; both are caught as RuntimeException and give 0.
			return Integer.parseInt(cornerIcon.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public JumpEntity getJump() {
		return jump;
	}

	public void setJump(JumpEntity jump) {
		this.jump = jump;
	}
}
