/*
 * Ends any pull-to-refresh, then shows the error page with a retry button when the list holds no
 * rows, or otherwise hands the load state to the load-more footer.
 */
package com.weltetia.app.mall.videolive.view.activity;

import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.Observable;

class ListResultCallback implements Observable.Action {
	final MiaoshaLiveListActivity activity;

	ListResultCallback(MiaoshaLiveListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object result) {
		onListResult((ListLoadState) result);
	}


	/**
	 * 列表为空时显示错误页，否则把加载状态交给加载更多视图
	 *
	 * @param state 加载状态
	 */
	public void onListResult(ListLoadState state) {
		if (activity.listView.isRefreshing()) {
			activity.listView.onRefreshComplete();
		}

		if (activity.listView.getList().size() == 0) {
			activity.listView.removeError();
			// The second argument is 1 for DATA_EMPTY and 0 for any other state; the state is
			// stored on the activity only in this branch.
			activity.listView.showError(null, state == ListLoadState.DATA_EMPTY ? 1 : 0,
					new RetryClickListener2(this));
			activity.listState = state;
		} else {
			activity.loadMoreView.setStatus(state);
		}
	}
}
