/*
 * Base for rows in the right-hand column; the type field selects one of the ITEM_* layout codes.
 */
package com.weltetia.app.mall.category.model;

/**
 * 右边栏实体的基类，为了扩展便于
 */
public class RightColumnBase {
	/**
	 * Defaults to the picture layout; subclasses such as RightTitleColumn overwrite it in their
	 * constructors.
	 */
	public int type = ITEM_HAVE_PICURE_TYPE;
	public static final int ITEM_TITLE_TYPE = 0;
	public static final int ITEM_HAVE_PICURE_TYPE = 1;
	public static final int ITEM_NO_PICTURE_TYPE = 2;
	public static final int ITEM_HAVE_PICURE_TYPE_WIHT_LINE = 3;
	public static final int ITEM_FOOTER_TYPE = -1;
	public boolean isMixed;
}
