/*
 * When run, jumps the carousel pager to item without animation. CarouselPageChangeListener posts
 * it from onPageScrolled.
 */
package com.weltetia.app.mall.utils.ui.view;

class SetItemRunnable implements Runnable {
    final int item;
    final CarouselPageChangeListener outer;

    SetItemRunnable(final CarouselPageChangeListener outer, final int item) {
        this.outer = outer;
        this.item = item;
    }

    @Override
    public void run() {
        outer.pager.setCurrentItem(item, false);
    }
}
