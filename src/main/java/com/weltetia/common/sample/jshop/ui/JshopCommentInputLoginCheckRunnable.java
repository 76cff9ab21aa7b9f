/*
 * Praise action for the praise button, run through the login helper. If the view has comment data,
 * it toggles the praise state, redraws zanNum, then sends the praised value. praised is read after
 * the toggle, so the new state is what gets sent.
 */
package com.weltetia.common.sample.jshop.ui;

/**
 * 赞功能单击执行
 * 评论数据不为空时才执行
 */
class JshopCommentInputLoginCheckRunnable implements Runnable{
    final JshopCommentInputClickListener clickListener;


    /**
     * 构造函数
     * @param clickListener JshopCommentInputClickListener
     */
    JshopCommentInputLoginCheckRunnable(JshopCommentInputClickListener clickListener) {
        this.clickListener = clickListener;
    }
    @Override
    public void run() {
        if(clickListener.commentInputView.commentData != null){
            clickListener.commentInputView.togglePraise(clickListener.commentInputView.commentData);
            clickListener.commentInputView.updatePraiseView(clickListener.commentInputView.zanNum, clickListener.commentInputView.commentData);
            clickListener.commentInputView.sendPraise(clickListener.commentInputView.zanNum, clickListener.commentInputView.commentData.praised);
        }
    }
}
