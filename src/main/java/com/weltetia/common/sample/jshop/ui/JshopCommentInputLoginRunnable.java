/*
 * Praise action for the no-comment layout. It toggles praise on the view's commentData, updates
 * the noCommentNum view, then sends the praised value. It targets noCommentNum, not zanNum, and
 * praised is read after the toggle.
 */
package com.weltetia.common.sample.jshop.ui;

import com.weltetia.common.sample.jshop.Entity.ActivityInfo2;

/**
 * 赞功能单击执行
 * 只有登陆成功才会执行
 */
class JshopCommentInputLoginRunnable implements Runnable{
    
    final JshopCommentInputClickListener clickListener;

    /**
     * 构造函数
     * @param clickListener JshopCommentInputClickListener
     */
    JshopCommentInputLoginRunnable(JshopCommentInputClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        // The data is read once, so all three steps work on the same object.
        ActivityInfo2 commentData = clickListener.commentInputView.commentData;
        clickListener.commentInputView.togglePraise(commentData);//切换点赞状态
        clickListener.commentInputView.updatePraiseView(clickListener.commentInputView.noCommentNum, commentData);//修改赞UI
        clickListener.commentInputView.sendPraise(clickListener.commentInputView.noCommentNum, commentData.praised);//给服务器发送赞
    }
}
