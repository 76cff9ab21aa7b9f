/*
 * Runnable that places the carousel pager on its starting page without animation. It picks item 1
 * in carousel mode with more than one adapter page, otherwise item 0, and does nothing without a
 * pager or adapter.
 */
package com.weltetia.app.mall.utils.ui.view;

class CarouselStartTask implements Runnable {
    final CarouselFigureView carouselView;

    CarouselStartTask(CarouselFigureView carouselView) {
        this.carouselView = carouselView;
    }

    @Override
    public void run() {
        if (carouselView.pager != null && carouselView.pager.getAdapter() != null) {
            if (carouselView.pager.getAdapter().getCount() > 1 && carouselView.isCarousel) {
                carouselView.pager.setCurrentItem(1, false);
            } else {
                carouselView.pager.setCurrentItem(0, false);
            }
        }
    }

}
