/*
 * Floor that shows an image linking elsewhere, together with the author id; img defaults to empty,
 * while jump and authorId start as null.
 */
package com.weltetia.app.mall.faxian.model.entity.article;

import com.weltetia.common.entity.JumpEntity;

/**
 * 原文地址
 */
public class ArticleAdEntity implements IFloorEntity {

	public String img = "";
	public JumpEntity jump;
	public String authorId;

	@Override
	public int getFloorType() {
		return FLOOR_ARTICLE_AD;
	}
}
