/*
 * Thin HeaderViewAdapter that also keeps a reference to the owning fragment; the raw data list is
 * cast unchecked to a list of string-keyed maps, so callers must supply rows of that shape.
 */
package com.weltetia.app.mall.category;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.utils.HeaderViewAdapter;

import java.util.List;
import java.util.Map;

/**
 * 分类商品列表页的列表：每行一个子分类的名称，列表头是热门子分类的画廊。
 */
final class CategoryListAdapter extends HeaderViewAdapter {
	final JDCategoryListFragment fragment;

	@SuppressWarnings("unchecked")
	CategoryListAdapter(JDCategoryListFragment fragment, MyActivity activity, List data, int resource, String[] from, int[] to) {
		super(activity, (List<? extends Map<String, ?>>) data, resource, from, to);
		this.fragment = fragment;
	}
}
