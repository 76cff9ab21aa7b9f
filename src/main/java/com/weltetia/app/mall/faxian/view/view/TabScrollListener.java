package com.weltetia.app.mall.faxian.view.view;

import android.support.v4.view.ViewPager;

import com.weltetia.app.mall.faxian.common.event.ArticleIndexEvent;

import de.greenrobot.event.EventBus;

/**
 * Tells the author page's lists which page is selected, so that the shown one sets the top button.
 */
final class TabScrollListener implements ViewPager.OnPageChangeListener {
    private final AuthorPageView pageView;

    TabScrollListener(AuthorPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        EventBus.getDefault().post(new ArticleIndexEvent("faxian_page_select", position));
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
