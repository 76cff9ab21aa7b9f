/*
 * Switches the comment input between usable and blocked. When blocked, it shows a maintenance
 * hint, empties the text, saves the send button's current background in a view tag and swaps in
 * the disabled drawable. When unblocked, it restores the handler's hint and the saved background.
 */
package com.weltetia.app.mall.mobileChannel;

import android.graphics.drawable.Drawable;

import com.weltetia.app.mall.R;

final class UpdateInputStateRunnable implements Runnable {
    final CommentActivity.CommentUiHandler commentHandler;
    final boolean enabled;

    UpdateInputStateRunnable(CommentActivity.CommentUiHandler handler, boolean enableState) {
        commentHandler = handler;
        enabled = enableState;
    }

    @Override
    public final void run() {
        commentHandler.commentActivity.editText.setHint(enabled ? commentHandler.inputHint : "服务端维护，暂无法发表评论");
        commentHandler.commentActivity.editText.setEnabled(enabled);

        // 禁用状态处理
        if (!enabled) {
            commentHandler.commentActivity.editText.getEditableText().clear();
            // The background is saved only on the first disable, so repeated disables never
            // overwrite it with the disabled drawable.
            if (commentHandler.commentActivity.sendButton.getTag(R.drawable.good_list_item_send_bg_disabled) == null) {
                commentHandler.commentActivity.sendButton.setTag(R.drawable.good_list_item_send_bg_disabled, commentHandler.commentActivity.sendButton.getBackground());
            }
            commentHandler.commentActivity.sendButton.setBackgroundResource(R.drawable.good_list_item_send_bg_disabled);
        } else if (commentHandler.commentActivity.sendButton.getTag(R.drawable.good_list_item_send_bg_disabled) != null) {
            commentHandler.commentActivity.sendButton.setBackgroundDrawable((Drawable) commentHandler.commentActivity.sendButton.getTag(R.drawable.good_list_item_send_bg_disabled));
        }

        // Runs in both branches, after the background has been set.
        commentHandler.commentActivity.sendButton.setEnabled(enabled);
    }
}
