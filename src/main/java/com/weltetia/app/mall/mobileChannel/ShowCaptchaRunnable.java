/*
 * Turns the comment input into a captcha input: it clears the text, replaces the hint, shows the
 * verification frame and resizes the popup layout.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.View;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

final class ShowCaptchaRunnable implements Runnable {
    final CommentActivity activity;

    ShowCaptchaRunnable(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.editText.setText("");
        activity.editText.setHint("\u5728\u6b64\u8f93\u5165\u9a8c\u8bc1\u7801");
        activity.verificationFrame.setVisibility(View.VISIBLE);
        // Width -1 is MATCH_PARENT and the height is 131dp converted to pixels. Rule 12 with -1 is
        // ALIGN_PARENT_BOTTOM set to TRUE, which pins the popup to the bottom of its parent.
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(
                -1, DPIUtil.dip2px(131F));
        layoutparams.addRule(12, -1);
        activity.findViewById(R.id.layout_comment_popup).setLayoutParams(layoutparams);
    }
}
