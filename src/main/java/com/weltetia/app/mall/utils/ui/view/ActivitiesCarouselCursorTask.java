/*
 * Runnable that builds the carousel's page cursor sized to the pager's count, then schedules the
 * next automatic slide.
 */
package com.weltetia.app.mall.utils.ui.view;

class ActivitiesCarouselCursorTask implements Runnable {
    final ActivitiesCarouselFigureView carousel;

    ActivitiesCarouselCursorTask(ActivitiesCarouselFigureView carousel) {
        this.carousel = carousel;
    }

    @Override
    public void run() {
        carousel.createCursor(carousel.pager.getCount());
        carousel.scheduleNextSlide();
    }

}
