/*
 * Posts a CountEvent tagged faxian_page_select, carrying the new page index, to the default
 * EventBus each time the author pager selects a page. Scroll callbacks are ignored.
 */
package com.weltetia.app.mall.faxianV2.view.widget.author;

import android.support.v4.view.ViewPager;

import com.weltetia.app.mall.faxianV2.common.event.CountEvent;

import de.greenrobot.event.EventBus;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    private final AuthorPageView pageView;

    PageChangeListener( AuthorPageView pageView ) {
        this.pageView = pageView;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * For example, selecting the third tab posts index 2.
     */
    @Override
    public final void onPageSelected(int position) {
        //发送页面选中事件
        EventBus.getDefault().post( new CountEvent("faxian_page_select", position));
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
