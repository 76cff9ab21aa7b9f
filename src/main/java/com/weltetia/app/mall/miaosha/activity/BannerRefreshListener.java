/*
 * Starts a new banner load through loadBrandData2 when the user pulls the list to refresh.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BannerRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final MiaoShaBannerInnerActivity activity;

	BannerRefreshListener(MiaoShaBannerInnerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The load starts before the fallback task is posted with a 10000 argument, so the spinner
		// is released even if no reply arrives.
		activity.loadBrandData2();
		// 设置10秒超时时间
		activity.post(new BannerRefreshCompleteTask(BannerRefreshListener.this), 10000);
	}
}
