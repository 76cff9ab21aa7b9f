/*
 * Click handler that dismisses the comment page's loginDialog, which is read from the activity at
 * click time.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.view.View;

/**
 * 绑定手机号提示的“取消”：关掉提示
 */
final class DialogCancelListener implements View.OnClickListener {
    private final CommentActivity activity;

    DialogCancelListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loginDialog.dismiss();
    }
}
