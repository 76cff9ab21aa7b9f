/*
 * Handles a pull past the last page of the photo viewer. If more pictures exist it loads the next
 * page, and otherwise it opens the photo album.
 */
package com.weltetia.app.mall.productdetail.comment;

import android.support.v4.view.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 最后一页继续左拉：还有图片时加载下一页，没有时进入晒图相册
 */
final class LoadMoreRefreshListener implements PullToRefreshBase.OnRefreshListener<ViewPager> {

	private final CommentPhotoActivity activity;

	LoadMoreRefreshListener(CommentPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ViewPager> refreshView) {
		// The refresh is completed first so the pull indicator retracts whichever path follows.
		refreshView.onRefreshComplete();
		if (activity.hasMore) {
			activity.loadMorePictures();
		} else {
			activity.jumpToAlbumFromLastPage();
		}
	}
}
