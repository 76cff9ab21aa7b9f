/*
 * Turns ViewPager page selections into PageEvent objects tagged GOODSTUFF_PAGE_SELECT that carry
 * the selected index. Each event is posted on the default EventBus so subscribers can react;
 * scroll callbacks are ignored.
 */
package com.weltetia.app.mall.goodstuff.view.view;

import android.support.v4.view.ViewPager;

import com.weltetia.app.mall.goodstuff.model.event.PageEvent;

import de.greenrobot.event.EventBus;

final class PageSelectEventDispatcher implements ViewPager.OnPageChangeListener {
    final GoodStuffAnimLinearLayout layout;

    PageSelectEventDispatcher(GoodStuffAnimLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        PageEvent pageEvent = new PageEvent("GOODSTUFF_PAGE_SELECT");
        // The position is the zero-based index of the newly selected page.
        pageEvent.position = position;
        EventBus.getDefault().post(pageEvent);
    }
}
