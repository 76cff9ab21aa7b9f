/*
 * Links the category list's scrolling to the activity. Stopping at the top moves to the previous
 * category, and each scroll event reports the change in the first visible item.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
    final JShopGoodShopCategoryFragment fragment;

    ListScrollListener(JShopGoodShopCategoryFragment f) {
        this.fragment = f;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // State 0 is AbsListView.SCROLL_STATE_IDLE; together with the fragment's getScrollY at or
        // below 0, this means the list has come to rest at its top.
        if (i == 0 && this.fragment.getScrollY() <= 0) {
            this.fragment.activity.goPreviousCategory();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int itemOffsety, int itemOffset, int i2) {
        // The first visible item arrives as the second argument. The old itemOffset is passed
        // before it is replaced, so the activity receives both the previous and the current value.
        this.fragment.activity.onPromotionScroll(itemOffsety, this.fragment.itemOffset);
        this.fragment.itemOffset = itemOffsety;
    }
}
