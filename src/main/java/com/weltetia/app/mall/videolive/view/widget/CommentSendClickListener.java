package com.weltetia.app.mall.videolive.view.widget;

import android.view.View;

/**
 * Send in the comment box: a line that is not blank goes to the room, and the box empties and closes.
 */
class CommentSendClickListener implements View.OnClickListener {
    final LiveSkinView owner;

    CommentSendClickListener(LiveSkinView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String content = owner.commentEditText.getText().toString().trim();
        if (content.length() == 0) {
            return;
        }
        owner.submitComment(content);
        owner.commentEditText.setText("");
        if (owner.commentPopup != null) {
            owner.commentPopup.dismiss();
        }
    }
}
