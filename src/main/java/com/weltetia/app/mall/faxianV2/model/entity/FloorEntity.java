/*
 * Data holder for one top entry of the discovery page, with its icon, title, corner badge, order
 * and jump target.
 */
package com.weltetia.app.mall.faxianV2.model.entity;

import com.weltetia.common.entity.JumpEntityProxy;

/**
 * 发现页头部楼层入口，字段与 FaxianEntryEntity 一一对应
 */
public class FloorEntity {
	public int floorId;
	public String channelName;
	public int order;
	public String corner; // 角标
	public String icon; // 图标
	public String title; //标题
	public JumpEntityProxy jump;
}
