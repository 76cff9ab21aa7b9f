/*
 * Runnable that sets the title via formatTitle from the intent's title extra, attaches the sales
 * adapter and makes the list visible.
 */
package com.weltetia.app.mall.home;

import android.view.View;

/**
 * 显示相似商品列表；标题取启动参数 title，没有时为默认标题
 */
class ShowListTask implements Runnable {
	final HSimilarProductListActivity activity;

	ShowListTask(HSimilarProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// When the extra is absent, getStringExtra gives null and formatTitle receives that.
		activity.titleView.setText(HSimilarProductListActivity.formatTitle(activity, activity.getIntent().getStringExtra("title")));
		activity.listView.setAdapter(activity.salesAdapter);
		activity.listView.setVisibility(View.VISIBLE);
	}
}
