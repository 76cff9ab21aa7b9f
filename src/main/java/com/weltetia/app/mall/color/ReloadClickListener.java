/*
 * Reloads the category list when the bound view is clicked, by calling the activity's
 * loadCategories.
 */
package com.weltetia.app.mall.color;

import android.view.View;

/**
 * 重新加载点击事件
 */
final class ReloadClickListener implements View.OnClickListener {
	final CategoriesSelectionActivity activity;
	
	ReloadClickListener(CategoriesSelectionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View v) {
		activity.loadCategories();
	}
}
