/*
 * On any click, builds a new category task, gives it a fresh empty Bundle and hands it to
 * TaskDispatcher to switch tabs.
 */
package com.weltetia.app.mall.home;

import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.basic.TaskDispatcher;
import com.weltetia.app.mall.category.JDNewCategoryFragment;

/**
 * 上海版首页底部的分类栏：切到分类tab
 */
class SHCategoryClickListener implements View.OnClickListener {
	final JDHomeSHFragment fragment;

	SHCategoryClickListener(JDHomeSHFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		JDNewCategoryFragment.JDNewCategoryTM categoryTM = new JDNewCategoryFragment.JDNewCategoryTM();
		// The task carries no arguments from this click or from the fragment.
		categoryTM.setBundle(new Bundle());
		TaskDispatcher.dispatch(categoryTM);
	}
}
