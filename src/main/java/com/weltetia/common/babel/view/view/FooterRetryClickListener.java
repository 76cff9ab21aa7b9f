/*
 * Forwards a click on the footer's retry control to retry on the footer's retry listener, and
 * ignores the click when no listener is set.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;

/**
 * 重试
 */
class FooterRetryClickListener implements View.OnClickListener {
    
    final BabelFooterView footerView;

    FooterRetryClickListener(BabelFooterView footerView) {
        this.footerView = footerView;
    }

    @Override
    public void onClick(View v) {
        if (footerView.retryListener != null) {
            footerView.retryListener.retry();
        }
    }
}
