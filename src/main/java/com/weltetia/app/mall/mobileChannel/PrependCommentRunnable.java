/*
 * Puts a newly added comment at the top of the list, taking one of two routes chosen by
 * isLoadingMore.
 */
package com.weltetia.app.mall.mobileChannel;

import com.weltetia.app.mall.select.Comment;

final class PrependCommentRunnable implements Runnable {
    final CommentActivity.CommentUiHandler commentStatus;

    final Comment comment;

    PrependCommentRunnable(CommentActivity.CommentUiHandler commentStatus, Comment comment) {
        this.commentStatus = commentStatus;
        this.comment = comment;
    }

    @Override
    public final void run() {
        // When isLoadingMore is set, the comment goes into the handler's own commentItems and
        // adapter, and an adapter is created and attached if the list view has none. Otherwise the
        // change goes through the page loader's modifyData with a PrependCommentCallback.
        if(commentStatus.isLoadingMore) {
            commentStatus.commentItems.add(0, this.comment);
            if(commentStatus.activity.commentListView.getAdapter() == null) {
                commentStatus.adapter = commentStatus.activity.createAdapter2(commentStatus.activity, commentStatus.commentItems);
                commentStatus.activity.commentListView.setAdapter(commentStatus.adapter);
            } else {
                commentStatus.adapter.setData(commentStatus.commentItems);
                commentStatus.adapter.notifyDataSetChanged();
            }
        } else {
            commentStatus.activity.commentPageLoader.modifyData(new PrependCommentCallback(this));
        }
    }
}
