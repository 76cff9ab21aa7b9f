/*
 * Runnable that installs a new pager adapter built from the carousel's infinite flag and a data
 * source. It then creates indicators sized to the adapter's real count and schedules auto-scroll.
 * The adapter must come first because the indicator count is read from it.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import com.weltetia.app.mall.miaosha.model.adapter.LiangfanCarouseFigureImagePagerAdapter;

final class SetAdapterTask implements Runnable {
	final LiangfanCarouselFigureView carousel;
	final LiangfanCarouseFigureImagePagerAdapter.ChannelSyncListener dataSource;

	SetAdapterTask(LiangfanCarouselFigureView carousel, LiangfanCarouseFigureImagePagerAdapter.ChannelSyncListener dataSource) {
		this.carousel = carousel;
		this.dataSource = dataSource;
	}

	@Override
	public final void run() {
		carousel.viewPager.setAdapter(new LiangfanCarouseFigureImagePagerAdapter(carousel.infinite, dataSource));
		carousel.createIndicators(carousel.viewPager.getRealCount());
		carousel.scheduleAutoScroll(4000);
	}
}
