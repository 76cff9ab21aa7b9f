/*
 * A plain holder for an account page's header fields. Each field is a String written and read
 * through its accessors, with no parsing or checks here.
 */
package com.weltetia.app.mall.guangguang.model;

/**
 * 主播头部信息: an account's name, icon, banner, description, follower count and the list offset.
 */
public class AccountHeadInfo {
	/**
	 * The follower count is kept as text, so any formatting is left to whatever shows it.
	 */
	private String focus;
	private String icon;
	private String name;
	private String desc;
	private String image;
	/**
	 * The offset is kept as given, as text. No numeric range is enforced here.
	 */
	private String offset;

	public String getFocus() {
		return focus;
	}

	public void setFocus(String focus) {
		this.focus = focus;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getOffset() {
		return offset;
	}

	public void setOffset(String offset) {
		this.offset = offset;
	}
}
