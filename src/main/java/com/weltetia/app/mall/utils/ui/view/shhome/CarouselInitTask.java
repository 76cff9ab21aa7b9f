/*
 * Shows one dot per item from the pager's getRealCount, not from its position count with copies,
 * and starts automatic switching only when there is more than one item.
 */
package com.weltetia.app.mall.utils.ui.view.shhome;

/**
 * 头部轮播的数据装好后：按图片数显示圆点，多于一张时开始自动切换
 */
class CarouselInitTask implements Runnable {
    final NewCarouselFigureView carouselView;

    CarouselInitTask(NewCarouselFigureView carouselView) {
        this.carouselView = carouselView;
    }

    @Override
    public void run() {
        int count = carouselView.viewPager.getRealCount();
        carouselView.setDotCount(count);
        if (count > 1) {
            carouselView.scheduleSwitch(carouselView.switchDelay);
        }
    }
}
