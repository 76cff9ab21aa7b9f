/*
 * Plain holder of the browse-history page switches; every flag reads false and the source reads 0
 * until the parser fills them.
 */
package com.weltetia.common.entity.personal;

/**
 * 浏览记录页的开关（JDJSON 解析）：数据来源，以及是否显示全选、购物车浮标、找相似图标。
 */
public class BrowseHistorySwitches implements java.io.Serializable {

	public int browseHistorySource;

	public boolean showSelectAllButton;

	public boolean showCartFloatIcon;

	public boolean showSimilarProductIcon;

}
