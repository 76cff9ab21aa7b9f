/*
 * Posted after a failed send request; shows a centred failure toast on the activity of the sending
 * view.
 */
package com.weltetia.common.sample.jshop.ui;

import com.weltetia.jdsdk.widget.ToastUtils;

class CommentSendErrorTask implements Runnable {
    final CommentSendListener listener;
    CommentSendErrorTask(CommentSendListener listener){this.listener = listener;}

    public void run() {
        ToastUtils.showToastInCenter(listener.sender.view.activity,(byte) 1,"评论失败",0);
    }
}
