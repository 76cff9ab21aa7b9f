/*
 * Sets up the carousel when run. It installs a new image adapter built from the view's looping
 * flag and the given data source, creates cursor indicators for the pager's real count, then
 * starts automatic paging.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import com.weltetia.app.mall.miaosha.model.adapter.LiangfanCarouseFigureImagePagerAdapter;

class CarouselInitTask implements Runnable {

    final LiangfanCarouselFigureView carouselView;
    final LiangfanCarouseFigureImagePagerAdapter.DataSource2 adapterCallback;

    CarouselInitTask(LiangfanCarouselFigureView carouselView, LiangfanCarouseFigureImagePagerAdapter.DataSource2 adapterCallback) {
        this.carouselView = carouselView;
        this.adapterCallback = adapterCallback;
    }

    @Override
    public void run() {
        // A new adapter is built on every run, so running again replaces the previous one.
        carouselView.pager.setAdapter(new LiangfanCarouseFigureImagePagerAdapter(carouselView.isCarousel, adapterCallback));
        carouselView.createCursor(carouselView.pager.getRealCount());
        carouselView.autoChangeViewPagerPosition(4000);//开启定时器
    }
}
