/*
 * Scroll listener that forwards each scroll of the Beijing home page's pull scroll view to the
 * fragment and its product view.
 */
package com.weltetia.app.mall.home;

import com.handmark.pulltorefresh.library.PullScrollView;

/**
 * 北京版首页滚动：通知各楼层，推荐商品随滚动展开或折叠，滚动位置交给页面
 */
class BJHomeScrollListener implements PullScrollView.OnMyScrollListener {
    final JDHomeBJFragment fragment;

    BJHomeScrollListener(JDHomeBJFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(int l, int t, int oldl, int oldt) {
        fragment.scrollOffset = t;
        fragment.notifyScrollChanged();
        if (fragment.productPageView != null) {
            // The delta t - oldt is positive when scrolling down; for example, going from 300 to
            // 340 passes 40.
            fragment.productPageView.onListScrolled(t - oldt);
        }
        fragment.onScrolled(t);
    }
}
