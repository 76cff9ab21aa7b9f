/*
 * Runnable that pushes a new item list into the activities pager. It records the list size, hands
 * the list to postAdapterSetupOnActivity, then posts the pager's autoScrollTask if there is one. A
 * null or empty list changes nothing.
 */
package com.weltetia.app.mall.utils.ui.view;

import java.util.ArrayList;

class ActivitiesPagerUpdateTask implements Runnable {
    final ActivitiesCarouselFigureViewPager pager;
    final ArrayList items;

    ActivitiesPagerUpdateTask(ActivitiesCarouselFigureViewPager pager, ArrayList items) {
        this.pager = pager;
        this.items = items;
    }

    @Override
    public void run() {
        if (items != null && items.size() > 0) {
            pager.setCount(items.size());
            pager.postAdapterSetupOnActivity(items);
            if (pager.autoScrollTask != null) {
                pager.activity.post(pager.autoScrollTask);
            }
        }
    }

}
