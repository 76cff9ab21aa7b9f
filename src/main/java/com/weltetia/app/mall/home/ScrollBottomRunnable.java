/*
 * Runnable that sets this fragment's productPageView to allow collapse only when scrollY plus the
 * view height reaches the content height.
 */
package com.weltetia.app.mall.home;

import android.view.View;

/**
 * 北京版首页滚过 50px 后：页面滚到底时推荐商品才可展开
 */
class ScrollBottomRunnable implements Runnable {
    final JDHomeBJFragment fragment;

    ScrollBottomRunnable(JDHomeBJFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        View page = fragment.mScrollView.getChildAt(0);
        // E.g. scrollY 400 plus height 800 against content 1300 gives 1200 < 1300, so collapse is
        // not allowed.
        fragment.productPageView.setAllowCollapse(page != null && fragment.mScrollView.getScrollY() + fragment.mScrollView.getHeight() >= page.getHeight());
    }
}
