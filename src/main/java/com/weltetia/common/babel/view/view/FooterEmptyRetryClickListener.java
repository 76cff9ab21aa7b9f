/*
 * Forwards a click on the footer's empty-page retry control to emptyRetry on the footer's retry
 * listener, and does nothing when no listener is set.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;

/**
 * 空页面重试
 */
class FooterEmptyRetryClickListener implements View.OnClickListener {
    
    final BabelFooterView footerView;

    FooterEmptyRetryClickListener(BabelFooterView footerView) {
        this.footerView = footerView;
    }

    @Override
    public void onClick(View v) {
        if (footerView.retryListener != null) {
            footerView.retryListener.emptyRetry();
        }
    }
}
