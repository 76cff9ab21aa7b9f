/*
 * Switches the comment input and send view between enabled and disabled for the given flag, saving
 * the send view's own background the first time it is disabled and putting it back on enable.
 */
package com.weltetia.app.mall.mobileChannel;

import android.graphics.drawable.Drawable;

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
        // shown. When enabled, the default hint and the send background from before are restored.
        if (enabled) {
            hint = controller.hintText;
        } else {
            hint = "服务端维护，暂无法发表评论";
        }
        controller.activity.editText.setHint(hint);
        controller.activity.editText.setEnabled(enabled);
        if (!enabled) {
            controller.activity.editText.getEditableText().clear();
            // The original background is cached as a view tag keyed by the disabled drawable's
            // resource id; saving only when that tag is empty means a second disable does not
            // overwrite it with the disabled background.
            if (controller.activity.sendTextView.getTag(R.drawable.good_list_item_send_bg_disabled) == null) {
                controller.activity.sendTextView.setTag(R.drawable.good_list_item_send_bg_disabled, controller.activity.sendTextView.getBackground());
            }
            controller.activity.sendTextView.setBackgroundResource(R.drawable.good_list_item_send_bg_disabled);
        } else if (controller.activity.sendTextView.getTag(R.drawable.good_list_item_send_bg_disabled) != null) {
            controller.activity.sendTextView.setBackgroundDrawable((Drawable) controller.activity.sendTextView.getTag(R.drawable.good_list_item_send_bg_disabled));
        }
        controller.activity.sendTextView.setEnabled(enabled);
    }
}
