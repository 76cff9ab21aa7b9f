/*
 * Receives the outcome of the addComment request queued by AddCommentRequest and passes it to
 * CommentActivity's static handlers. An error shows the add-comment error, and a finished request
 * hands over its response. Progress and start events are ignored.
 */
package com.weltetia.app.mall.mobileChannel;

import com.weltetia.common.utils.HttpGroup;

final class AddCommentListener implements HttpGroup.OnAllListener {

    final AddCommentRequest parent;

    AddCommentListener(AddCommentRequest parent) {
        this.parent = parent;
    }

    @Override
    public final void onProgress(int i, int j) {
    }

    @Override
    public final void onError(HttpGroup.HttpError httperror) {
        CommentActivity.showAddCommentError(parent.activity);
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpresponse) {
        CommentActivity.handleAddCommentResponse(parent.activity, httpresponse);
    }

    @Override
    public final void onStart() {
    }
}
