/*
 * Handles clicks on the placeholder for an empty list after a network error, forwarding the tap to
 * the footer's retry listener as emptyRetry.
 */
package com.weltetia.app.mall.faxianV2.view.widget.author;

import android.view.View;

/**
 * 空列表网络错误的占位：点击从头重新加载
 */
final class EmptyRetryClickListener implements View.OnClickListener {
    private final AuthorFooterView footerView;

    EmptyRetryClickListener(AuthorFooterView footerView) {
        this.footerView = footerView;
    }

    @Override
    public void onClick(View v) {
        // With no retry listener set, the tap does nothing.
        if (footerView.retryListener != null) {
            footerView.retryListener.emptyRetry();
        }
    }
}
