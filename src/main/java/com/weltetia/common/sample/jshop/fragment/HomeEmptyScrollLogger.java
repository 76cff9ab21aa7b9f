/*
 * On click, reads the nested scroll view's scrollbar position, scroll offset, max scroll amount,
 * top and bottom, then its local and global visible rectangles, and formats each set into a
 * string.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.graphics.Rect;
import android.view.View;

final class HomeEmptyScrollLogger implements View.OnClickListener {
    final JShopHomeEmptyFragment fragment;
    
    HomeEmptyScrollLogger(JShopHomeEmptyFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View view) {
        String.format("b ar position:%d, scrollY:%d, maxScrollAmount:%d, top:%d, bottom:%d", fragment.nestedScrollView.getVerticalScrollbarPosition(), fragment.nestedScrollView.getScrollY(), fragment.nestedScrollView.getMaxScrollAmount(), fragment.nestedScrollView.getTop(), fragment.nestedScrollView.getBottom());
        // Two fresh Rects are filled by the visible-rect calls. toShortString renders each one
        // compactly for the second format.
        Rect localRect = new Rect();
        Rect globalRect = new Rect();
        fragment.nestedScrollView.getLocalVisibleRect(localRect);
        fragment.nestedScrollView.getGlobalVisibleRect(globalRect);
        String.format("local visible rect:%s, global visible rect:%s", localRect.toShortString(), globalRect.toShortString());
    }
}
