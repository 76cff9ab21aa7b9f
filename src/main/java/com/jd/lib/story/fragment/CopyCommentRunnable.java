/*
 * Passes a comment's body to CommonUtil.copyContent with the fragment's activity.
 */
package com.jd.lib.story.fragment;

import com.jd.lib.story.util.CommonUtil;

class CopyCommentRunnable implements Runnable{

    final CommentActionListener owner;

    CopyCommentRunnable(CommentActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        String contentTxt = owner.entity.commentBody;
        // 含"回复"时只复制第一个冒号之后的内容
        if(contentTxt.contains("回复")) {
            // For "a 回复 b:hi", indexOf finds the first colon, so "hi" is copied; with no colon
            // indexOf is -1 and the whole text is kept.
            contentTxt = contentTxt.substring(contentTxt.indexOf(":") + 1);
        }
        CommonUtil.copyContent(owner.fragment.getActivity(), contentTxt);
    }
}
