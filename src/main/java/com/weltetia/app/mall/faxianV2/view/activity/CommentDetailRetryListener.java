/*
 * Footer retry hooks: retry requests from the current offset. emptyRetry resets the offset to an
 * empty string before calling pageLoad.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import com.weltetia.app.mall.faxianV2.view.widget.author.AuthorFooterView;

/**
 * 底部重试：出错时重取下一页，空页面出错时从头加载
 */
final class CommentDetailRetryListener implements AuthorFooterView.FooterRetryListener {
    private final CommentDetailActivity activity;

    CommentDetailRetryListener(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void retry() {
        activity.loadMore();
    }

    @Override
    public void emptyRetry() {
        activity.commentNetEntity.requestParams.offset = "";
        activity.pageLoad();
    }
}
