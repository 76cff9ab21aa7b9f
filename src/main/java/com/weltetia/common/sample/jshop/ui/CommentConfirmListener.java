/*
 * Dialog callback that, on confirm, asks the comment view to delete the one comment it was built
 * with; cancel only logs.
 */
package com.weltetia.common.sample.jshop.ui;

import com.weltetia.common.sample.jshop.Entity.JshopComment;
import com.weltetia.common.sample.jshop.utils.DialogCallback;
import com.weltetia.corelib.utils.Log;

class CommentConfirmListener implements DialogCallback {
    final JshopDyCommentView view;
    final JshopComment.JshopDynamicComment comment;
    CommentConfirmListener(JshopDyCommentView view,JshopComment.JshopDynamicComment comment){
        this.view = view;
        this.comment = comment;
    }

    @Override
    public void onConfirm() {
        Log.d("JshopCommentInputView", "onConfirm");
        // The comment is fixed at construction, so each confirmation dialog needs its own listener
        // instance.
        this.view.deleteComment(this.comment);
    }

    @Override
    public void onCancel() {
        Log.d("JshopCommentInputView", "onCancel");
    }
}
