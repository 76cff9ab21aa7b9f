package com.weltetia.app.mall.guangguang.model;

/**
 * 主播的一个分类: one tab of the account page; its title is what the tab row shows.
 */
public class CategoryItem {
	private int id;
	private String title;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		return title;
	}
}
