/*
 * Footer retry actions for the comment list. A failed next page is requested again from the
 * current offset, while an empty-list retry clears the offset and loads the first page.
 */
package com.weltetia.app.mall.faxianV2.view.widget.comment;

import com.weltetia.app.mall.utils.ui.view.ChannelFooterView;

/**
 * 列表底部的重试：出错时重取下一页，空列表时从第一页重取
 */
final class CommentRetryListener implements ChannelFooterView.RetryListener {
    private final AllCommentListView listView;

    CommentRetryListener(AllCommentListView listView) {
        this.listView = listView;
    }

    @Override
    public void retry() {
        listView.requestComment(1);
    }

    @Override
    public void emptyRetry() {
        listView.commentNetEntity.requestParams.offset = "";
        listView.requestComment(0);
    }
}
