/*
 * Reads the pager's item count when it runs, not when it is created, and shows that many dots.
 * With zero or one item no automatic switch is scheduled, so a single image stays still.
 */
package com.weltetia.app.mall.utils.ui.view.shhome;

/**
 * 楼层轮播的数据装好后：按图片数显示圆点，多于一张时开始自动切换
 */
class Carousel2InitTask implements Runnable {
    final NewCarouselFigureView2 carouselView;

    Carousel2InitTask(NewCarouselFigureView2 carouselView) {
        this.carouselView = carouselView;
    }

    @Override
    public void run() {
        int count = carouselView.viewPager.getItemCount();
        carouselView.setDotCount(count);
        if (count > 1) {
            carouselView.scheduleSwitch(carouselView.switchDelay);
        }
    }
}
