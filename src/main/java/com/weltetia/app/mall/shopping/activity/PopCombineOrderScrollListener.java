/*
 * Drives paging of an AbsListView through flags on the activity's PopCombineOrderPresenter:
 * onScroll sets hasLoaded whenever the last row is visible, and onScrollStateChanged, on reaching
 * idle with that flag set, requests the next recommend page unless the presenter is at the end or
 * already loading. isLoadingMore is set before the request so repeated idle events cannot start a
 * second load; this listener never clears it, so later pages load only once the presenter resets
 * it.
 */
package com.weltetia.app.mall.shopping.activity;

import android.widget.AbsListView;

import com.weltetia.app.mall.shopping.presenter.PopCombineOrderPresenter;
import com.weltetia.corelib.utils.Log;

/**
 * 滚动到底部时加载下一页
 * 
 */

class PopCombineOrderScrollListener implements AbsListView.OnScrollListener {

	final PopCombineOrderActivity activity;

	PopCombineOrderScrollListener(PopCombineOrderActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(Log.D){
			Log.d("PopCombineOrderActivity"," onScrollStateChanged -->> isNeedLoadMore : "+((PopCombineOrderPresenter) activity.getPresenter()).hasLoaded);
			Log.d("PopCombineOrderActivity"," onScrollStateChanged -->> currentPage : "+((PopCombineOrderPresenter) activity.getPresenter()).currentPage);
			
		}
		if (((PopCombineOrderPresenter)activity.getPresenter()).hasLoaded) {
			// 当不滚动时
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				// 未到最后一页且未在加载时
				if (!((PopCombineOrderPresenter) activity.getPresenter())
						.isReachedEnd()
						&& !((PopCombineOrderPresenter) activity.getPresenter())
								.isLoadingMore) {
					((PopCombineOrderPresenter) activity.getPresenter())
							.isLoadingMore = true;
					if (Log.D) {
						Log.d("PopCombineOrderActivity",
								" onScrollStateChanged -->> loading : ");
					}

					((PopCombineOrderPresenter) activity.getPresenter())
							.loadRecommendPage();
				}
			}
		}
	}


	/**
	 * Example: first 10 with 8 visible and total 18 makes hasLoaded true, while total 20 makes it
	 * false.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if(Log.D){
			Log.i("PopCombineOrderActivity"," onScroll -->> (firstVisibleItem + visibleItemCount) : "+(firstVisibleItem + visibleItemCount));
			Log.i("PopCombineOrderActivity"," onScroll -->> totalItemCount : "+totalItemCount);
		}
			((PopCombineOrderPresenter) activity.getPresenter()).hasLoaded = (firstVisibleItem + visibleItemCount == totalItemCount);
	}

}
