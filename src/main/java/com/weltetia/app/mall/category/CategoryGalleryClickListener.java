/*
 * Forwards a gallery item click to CategoryItemClickListener.open, so the gallery and the list
 * share one navigation path; items that are not maps are ignored.
 */
package com.weltetia.app.mall.category;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** 点击列表头画廊里的子分类，与点击列表行相同 */
final class CategoryGalleryClickListener implements AdapterView.OnItemClickListener {
	final JDCategoryListFragment fragment;

	CategoryGalleryClickListener(JDCategoryListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (item instanceof Map) {
			CategoryItemClickListener.open(fragment, (Map<?, ?>) item);
		}
	}
}
