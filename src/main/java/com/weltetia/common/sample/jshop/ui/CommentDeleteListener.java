/*
 * Receives the outcome of a comment delete request and posts a follow-up task to the activity. The
 * error task shows a toast, and the success task removes the comment and updates the count. Start
 * and progress events are ignored.
 */
package com.weltetia.common.sample.jshop.ui;

import com.weltetia.common.sample.jshop.Entity.JshopComment;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class CommentDeleteListener implements HttpGroup.OnAllListener {
    final JshopDyCommentView view;
    final JshopComment.JshopDynamicComment comment;
    CommentDeleteListener(JshopDyCommentView view,JshopComment.JshopDynamicComment comment){
        this.view = view;
        this.comment = comment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress, int max) {

    }

    @Override
    public void onError(HttpError error) {
        Log.d("JshopCommentInputView", "onError = " + error.toString());
        this.view.activity.post(new CommentDeleteErrorTask(this));
    }

    @Override
    public void onEnd(HttpResponse response) {
        Log.d("JshopCommentInputView", "onEnd = " + response.toString());
        // Any response that reaches onEnd is treated as a completed delete, because the success
        // task removes the comment without checking the body.
        this.view.activity.post(new CommentDeleteSuccessTask(this,response));
    }
}
