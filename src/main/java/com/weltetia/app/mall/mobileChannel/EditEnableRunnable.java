package com.weltetia.app.mall.mobileChannel;

import com.weltetia.app.mall.R;

class EditEnableRunnable implements Runnable {
    final CommentActivity.CommentUiController controller;
    final boolean enabled;

    EditEnableRunnable(CommentActivity.CommentUiController commentUiController, boolean valid) {
        controller = commentUiController;
        enabled = valid;
    }

    @Override
    public void run() {
        String hint;
        // When disabled, the text is cleared and the maintenance hint and disabled background are
        // shown. When enabled, the default hint is restored, but the send background is left as it
        // is.
        if (enabled) {
            hint = controller.hintText;
        } else {
            hint = "服务端维护，暂无法发表评论";
        }
        controller.activity.editText.setHint(hint);
        controller.activity.editText.setEnabled(enabled);
        if (!enabled) {
            controller.activity.editText.getEditableText().clear();
            controller.activity.sendTextView.setBackgroundResource(R.drawable.good_list_item_send_bg_disabled);
        }
        controller.activity.sendTextView.setEnabled(enabled);
    }
}
