package com.weltetia.app.mall.videolive.view.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The comment box's send button can be pressed only while the line is not blank.
 */
class CommentTextWatcher implements TextWatcher {
    final LiveSkinView owner;

    CommentTextWatcher(LiveSkinView owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (owner.commentSendView != null) {
            owner.commentSendView.setEnabled(s.toString().trim().length() > 0);
        }
    }
}
