package com.weltetia.app.mall.faxianV2.model.entity;

/**
 * 发现关注页楼层的基类，floorType 决定楼层的样式（如 1541 分隔、1542 已登录无关注、1543 未登录）
 */
public class DiscoveryBaseEntity {
	public int floorType;
}
