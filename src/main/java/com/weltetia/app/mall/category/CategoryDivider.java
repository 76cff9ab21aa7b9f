/*
 * Builds an inset drawable from a solid color; the left and right insets are converted from dp to
 * pixels only when inDip is set, and the top and bottom insets are zero.
 */
package com.weltetia.app.mall.category;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 分类列表的分割线：一条纯色线，左右留出边距（inDip 为 true 时边距按 dp 计）。
 */
final class CategoryDivider extends InsetDrawable {

	CategoryDivider(JDCategoryListFragment fragment, int left, int right, boolean inDip, int color) {
		super(new ColorDrawable(color), inDip ? DPIUtil.dip2px(left) : left, 0, inDip ? DPIUtil.dip2px(right) : right, 0);
	}
}
