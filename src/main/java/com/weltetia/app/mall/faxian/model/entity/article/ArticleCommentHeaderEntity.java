/*
 * Floor heading the comments, with the comment count kept as a string, unlike the int count in
 * ArticleFooterEntity.
 */
package com.weltetia.app.mall.faxian.model.entity.article;

/**
 * 内容标题
 */
public class ArticleCommentHeaderEntity implements IFloorEntity {
	public String commentNum;

	@Override
	public int getFloorType() {
		return FLOOR_COMMENT_HEADER;
	}

}
