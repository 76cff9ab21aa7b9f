package com.weltetia.app.mall.miaosha.view.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Advances the carousel only when a scheduled message is still the latest one.
 */
final class AutoScrollHandler extends Handler {
	final LiangfanCarouselFigureView carousel;

	AutoScrollHandler(LiangfanCarouselFigureView carousel) {
		super();
		this.carousel = carousel;
	}

	@Override
	public final void handleMessage(Message msg) {

		// Skips while the page is being scrolled, or when there are fewer than two pages to
		// rotate.
		if (carousel.scrolling || carousel.viewPager == null
				|| carousel.viewPager.getChildCount() <= 1
				|| carousel.viewPager.getAdapter() == null
				|| carousel.viewPager.getAdapter().getCount() < 2) {
			return;
		}

		long taskScheduleTime = 0;
		try {
			taskScheduleTime = (Long) msg.obj;
		} catch (Exception e) {// 若处理失败则视为过期
			return;
		}

		//如果任务预定后,用户有交互行为(误操作,手动滚动),则不进行自动轮播
		if (carousel.lastActionTime - taskScheduleTime != 0) {
			return;
		}

		// Advances from the page stored at scheduling time, not from whatever page is current now.
		final int position = msg.what;
		if (carousel.infinite) {
			// 1 2 3 4 1 ,! 0 1 2 3 0
			if (position == 0 && carousel.viewPager.getCurrentItem() != 0) {
				carousel.viewPager.setCurrentItem(carousel.viewPager.getRealCount() + 1);
			} else if (position == carousel.viewPager.getRealCount() + 1) {
				carousel.viewPager.setCurrentItem(2);
			} else {
				carousel.viewPager.setCurrentItem(position + 1);
			}
		} else {
			// Wraps to the first page. With 4 pages, position 3 goes to 0.
			int realPosition = (position + 1) % carousel.viewPager.getAdapter().getCount();
			carousel.viewPager.setCurrentItem(realPosition);
		}
	}
}
