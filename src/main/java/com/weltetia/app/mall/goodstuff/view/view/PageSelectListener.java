/*
 * On each page selection it posts a GoodStuffPageEvent carrying the new position on the default
 * EventBus, triggers the owner's exposure tracking when a previous index is set and still within
 * the adapter's count, then records the new position.
 */
package com.weltetia.app.mall.goodstuff.view.view;

import android.support.v4.view.ViewPager;

import com.weltetia.app.mall.goodstuff.model.events.GoodStuffPageEvent;

import de.greenrobot.event.EventBus;

class PageSelectListener implements ViewPager.OnPageChangeListener {
    final GoodStuffAnimLinearLayout owner;

    PageSelectListener(GoodStuffAnimLinearLayout goodStuffAnimLinearLayout) {
        this.owner = goodStuffAnimLinearLayout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        GoodStuffPageEvent event = new GoodStuffPageEvent("GOODSTUFF_PAGE_SELECT");
        event.position = position;
        EventBus.getDefault().post(event);

        if (owner.lastIndex > -1 && owner.getViewPager().getAdapter().getCount() > owner.lastIndex) {
            owner.trackExposure();
        }

        // Set last, so during trackExposure lastIndex still holds the page being left.
        owner.lastIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
