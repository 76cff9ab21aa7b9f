/*
 * Keeps the pager's height equal to the outer scroll view's height minus 40.5dp, and applies it
 * again only when that height changes.
 */
package com.weltetia.app.mall.select;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 监听控件高度的数据
 */
final class ScrollHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RecommendActivity activity;

    ScrollHeightListener(RecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // lastTab caches the last height seen. Comparing first stops the new layout params, which
        // cause another layout pass, from being applied again on every pass.
        if (activity.lastTab != ((ScrollView) activity.refreshScrollView
                .getRefreshableView()).getHeight()) {
            activity.lastTab = ((ScrollView) activity.refreshScrollView
                    .getRefreshableView()).getHeight();
            activity.viewPager
                    .setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            activity.lastTab - DPIUtil.dip2px(40.5f)));
        }
    }
}
