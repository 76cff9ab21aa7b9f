/*
 * Handles the send button. While the captcha container is visible, the trimmed edit text is
 * submitted as a captcha answer. Otherwise it is checked as a comment, sent, and recorded by one
 * of two event calls depending on eId.
 */
package com.weltetia.app.mall.mobileChannel;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class SendCommentClickListener implements android.view.View.OnClickListener {
    final CommentActivity activity;

    SendCommentClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing while sendEnabled is false; CommentListLoader sets that flag from the
        // response's canPub field.
        if (!activity.sendEnabled)
            return;

        final String content = activity.editText.getText().toString().trim();
        if (activity.captchaContainer.getVisibility() == View.VISIBLE) {
            // Empty input shows a toast instead of submitting the captcha.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast(activity, "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
                return;
            } else {
                activity.submitCaptcha(activity, content);
                return;
            }
        } else {
            activity.commentContent = content;
            int len = content.length();
            // Uses the same length bands as CommentLengthWatcher, but a too-short text passes true
            // with state 3. The content is trimmed first, so "  abc  " counts as 3 characters and
            // is rejected.
            if (len > 100) {//最多一百字
                activity.commentUiHandler.updateSendState(2, null);
                return;
            } else if (len >= 0 && len < 5) {
                activity.commentUiHandler.updateSendState(3, true);
                return;
            }

            // The button is disabled before sending so that repeated taps cannot send again until
            // something re-enables it.
            activity.sendButton.setEnabled(false);
            activity.sendComment(activity, content);
            if (activity.eId == -1) {
                JDMtaUtils.onClick(activity, "Discover_ContentCommentSend", "", "", activity.faxianEid);
            } else {
                JDMtaUtils.sendCommonData(activity, "ChannelHome_CommentSend",
                        activity.sourceValue + "_" + activity.position,
                        "", CommentActivity.class.getName(), "", "", "", "XunMi_ChannelHome", "");
            }
        }
    }
}
