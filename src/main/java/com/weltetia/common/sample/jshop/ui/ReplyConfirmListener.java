/*
 * Dialog callback whose confirm deletes the comment it was built with through the comment view,
 * the same action as the comment confirm listener; cancel only logs.
 */
package com.weltetia.common.sample.jshop.ui;

import com.weltetia.common.sample.jshop.Entity.JshopComment;
import com.weltetia.common.sample.jshop.utils.DialogCallback;
import com.weltetia.corelib.utils.Log;

class ReplyConfirmListener implements DialogCallback {
    final JshopDyCommentView view;
    final JshopComment.JshopDynamicComment comment;
    ReplyConfirmListener(JshopDyCommentView view,JshopComment.JshopDynamicComment comment){
        this.view = view;
        this.comment = comment;
    }

    @Override
    public void onConfirm() {
        Log.d("JshopCommentInputView", "onConfirm");
        // The comment is fixed at construction, so each dialog needs its own listener.
        this.view.deleteComment(this.comment);
    }

    @Override
    public void onCancel() {
        Log.d("JshopCommentInputView", "onCancel");
    }
}
