/*
 * Registered on the comment PopupWindow, so any way the box closes also closes the soft keyboard.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.widget.PopupWindow;

/**
 * The comment box closed: the keyboard goes with it.
 */
class CommentDismissListener implements PopupWindow.OnDismissListener {
    final LiveSkinView owner;

    CommentDismissListener(LiveSkinView owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        // inputMethodManager stays null until something such as CommentInputRunnable sets it, so
        // nothing is hidden in that case.
        if (owner.inputMethodManager != null && owner.commentEditText != null) {
            owner.inputMethodManager.hideSoftInputFromWindow(owner.commentEditText.getWindowToken(), 0);
        }
    }
}
