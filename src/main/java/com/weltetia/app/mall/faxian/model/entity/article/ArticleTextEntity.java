/*
 * Floor holding one paragraph of text; content is empty, not null, until set.
 */
package com.weltetia.app.mall.faxian.model.entity.article;

/**
 * 一段文字
 */
public class ArticleTextEntity implements IFloorEntity {
	public String content = "";

	@Override
	public int getFloorType() {
		return FLOOR_TEXT;
	}
}
