/*
 * Runs on the UI thread with the outcome posted by the request listener and updates the activity's
 * shared goodsList, goodsAdapter, empty views and footer. It always clears the tab empty view and
 * re-enables loading more first, then branches on the result.
 */
package com.weltetia.app.mall.top;

import java.util.List;

/**
 * 在UI线程显示商品请求的结果：追加到列表，按已加载数和总数设置加载更多的脚部
 */
final class GoodsResultRunnable implements Runnable {

	final TopActivity activity;
	final boolean result;
	final List list;
	final String requestType;

	GoodsResultRunnable(TopActivity activity, boolean result, List list, String requestType) {
		this.activity = activity;
		this.result = result;
		this.list = list;
		this.requestType = requestType;
	}

	@Override
	public void run() {
		if (TopActivity.isUnavailable(activity)) {
			return;
		}
		// Tab已加载（商品只在Tab之后请求）
		activity.tabEmptyView.hideProgressBar();
		activity.tabEmptyView.hideEmptyView();
		TopActivity.setCanLoadMore(activity, true);
		if (!result) {
			// On a failure with nothing loaded, the goods empty view shows a refresh button and
			// the footer gets type 5, which MoreView hides. When items are already shown, only the
			// footer turns to its retry state.
			if (activity.goodsList.isEmpty()) {
				activity.wareEmptyView.changeEmptyViewToLoaded();
				activity.wareEmptyView.showRefreshBtn();
				activity.moreView.setDisplayType(5);
			} else {
				activity.moreView.setDisplayType(MoreView.TYPE_FAIL);
			}
			return;
		}
		TopActivity.setFirstLoaded(activity, true);
		activity.goodsList.addAll(list);
		activity.goodsAdapter.setData(activity.goodsList);
		if (activity.goodsList.isEmpty()) {
			activity.wareEmptyView.changeEmptyViewToLoaded();
			activity.moreView.setDisplayType(MoreView.TYPE_NO_DATA);
		} else {
			activity.wareEmptyView.hideProgressBar();
			activity.wareEmptyView.hideEmptyView();
			// For example, 20 items loaded of 50 leave the footer on TYPE_MORE, and 50 of 50 show
			// TYPE_NO_DATA.
			activity.moreView.setDisplayType(activity.goodsList.size() < activity.totalCount
					? MoreView.TYPE_MORE : MoreView.TYPE_NO_DATA);
		}
	}
}
