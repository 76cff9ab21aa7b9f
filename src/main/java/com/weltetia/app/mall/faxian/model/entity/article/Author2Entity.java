/*
 * Author floor with picture, name and id, article and follower counts kept as strings, and an int
 * follow flag.
 */
package com.weltetia.app.mall.faxian.model.entity.article;

/**
 * 基本信息+关注
 */
public class Author2Entity implements IFloorEntity {

	public String authorPic = "";
	public String authorName = "";
	public String authorId = "";
	public String authorArticleNum;
	public String followNums;
	public int hasfollowed;

	@Override
	public int getFloorType() {
		return FLOOR_AUTHOR2;
	}
}
