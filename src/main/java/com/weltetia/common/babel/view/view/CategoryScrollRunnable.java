/*
 * Scrolls the left list over 700 ms so that the tapped row's centre lines up with half of the
 * screen height less 70 dp and 49 dp.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;

import com.weltetia.jdsdk.utils.DPIUtil;

final class CategoryScrollRunnable implements Runnable {
    final CategoryItemClickListener parentListener;
    final View view;

    CategoryScrollRunnable(CategoryItemClickListener parentListener, View view) {
        this.parentListener = parentListener;
        this.view = view;
    }

    @Override
    public void run() {
        // The arithmetic is integer: a height of 1920 with offsets of 210 and 147 gives 781; a row
        // at top 900 with height 150 then scrolls 900-781+75=194 px.
        parentListener.right.leftList.smoothScrollBy(view.getTop() - (DPIUtil.getHeight() - DPIUtil.dip2px(70.0f) - DPIUtil.dip2px(49.0f)) / 2 + view.getHeight() / 2, 700);
    }
}
