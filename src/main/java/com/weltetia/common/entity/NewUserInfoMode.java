/*
 * Reads the nickname, avatar URL and member-level name once from a JSON object and exposes them
 * read-only.
 */
package com.weltetia.common.entity;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 个人中心（newUserInfo）返回的用户资料：昵称、头像地址和会员等级名
 */
public class NewUserInfoMode implements Serializable {
	private static final long serialVersionUID = 1L;

	private String petName;
	private String imgUrl;
	private String uclass;

	public NewUserInfoMode(JSONObject json) {
		petName = json.optString("petName");
		imgUrl = json.optString("imgUrl");
		// Uses a null fallback, so a missing key gives null here, while petName and imgUrl come
		// back as empty strings.
		uclass = json.optString("uclass", null);
	}

	public String getPetName() {
		return petName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getUclass() {
		return uclass;
	}
}
