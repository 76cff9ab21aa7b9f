/*
 * Advances the carousel pager one page each time a scheduled message arrives, with msg.what
 * holding the position and msg.obj the token captured when the message was scheduled. A message is
 * dropped if the carousel is paused, has fewer than two pages, carries no Long token, or its token
 * no longer matches the carousel's token.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.os.Handler;
import android.os.Message;

final class AutoScrollHandler extends Handler {
	final LiangfanCarouselFigureView carousel;

	AutoScrollHandler(LiangfanCarouselFigureView carousel) {
		super();
		this.carousel = carousel;
	}

	@Override
	public final void handleMessage(Message msg) {

		// Skips while the carousel is paused, or when there are fewer than two pages to
		// rotate.
		if (carousel.isPause || carousel.pager == null
				|| carousel.pager.getChildCount() <= 1
				|| carousel.pager.getAdapter() == null
				|| carousel.pager.getAdapter().getCount() < 2) {
			return;
		}

		long taskScheduleTime = 0;
		try {
			// A null obj fails on unboxing and a non-Long obj fails the cast; both land in the
			// catch below.
			taskScheduleTime = (Long) msg.obj;
		} catch (Exception e) {// 若处理失败则视为过期
			return;
		}

		//如果任务预定后,用户有交互行为(误操作,手动滚动),则不进行自动轮播
		if (carousel.token - taskScheduleTime != 0) {
			return;
		}

		final int position = msg.what;
		if (carousel.isCarousel) {
			// 1 2 3 4 1 ,! 0 1 2 3 0
			if (position == 0 && carousel.pager.getCurrentItem() != 0) {
				carousel.pager.setCurrentItem(carousel.pager.getRealCount() + 1);
			} else if (position == carousel.pager.getRealCount() + 1) {
				carousel.pager.setCurrentItem(2);
			} else {
				carousel.pager.setCurrentItem(position + 1);
			}
		} else {
			// Wraps around without padding pages: with 3 pages, position 2 goes to item 0.
			int realPosition = (position + 1) % carousel.pager.getAdapter().getCount();
			carousel.pager.setCurrentItem(realPosition);
		}
	}
}
