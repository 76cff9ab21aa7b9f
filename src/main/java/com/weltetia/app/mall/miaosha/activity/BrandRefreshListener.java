/*
 * Starts a new brand load through loadBrandData3 when the user pulls the list to refresh.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BrandRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final MiaoShaBrandInnerActivity activity;

	BrandRefreshListener(MiaoShaBrandInnerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> arg0) {
		// The fallback task is posted with a 10000 argument after the load starts, so the spinner
		// stops even if no reply arrives.
		activity.loadBrandData3();
		// 设置10秒超时时间
		activity.post(new BrandRefreshCompleteTask(BrandRefreshListener.this), 10000);
	}
}
