/*
 * Only onPageSelected is overridden, so the selected page's position is recorded and scroll
 * callbacks are ignored.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.support.v4.view.ViewPager;

/**
 * 翻到另一个页签：记下当前页
 */
class TabSwitchListener extends ViewPager.SimpleOnPageChangeListener {
    final ExpressNewsFragment fragment;

    TabSwitchListener(ExpressNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.pageState = position;
    }
}
