/*
 * Content item floor under a followed author; it shares floorType through DiscoveryBaseEntity, and
 * type tells the kinds of content apart.
 */
package com.weltetia.app.mall.faxianV2.model.entity.follow;

import com.weltetia.app.mall.faxianV2.model.entity.DiscoveryBaseEntity;

/**
 * 关注页中作者发布的一条内容（文章、清单或商品）
 */
public class FollowListEntity extends DiscoveryBaseEntity {
	public String id;
	public String classID;
	public String img;//题图
	public String skuPrice;
	public String title;
	public String tag;
	public int type;//内容类型，缺省为-1
}
