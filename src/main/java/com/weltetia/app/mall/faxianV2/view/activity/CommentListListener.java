/*
 * Every count change, whatever the request type or counts, calls jumpToInputIfPending. The
 * activity's pending flag then decides whether anything happens.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import com.weltetia.app.mall.faxianV2.view.widget.comment.AllCommentListView;

/**
 * 评论列表有了第一页后，页面是带着打开输入框来的就打开评论输入页
 */
final class CommentListListener implements AllCommentListView.ListCountListener {
    private final AllCommentActivity activity;

    CommentListListener(AllCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountChanged(int reqType, int fetchMoreCount, int currentCount) {
        activity.jumpToInputIfPending();
    }
}
