/*
 * Handles the title back button: it reports the back action, and if handleBackPressed doesn't
 * consume the press, it finishes the activity; it always reports the press as handled.
 */
package com.weltetia.app.mall.pay;

import com.weltetia.common.widget.JDWebView;

/**
 * DC标题返回按钮点击事件
 */
class CashierTitleBackListener implements JDWebView.TitleBackListener {
    final CashierDeskActivity activity;

    CashierTitleBackListener(CashierDeskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean back() {
        activity.reportBaiTiaoBack();
        if (!activity.handleBackPressed()) {
            activity.finish();
        }
        return true;
    }
}
