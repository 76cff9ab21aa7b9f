/*
 * Web view scroll hook that drives the title fade while the cashier uses a light title.
 */
package com.weltetia.app.mall.pay;

import com.weltetia.common.web.ui.X5WebView;

/**
 * 浮在网页上的透明标题随页面滚动渐显
 */
final class TitleScrollListener implements X5WebView.ScrollListener {

    final CashierDeskActivity activity;

    TitleScrollListener(CashierDeskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (activity.isTitleLight && activity.jdThemeTitle != null) {
            // Only the vertical offset and the title's height are passed on; horizontal scroll
            // values are ignored.
            activity.onScrollTitleChange(scrollY, activity.jdThemeTitle.getHeight());
        }
    }
}
