/*
 * Plain data holder for an author's profile: name, picture, synopsis, a jump target and
 * brand-story text with its image.
 */
package com.weltetia.app.mall.videolive.model.entity;

import com.weltetia.common.entity.JumpEntity;

public class AuthorInfoEntity {
	public String userName;
	public String userPic;
	public String synopsis;
	public JumpEntity jump;
	public int shoporactivity;
	public String srv;

	public String brandStory;      // 品牌故事
	public String brandStoryImg;   // 品牌故事配图
}
