/*
 * Runnable that builds an adapter from the item list and installs it on the pager, keeping it in
 * the pager's adapter field. When the pager's size exceeds one, it also jumps to item 1 without
 * animation.
 */
package com.weltetia.app.mall.utils.ui.view;

import java.util.ArrayList;

class PagerAdapterSetter implements Runnable {
    final ActivitiesCarouselFigureViewPager pager;
    final ArrayList items;

    PagerAdapterSetter(ActivitiesCarouselFigureViewPager pager, ArrayList items) {
        this.pager = pager;
        this.items = items;
    }

    @Override
    public void run() {
        pager.adapter = pager.createAdapter(items);
        pager.setAdapter(pager.adapter);
        if (pager.size > 1) {
            pager.setCurrentItem(1, false);
        }
    }

}
