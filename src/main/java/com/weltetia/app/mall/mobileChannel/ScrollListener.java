/*
 * Stores the vertical offset in scrollState on every scroll, then compares it with the scroll
 * view's height: with a height of 1200, offset 1300 shows the button and 1200 hides it.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.View;

import com.handmark.pulltorefresh.library.PullScrollView;

/**
 * 滚过一屏后显示回到顶部按钮，回到一屏内时隐藏
 */
class ScrollListener implements PullScrollView.OnMyScrollListener {
    final JDMobileChannel activity;

    ScrollListener(JDMobileChannel activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(int l, int t, int oldl, int oldt) {
        activity.scrollState = t;
        activity.backTopButton.setVisibility(t > activity.scrollView.getHeight() ? View.VISIBLE : View.GONE);
    }
}
