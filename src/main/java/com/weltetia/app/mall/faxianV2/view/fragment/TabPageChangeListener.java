/*
 * When the popup finishes, copies the pager's current item into pageState, the same field
 * TabSwitchListener sets on page changes.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.app.mall.faxianV2.view.widget.CategoryPopup;

/**
 * 页签条的分类弹层或自定义面板选定页签后：记下当前页
 */
class TabPageChangeListener implements CategoryPopup.PopupFinishListener {
    final ExpressNewsFragment fragment;

    TabPageChangeListener(ExpressNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        // If the fragment has no pager yet, pageState keeps its previous value.
        if (fragment.mViewPager != null) {
            fragment.pageState = fragment.mViewPager.getCurrentItem();
        }
    }
}
