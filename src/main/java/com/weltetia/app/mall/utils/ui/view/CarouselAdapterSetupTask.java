/*
 * Runnable that installs a fresh image adapter built from the view's activity, carousel flag and
 * data source. It then builds the cursor for the pager's real item count and starts auto-advancing
 * with the value 4000.
 */
package com.weltetia.app.mall.utils.ui.view;

class CarouselAdapterSetupTask implements Runnable {
    final CarouselFigureView carouselView;
    final CarouseFigureImagePagerAdapter.DataSource2 listener;

    CarouselAdapterSetupTask(CarouselFigureView view, CarouseFigureImagePagerAdapter.DataSource2 listener) {
        this.carouselView = view;
        this.listener = listener;
    }

    @Override
    public void run() {
        carouselView.pager.setAdapter(new CarouseFigureImagePagerAdapter(carouselView.activity, carouselView.isCarousel, listener));
        carouselView.createCursor(carouselView.pager.getRealCount());
        carouselView.autoChangeViewPagerPosition(4000);
    }

}
