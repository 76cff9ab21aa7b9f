/*
 * Carries a brand tab's name; getCategoryName never returns null, turning a null or empty name
 * into an empty string for the label.
 */
package com.weltetia.app.mall.miaosha.model.entity;

import android.text.TextUtils;

import com.weltetia.common.entity.AbstractTabInfo;

/**
 * 品牌内页的分类标签：id 为分类 id，categoryName 为标签上显示的名字。
 */
public class BrandTabEntity extends AbstractTabInfo {
	public String categoryName;

	public String getCategoryName() {
		return TextUtils.isEmpty(categoryName) ? "" : categoryName;
	}
}
