/*
 * Keeps the channel tabs and other listeners in step with the content pager: a page change checks
 * the matching tab and is broadcast on EventBus.
 */
package com.weltetia.app.mall.faxian;

import android.support.v4.view.ViewPager;

import com.weltetia.app.mall.faxian.common.event.ArticleIndexEvent;

import de.greenrobot.event.EventBus;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final JDFaxianFragment fragment;

    PageChangeListener(JDFaxianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Body touch is locked only while a page is being dragged, and unlocked when settling or
        // idle.
        fragment.bodyLayout.setTouchLocked(state == ViewPager.SCROLL_STATE_DRAGGING);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // A position with no entry in tabIdByIndex checks no tab, but the page event is still
        // posted.
        if (fragment.channelTab != null && fragment.pagerAdapter != null && fragment.tabIdByIndex.indexOfKey(position) >= 0) {
            int tabId = fragment.tabIdByIndex.get(position);

            fragment.channelTab.check(tabId);
        }

        //通知当前页发生了变化
        EventBus.getDefault().post(new ArticleIndexEvent("faxian_page_select", position));
    }
}
