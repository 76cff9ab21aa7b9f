/*
 * Spacing floor carrying a margin value; the no-argument constructor leaves margin at 0, while the
 * other constructor sets it directly.
 */
package com.weltetia.app.mall.faxian.model.entity.article;

/**
 * 内容间距
 */
public class ArticleMarginEntity implements IFloorEntity {

	public int margin;

	@Override
	public int getFloorType() {
		return FLOOR_MARGIN;
	}

	public ArticleMarginEntity(int margin) {
		this.margin = margin;
	}

	public ArticleMarginEntity() {

	}

}
