/*
 * Like and comment footer floor; hasLiked is an int flag rather than a boolean, and all three
 * counters start at zero.
 */
package com.weltetia.app.mall.faxian.model.entity.article;

/**
 * 点赞评论
 */
public class ArticleFooterEntity implements IFloorEntity {
	public int hasLiked = 0;
	public int likeNum = 0;
	public int commentNum = 0;

	@Override
	public int getFloorType() {
		return FLOOR_FOOTER;
	}
}
