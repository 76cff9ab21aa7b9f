/*
 * Pager listener used only for analytics: scroll and selection callbacks do nothing, and each
 * change in scroll state reports a slide event for the category tabs, tagged with this class's
 * simple name.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.support.v4.view.ViewPager;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class PageChangeListener implements ViewPager.OnPageChangeListener {

    final CategoryContainerFragment host;

    PageChangeListener(CategoryContainerFragment categoryContainerFragment) {
        host = categoryContainerFragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {

    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        JDMtaUtils.onClick(host.thisActivity, "Discover_InfoListArticleClassSlide", getClass().getSimpleName());
    }
}
