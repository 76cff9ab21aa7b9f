/*
 * Handles clicks on the footer's error row: asks the footer's retry listener to load again, and
 * does nothing when no listener is set.
 */
package com.weltetia.app.mall.faxianV2.view.widget.author;

import android.view.View;

/**
 * 底部显示网络错误时（只有这时可点）点击重试
 */
final class LoadingClickListener implements View.OnClickListener {
    private final AuthorFooterView footerView;

    LoadingClickListener(AuthorFooterView footerView) {
        this.footerView = footerView;
    }

    @Override
    public void onClick(View v) {
        if (footerView.retryListener != null) {
            footerView.retryListener.retry();
        }
    }
}
