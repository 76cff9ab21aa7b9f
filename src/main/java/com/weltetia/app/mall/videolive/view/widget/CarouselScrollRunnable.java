/*
 * Jumps the owning listener's carousel to a fixed item without animation;
 * CarouselPageChangeListener posts it so the jump runs after the scroll callback.
 */
package com.weltetia.app.mall.videolive.view.widget;

class CarouselScrollRunnable implements Runnable {

    final private CarouselPageChangeListener listener;
    final private int position;

    CarouselScrollRunnable(CarouselPageChangeListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        listener.carousel.setCurrentItem(position, false);
    }
}
