/*
 * Describes one category tab: its name, goods count, and selected and unselected images. The name
 * is trimmed to at most four characters for display.
 */
package com.weltetia.app.mall.miaosha.model.entity;

import android.text.TextUtils;

import com.weltetia.common.entity.AbstractTabInfo;

public class LiangfanTabEntity extends AbstractTabInfo {
	public String categoryName;
	public int goodsSize;
	public String selectImg;
	public String unSelectImg;

	//4字以内
	public String getCategoryName() {
		// For example, a 6-character name returns its first 4 characters, and a null or empty name
		// returns "".
		if(TextUtils.isEmpty(categoryName)) {
			return "";
		} else {
			return categoryName.length() > 4 ? categoryName.substring(0, 4) : categoryName;
		}
	}
}
