/*
 * Submit handler for the verification code. An empty entry shows the format error in netBusyHint
 * and stops there; otherwise the activity's checkVerifyCode does the check.
 */
package com.weltetia.app.mall.cutevent;

import android.view.View;

import com.weltetia.app.mall.R;

/**
 *         验证信息提交按钮处理
 */
final class InputSubmitClickListener implements View.OnClickListener {
    final CuttingActivity activity;

    InputSubmitClickListener(CuttingActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        String inputValue = this.activity.verifyViews.verifyCodeEdit.getText().toString();
        if (inputValue == null || "".equals(inputValue)) {
            this.activity.verifyViews.netBusyHint.setText(this.activity.getString(R.string.kan_a_kan_verification_format_error));
            this.activity.verifyViews.netBusyHint.setVisibility(View.VISIBLE);
            return;
        }
        // Only a non-empty code gets here. The text is not trimmed, so a single space still
        // reaches checkVerifyCode.
        this.activity.verifyViews.verifyCodeEdit.setSelectAllOnFocus(false);
        this.activity.checkVerifyCode();
    }
}
