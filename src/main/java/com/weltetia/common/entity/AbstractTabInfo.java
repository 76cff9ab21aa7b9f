package com.weltetia.common.entity;

/**
 * 分页标签的公共部分：标签 id（分类 id 等），各页面的标签实体在此基础上加自己的字段。
 */
public abstract class AbstractTabInfo {
	public int id;

	public int getId() {
		return id;
	}
}
