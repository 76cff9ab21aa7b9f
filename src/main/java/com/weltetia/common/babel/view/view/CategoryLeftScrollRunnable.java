/*
 * Smoothly scrolls the left category list so a tapped row's center lands at half of the screen
 * height minus 70 dp and 49 dp.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 *
 * 左侧 item 滚动居中
 *
 */
class CategoryLeftScrollRunnable implements Runnable {
    final CategoryLeftItemClickListener listener;
    final View view;

    CategoryLeftScrollRunnable(CategoryLeftItemClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void run() {
        // Example: screen height 1920 at density 3 gives (1920 - 210 - 147) / 2 = 781 with integer
        // division; a row with top 1000 and height 150 then scrolls by 1000 - 781 + 75 = 294 px
        // over 700 ms.
        this.listener.categoryView.leftList.smoothScrollBy(this.view.getTop()
                - (DPIUtil.getHeight() - DPIUtil.dip2px(70.0F)
                        - DPIUtil.dip2px(49.0F)) / 2 + this.view.getHeight() / 2, 700);
    }
}
