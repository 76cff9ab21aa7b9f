package com.weltetia.common.entity;

/**
 * Titles of the colour, size and spec pickers, read by JDJSON from skuColorSize.colorSizeTitle.
 */
public class PDStyleTitleEntity {
	public String colorName;
	public String sizeName;
	public String specName;
}
