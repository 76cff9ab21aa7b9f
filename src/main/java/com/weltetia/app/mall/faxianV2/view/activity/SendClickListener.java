/*
 * Handles the send button. Text over maxLength passes SEND_SUCCESS to the state handler, blank
 * text passes CAPTCHA_READY with true, and both stop there. Otherwise the text is stored in
 * commentContent and sent with submitComment(null) while isVerifying, else with
 * submitWithoutCaptcha.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

/**
 * 发表：超过上限时截掉多出的字，空内容提示说点什么；已在验证码流程中时带验证码发表，否则先禁用
 * 按钮防止重复提交再直接发表
 */
final class SendClickListener implements View.OnClickListener {
    private final CommentActivity activity;

    SendClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Editable editable = activity.editText.getEditableText();
        if (editable.length() > activity.maxLength) {
            activity.stateHandler.handleStatus(CommentActivity.CommentStateHandler.SEND_SUCCESS, null);
            return;
        }
        // Whitespace alone counts as blank; for example, three spaces trim to empty. The untrimmed
        // text is what gets stored.
        if (TextUtils.isEmpty(editable.toString().trim())) {
            activity.stateHandler.handleStatus(CommentActivity.CommentStateHandler.CAPTCHA_READY, true);
            return;
        }
        activity.commentContent = editable.toString();
        if (activity.isVerifying) {
            activity.submitComment(null);
        } else {
            // The button is disabled only on this path; the isVerifying path leaves it enabled.
            v.setEnabled(false);
            activity.submitWithoutCaptcha();
        }
    }
}
