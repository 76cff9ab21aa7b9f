/*
 * Page listener for the category pager. When a page is selected, it tracks exposure for the page
 * being left and then stores the new index. The start of each drag is logged as a swipe event.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.support.v4.view.ViewPager;

import com.weltetia.app.mall.faxianV2.view.fragment.FxCategoryFragment;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class FxArticleCategoryPageChangeListener implements ViewPager.OnPageChangeListener {
    final FxArticleCategoryActivity activity;

    FxArticleCategoryPageChangeListener(final FxArticleCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        // The guard skips tracking when lastIndex is negative or past the end of fragments, so get
        // never throws. For example, moving from page 2 to page 3 sends the typeId of page 2.
        if (this.activity.lastIndex > -1 && this.activity.fragments.size() > this.activity.lastIndex) {
            this.activity.trackArticleExpo(((FxCategoryFragment) this.activity.fragments.get(this.activity.lastIndex)).getTypeId());
        }
        // The index is stored after tracking, so the next selection reports this page as the one
        // left.
        this.activity.lastIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        // The pager reports several state changes per swipe, so this event is sent only when a drag
        // starts.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            JDMtaUtils.onClick(this.activity, "Discover_InfoListArticleClassSlide", FxArticleCategoryActivity.class.getSimpleName());
        }
    }
}
