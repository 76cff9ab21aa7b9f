/*
 * Switches the comment input into captcha mode. The edit text is cleared and given a captcha hint,
 * the verification frame becomes visible, and the popup layout is resized.
 */
package com.weltetia.app.mall.mobileChannel;

import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;
import android.view.View;

class ShowCaptchaLayoutRunnable implements Runnable {
    final CommentActivity activity;

    ShowCaptchaLayoutRunnable(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void run() {
        this.activity.editText.setText("");
        this.activity.editText.setHint("在此输入验证码");
        this.activity.verificationFrame.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(131.0f));
        // Rule 12 with -1 is ALIGN_PARENT_BOTTOM set to true, which pins the popup, 131 dp high
        // after conversion to pixels, to the parent's bottom.
        layoutParams.addRule(12, -1);
        this.activity.findViewById(R.id.layout_comment_popup).setLayoutParams(layoutParams);
    }
}
