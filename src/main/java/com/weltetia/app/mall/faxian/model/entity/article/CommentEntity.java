/*
 * One comment floor with author, avatar, content and publish time; it is Serializable, unlike the
 * other floor entities here.
 */
package com.weltetia.app.mall.faxian.model.entity.article;

import java.io.Serializable;

/**
 * 热门评论
 */
public class CommentEntity implements IFloorEntity, Serializable {

	public String author = "";
	public String avatar = "";
	public String content = "";
	public String publishTime = "";

	@Override
	public int getFloorType() {
		return FLOOR_COMMENT;
	}
}
