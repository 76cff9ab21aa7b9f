/*
 * Receives close-button presses from the cashier web view's title bar; close() has an empty body,
 * so a press triggers nothing from here.
 */
package com.weltetia.app.mall.pay;

import com.weltetia.common.widget.JDWebView;

/**
 * DC关闭按钮点击事件
 */
class CashierCloseButtonListener implements JDWebView.CloseButtonListener {
    final CashierDeskActivity activity;

    CashierCloseButtonListener(CashierDeskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void close() {
    }
}
