/*
 * Adapter callback that stores the bound view as the fragment's selectedLeftView, so a later
 * left-row tap knows which row to grey out.
 */
package com.weltetia.app.mall.category;

import android.view.View;

import com.weltetia.app.mall.category.adapter.ViewCallback;

// 设置当前左侧被点击的view
final class SelectedViewSetter 
		implements ViewCallback {

	final JDNewCategoryFragment fragment;
	SelectedViewSetter(JDNewCategoryFragment fragment) {
		this.fragment = fragment;
	}
	
	public final void onBindView(View view) {
		fragment.selectedLeftView = view;
	}
}
