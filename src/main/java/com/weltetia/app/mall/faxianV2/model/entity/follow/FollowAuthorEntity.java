/*
 * Author floor of the follow page; it extends DiscoveryBaseEntity, so it carries a floorType like
 * the page's other floors.
 */
package com.weltetia.app.mall.faxianV2.model.entity.follow;

import com.weltetia.app.mall.faxianV2.model.entity.DiscoveryBaseEntity;

/**
 * 关注页中的作者楼层：已关注的作者或推荐关注的作者
 */
public class FollowAuthorEntity extends DiscoveryBaseEntity {
	public String authorId;
	public String authorImg;//作者头像
	public String authorName;
	public long passedTime;//距最近一次发布的时间
	public String timeText;
	public int followedCount;//粉丝数
}
