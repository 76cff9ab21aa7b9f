/*
 * A banner or ad slot built from either of two JSON libraries. Both constructors pass the same
 * sixteen values to read, so the two paths fill those fields identically and differ only in how
 * jump is parsed. The static toList overloads wrap each object entry of an array and pass in a
 * defaultType for items that lack their own type. The display and routing fields are public, while
 * the share texts and jump are private and can only be read through getters after construction.
 */
package com.weltetia.common.entity;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 广告位 / 轮播图：图片、点击地址或跳转协议、分享信息。
 * type 为 0 时是商品列表活动（wareDisplayType 决定列表样式），其余按 action 打开。
 */
public class Commercial implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;
	public String title;
	public String action;
	public String clickUrl;
	public String horizontalImg;
	public String verticalImg;
	public String noSkinImg;
	public String sourceValue;
	public String abt;
	public int type;
	public int wareDisplayType;
	/**
	 * Boxed with a default of 0, so it is 0 rather than null after the no-argument constructor.
	 * setYnShare takes a primitive and cannot store null.
	 */
	public Integer ynShare = 0;
	private String shareUrl;
	private String shareTitle;
	private String shareContent;
	private String shareAvatar;
	/**
	 * Stays null unless the source JSON has a jump object.
	 */
	private JumpEntity jump;

	public Commercial() {
	}

	/**
	 * The single place that assigns every scalar field. A new JSON field must be added here and to
	 * both constructor calls, or one source would leave it unset.
	 */
	private void read(String id, String title, String action, String clickUrl, String horizontalImg,
			String verticalImg, String noSkinImg, String sourceValue, String abt, int type, int wareDisplayType,
			int ynShare, String shareUrl, String shareTitle, String shareContent, String shareAvatar) {
		this.id = id;
		this.title = title;
		this.action = action;
		this.clickUrl = clickUrl;
		this.horizontalImg = horizontalImg;
		this.verticalImg = verticalImg;
		this.noSkinImg = noSkinImg;
		this.sourceValue = sourceValue;
		this.abt = abt;
		this.type = type;
		this.wareDisplayType = wareDisplayType;
		this.ynShare = ynShare;
		this.shareUrl = shareUrl;
		this.shareTitle = shareTitle;
		this.shareContent = shareContent;
		this.shareAvatar = shareAvatar;
	}

	/**
	 * 没有 "type" 字段的项取 defaultType。
	 */
	public Commercial(JSONObjectProxy json, int defaultType) {
		// With defaultType 3, an item that has no type gets 3, while one carrying "type": 0 keeps
		// 0, because the fallback applies only when the key is missing.
		read(json.optString("id"), json.optString("title"), json.optString("action"), json.optString("clickUrl"),
				json.optString("horizontalImg"), json.optString("verticalImg"), json.optString("noSkinImg"),
				json.optString("sourceValue"), json.optString("abt"), json.optInt("type", defaultType),
				json.optInt("wareDisplayType"), json.optInt("ynShare"), json.optString("shareUrl"),
				json.optString("shareTitle"), json.optString("shareContent"), json.optString("shareAvatar"));
		JSONObjectProxy jumpJson = json.getJSONObjectOrNull("jump");
		if (jumpJson != null) {
			jump = new JumpEntity();
			jump.des = jumpJson.optString("des");
			jump.srv = jumpJson.optString("srv");
			JSONObjectProxy params = jumpJson.getJSONObjectOrNull("params");
			// params may come as a nested object or as a string. An object is stored as its JSON
			// text, so jump.params is text in both cases.
			jump.params = params != null ? params.toString() : jumpJson.optString("params");
		}
	}

	public Commercial(JDJSONObject json, int defaultType) {
		read(json.optString("id"), json.optString("title"), json.optString("action"), json.optString("clickUrl"),
				json.optString("horizontalImg"), json.optString("verticalImg"), json.optString("noSkinImg"),
				json.optString("sourceValue"), json.optString("abt"), json.optInt("type", defaultType),
				json.optInt("wareDisplayType"), json.optInt("ynShare"), json.optString("shareUrl"),
				json.optString("shareTitle"), json.optString("shareContent"), json.optString("shareAvatar"));
		JDJSONObject jumpJson = json.optJSONObject("jump");
		if (jumpJson != null) {
			// Here the whole jump object is mapped onto JumpEntity by field name in one step,
			// instead of field by field.
			jump = jumpJson.toJavaObject(JumpEntity.class);
		}
	}

	/**
	 * 数组为 null 时返回 null；不是对象的项跳过。
	 */
	public static ArrayList<Commercial> toList(JSONArrayPoxy array, int defaultType) {
		if (array == null) {
			return null;
		}
		ArrayList<Commercial> list = new ArrayList<Commercial>();
		for (int i = 0; i < array.length(); i++) {
			// Entries that are not objects come back null and are skipped, so list indexes need
			// not match array indexes.
			JSONObjectProxy json = array.getJSONObjectOrNull(i);
			if (json != null) {
				list.add(new Commercial(json, defaultType));
			}
		}
		return list;
	}

	public static ArrayList<Commercial> toList(JDJSONArray array, int defaultType) {
		if (array == null) {
			return null;
		}
		ArrayList<Commercial> list = new ArrayList<Commercial>();
		// Follows the same rules as the other overload, using this library's size and
		// getJSONObject.
		for (int i = 0; i < array.size(); i++) {
			JDJSONObject json = array.getJSONObject(i);
			if (json != null) {
				list.add(new Commercial(json, defaultType));
			}
		}
		return list;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public String getHorizontalImg() {
		return horizontalImg;
	}

	public String getVerticalImg() {
		return verticalImg;
	}

	public String getSourceValue() {
		return sourceValue;
	}

	public int getType() {
		return type;
	}

	public int getWareDisplayType() {
		return wareDisplayType;
	}

	public Integer getYnShare() {
		return ynShare;
	}

	public void setYnShare(int ynShare) {
		this.ynShare = ynShare;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public String getShareContent() {
		return shareContent;
	}

	public String getShareAvatar() {
		return shareAvatar;
	}

	public JumpEntity getJump() {
		return jump;
	}
}
