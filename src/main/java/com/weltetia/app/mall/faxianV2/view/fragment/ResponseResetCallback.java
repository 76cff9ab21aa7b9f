package com.weltetia.app.mall.faxianV2.view.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.weltetia.common.widget.custom.comment.CommentListView;

/**
 * A page opened anchored to its comments scrolls to the comment header once they are shown.
 */
class ResponseResetCallback implements CommentListView.CommentsShownListener {
    final ArticleFragment fragment;

    ResponseResetCallback(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCommentsShown() {
        ((LinearLayoutManager) fragment.recyclerView.getLayoutManager())
                .scrollToPositionWithOffset(fragment.articleData.commentPosition, 0);
    }
}
