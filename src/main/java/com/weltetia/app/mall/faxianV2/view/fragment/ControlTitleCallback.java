/*
 * Forwards the sticky layout's status-bar change to the main fragment: a normal status bar shows
 * the title views, and any other state hides them.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.app.mall.faxianV2.view.widget.StickyNavLayout;

/**
 * 页签栏滑到顶部时隐藏标题，滑回时显示
 */
final class ControlTitleCallback implements StickyNavLayout.ControlTitleCallBack {
    final FaxianMainFragment fragment;

    ControlTitleCallback(FaxianMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStatusBarBgChanged(boolean isNormal) {
        if (isNormal) {
            fragment.showTitleViews();
        } else {
            fragment.hideTitleViews();
        }
    }
}
