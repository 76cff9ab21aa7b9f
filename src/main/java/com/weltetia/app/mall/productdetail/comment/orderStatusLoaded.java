/*
 * Keeps the viewer's current position and info in step with the selected page, and triggers the
 * next picture page at the end.
 */
package com.weltetia.app.mall.productdetail.comment;

import android.support.v4.view.ViewPager;

/**
 * 大图页翻页：记下当前页并刷新下方信息；到最后一页时加载下一页图片
 */
final class orderStatusLoaded implements ViewPager.OnPageChangeListener {

	private final CommentPhotoActivity activity;

	orderStatusLoaded(CommentPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentPosition = position;
		activity.updateViewData(position);
		// A load starts only on the last page, when more pages exist and the viewer was not opened
		// from the album. With 10 pages, selecting page 9 loads more.
		if (position == activity.viewPager.getAdapter().getCount() - 1 && activity.hasMore && !activity.fromAlbum) {
			activity.loadMorePictures();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
