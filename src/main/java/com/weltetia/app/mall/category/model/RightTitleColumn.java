/*
 * Section header row in the right-hand column; both constructors force the type to ITEM_TITLE_TYPE
 * so the list shows the title layout.
 */
package com.weltetia.app.mall.category.model;

public class RightTitleColumn extends RightColumnBase {
	public String title;

	public RightTitleColumn(String title) {
		type = RightColumnBase.ITEM_TITLE_TYPE;
		this.title = title;
	}
	/**
	 * Also carries the second-level id and the ranking-list and clear-icon switches for this
	 * section.
	 */
	public RightTitleColumn(String title, String level2Cid,
			boolean hasRankingList, boolean isHideClearIcon) {
		type = RightColumnBase.ITEM_TITLE_TYPE;
		this.title = title;
		this.level2Cid = level2Cid;
		this.hasRankingList = hasRankingList;
		this.isHideClearIcon = isHideClearIcon;
	}
	public boolean hasRankingList;
	public boolean isHideClearIcon;
	public boolean isBook;
	public String level2Cid;
	public String rankCids;

}
