/*
 * Scroll listener that starts loading the loader's next page as the list nears its end and
 * forwards every event to the loader's optional callback.
 */
package com.weltetia.common.recommend;

import android.widget.AbsListView;

/**
 * ListView 滑动监听器.
 * 
 */
class RecommendScrollListener implements AbsListView.OnScrollListener {

	final RecommendDataLoader loader;
	
	RecommendScrollListener(RecommendDataLoader loader) {
     	this.loader = loader;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		if(loader.mCallbackScrollListener != null){
			loader.mCallbackScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView mListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
		if (mListView.getAdapter() != null && loader.showItemList != null && loader.showItemList.size() > 0){
			//剩余不足两屏时预加载下一页
			if(totalItemCount - firstVisibleItem <= visibleItemCount * 2){
				loader.tryShowNextPage();
			}
        }
		if(loader.mCallbackScrollListener != null){
			loader.mCallbackScrollListener.onScroll(mListView, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
