/*
 * Registered as a DataSetObserver, it resets the list selection to position 0 on every onChanged
 * call, though not on invalidation.
 */
package com.weltetia.app.mall.category;

import android.database.DataSetObserver;

/** 列表换了一批分类时回到顶部 */
final class CategoryDataObserver extends DataSetObserver {
	final JDCategoryListFragment fragment;

	CategoryDataObserver(JDCategoryListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onChanged() {
		fragment.listView.setSelection(0);
	}
}
