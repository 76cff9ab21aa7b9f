/*
 * Floor listing related articles, each one a RelatedArticleItem.
 */
package com.weltetia.app.mall.faxian.model.entity.article;

import java.util.List;

/**
 * 相关文章
 */
public class RelatedArticleEntity implements IFloorEntity {

	/**
	 * Not initialized, so it is null until assigned.
	 */
	public List<RelatedArticleItem> itemList;

	@Override
	public int getFloorType() {
		return FLOOR_RELATED;
	}

	/**
	 * Summary data for one related article; its strings default to empty and videoFlag to 0, and
	 * pageView is text here while FaxianListEntity stores it as an int.
	 */
	public static class RelatedArticleItem {
		public String title = "";
		public String indexImage = "";
		public String authorName = "";
		public String pageView = "";
		public String srv = "";
		public String authorPic = "";
		public String articleId = "";
		public String summary = "";
		public String showTime = "";
		public int videoFlag = 0;
	}
}
