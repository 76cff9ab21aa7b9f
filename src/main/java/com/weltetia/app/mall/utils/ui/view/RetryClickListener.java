/*
 * On click, calls retry on the footer's retryListener. The listener is read at click time, and
 * nothing happens while it is null.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final ChannelFooterView footerView;

    RetryClickListener(final ChannelFooterView footerView) {
        this.footerView = footerView;
    }
    @Override
    public void onClick(View v) {
        if (footerView.retryListener != null) {
            footerView.retryListener.retry();
        }
    }
}
