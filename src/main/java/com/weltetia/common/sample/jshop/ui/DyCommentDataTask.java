/*
 * Runnable, posted to the comment view by DyCommentHttpListener, that shows one parsed page of
 * comments and refreshes the count label.
 */
package com.weltetia.common.sample.jshop.ui;

import android.view.View;

import com.weltetia.common.sample.jshop.Entity.JshopComment;

final class DyCommentDataTask implements Runnable {
    final DyCommentHttpListener outer;
    final JshopComment comment;

    DyCommentDataTask(DyCommentHttpListener outer, JshopComment comment) {
        this.outer = outer;
        this.comment = comment;
    }

    @Override
    public final void run() {
        // A null or empty list leaves the container and adapter untouched, but the count is still
        // shown and load-more is still stopped.
        if ((this.comment.mList != null) && (!this.comment.mList.isEmpty())) {
            this.outer.dyCommentView.commentContainer.setVisibility(View.VISIBLE);

            // The listener has already set commentCount to the response's totalCount, so the
            // adapter gets that value before setData.
            this.outer.dyCommentView.commentAdapter.commentCount = this.outer.dyCommentView.commentCount;
            this.outer.dyCommentView.commentAdapter.setData(this.comment.mList);
        }

        this.outer.dyCommentView.showCommentCount(this.outer.dyCommentView.commentCount);

        if (this.outer.dyCommentView.listView != null)
            this.outer.dyCommentView.listView.stopLoadMore();
    }
}
