/*
 * Installs a new pager adapter fed by the given data source, builds cursor indicators from the
 * pager's real page count, and passes 4000 to autoChangeViewPagerPosition to start paging; the
 * adapter must be set first because the count is read from it.
 */
package com.weltetia.app.mall.videolive.view.widget;

import com.weltetia.app.mall.videolive.view.adapter.FaxianLiveLoopGalleryPagerAdapter;

class LoopCarouselInitTask implements Runnable {
	
	final LoopGalleryCarouselFigureView carousel;
	
	final FaxianLiveLoopGalleryPagerAdapter.DataSource2 pagerListener;
	
	LoopCarouselInitTask(final LoopGalleryCarouselFigureView carousel, FaxianLiveLoopGalleryPagerAdapter.DataSource2 pagerListener) {
		this.carousel = carousel;
		this.pagerListener = pagerListener;
	}
	
	@Override
    public void run() {
    	carousel.viewPager.setAdapter(new FaxianLiveLoopGalleryPagerAdapter(carousel.activity, carousel.isCarousel, pagerListener));
    	carousel.createCursor(carousel.viewPager.getRealCount());
    	carousel.autoChangeViewPagerPosition(4000);
    }
}
