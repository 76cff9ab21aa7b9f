package com.weltetia.app.mall.guangguang.entity;

/**
 * 逛逛的标签: one tab of the main page, by its id and name; its event parameter is "id_name".
 */
public class LabelEntity {
	public Integer id;
	public String name;

	public LabelEntity(Integer id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getEventPrefix() {
		return id + "_";
	}

	public String getEventSuffix() {
		return name;
	}
}
