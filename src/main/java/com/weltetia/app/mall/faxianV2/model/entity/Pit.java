/*
 * Plain data holder; its jump is a JumpEntityProxy, as in FloorEntity.
 */
package com.weltetia.app.mall.faxianV2.model.entity;

import com.weltetia.common.entity.JumpEntityProxy;

/**
 * 发现页头部坑位中的一格：图片、名称、标语和跳转
 */
public class Pit {
	public String id;
	public String name;
	public String slogan;
	public String imgUrl;
	public JumpEntityProxy jump;
}
