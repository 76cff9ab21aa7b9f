package com.weltetia.app.mall.videolive.view.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.weltetia.app.mall.videolive.common.constant.LiveConstants;

/**
 * Shows what comes to the room on the main thread: a heart of the given type (arg2) floats up, or a comment
 * joins the chat list, which scrolls to it.
 */
class CommentHandler extends Handler {
    final LiveSkinView owner;

    CommentHandler(LiveSkinView owner) {
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != LiveSkinView.COMMENT_SEND_MESSAGE) {
            return;
        }
        if (msg.arg1 == LiveSkinView.MESSAGE_TYPE_HEART) {
            owner.startHeartAnimation(LiveConstants.HEART_IMAGES[msg.arg2]);
        } else if (msg.arg1 == LiveSkinView.MESSAGE_TYPE_COMMENT && msg.obj != null) {
            owner.comments.add((LiveSkinView.Comment) msg.obj);
            if (owner.commentAdapter != null) {
                owner.commentAdapter.notifyItemInserted(owner.comments.size() - 1);
                owner.commentRecyclerView.scrollToPosition(owner.comments.size() - 1);
            }
        }
    }
}
