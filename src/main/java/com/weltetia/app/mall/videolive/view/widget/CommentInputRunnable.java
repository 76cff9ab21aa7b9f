package com.weltetia.app.mall.videolive.view.widget;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Once the comment box shows, its edit text takes the focus and the keyboard opens.
 */
class CommentInputRunnable implements Runnable {
    final LiveSkinView owner;

    CommentInputRunnable(LiveSkinView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.commentEditText.requestFocus();
        owner.inputMethodManager = (InputMethodManager) owner.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        owner.inputMethodManager.showSoftInput(owner.commentEditText, 0);
    }
}
