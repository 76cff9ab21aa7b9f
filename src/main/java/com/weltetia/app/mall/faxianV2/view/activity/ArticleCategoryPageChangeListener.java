/*
 * Pager listener that reports an analytics click event, tagged with the activity's simple class
 * name, only when the pager's scroll state changes. Its scroll and selection callbacks do nothing.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.support.v4.view.ViewPager;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ArticleCategoryPageChangeListener implements ViewPager.OnPageChangeListener {
    final FxArticleCategoryActivity activity;

    ArticleCategoryPageChangeListener( FxArticleCategoryActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled( int position, float positionOffset, int positionOffsetPixels ) {
    }

    @Override
    public final void onPageSelected( int position ) {
    }

    @Override
    public final void onPageScrollStateChanged( int state ) {
        // This runs on every scroll state change, so one swipe can report more than once.
        JDMtaUtils.onClick( activity, "Discover_InfoListArticleClassSlide", FxArticleCategoryActivity.class.getSimpleName() );
    }
}
