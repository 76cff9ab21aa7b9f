/*
 * Handles the send tap. When the verification frame is visible, the trimmed input is sent as a
 * captcha answer. Otherwise it is a comment that is length-checked before the login check and
 * send. Nothing happens when canComment is false.
 */
package com.weltetia.app.mall.mobileChannel;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

class SubmitCommentClickListener implements View.OnClickListener {
    final CommentActivity activity;

    SubmitCommentClickListener(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.canComment) {
            String content = this.activity.editText.getText().toString().trim();
            if (this.activity.verificationFrame.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast(this.activity, "请输入验证码");
                } else {
                    this.activity.submitComment(content);
                }
            } else {
                // Stored before validation, so rejected text is kept as well.
                this.activity.commentContent = content;
                int length = content.length();
                // Lengths are counted after trim. Over 100 characters dispatches action 2, and
                // under 5 dispatches action 3; for example, "  abcd  " counts as 4.
                if (length > 100) {
                    this.activity.uiController.dispatchAction(2, (Object) null);
                } else if (length >= 0 && length < 5) {
                    this.activity.uiController.dispatchAction(3, Boolean.valueOf(true));
                } else {
                    this.activity.sendTextView.setEnabled(false);
                    this.activity.checkLoginThenComment(content);
                    // The analytics event depends on the source. A real entityId reports the
                    // channel source and position, while -1 reports the faxian entity id.
                    if (this.activity.entityId.intValue() != -1) {
                        JDMtaUtils.sendCommonData(this.activity, "ChannelHome_CommentSend", this.activity.sourceValue + "_" + String.valueOf(this.activity.position), "", CommentActivity.class.getName(), "", "", "", "XunMi_ChannelHome", "");
                    } else {
                        JDMtaUtils.onClick(this.activity, "Discover_ContentCommentSend", "", "", this.activity.faxianEntityId);
                    }
                }
            }
        }
    }
}
