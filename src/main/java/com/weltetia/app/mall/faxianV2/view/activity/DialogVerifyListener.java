/*
 * Click handler that dismisses the comment page's loginDialog, then hands the JumpEntity stored at
 * construction to JumpUtil.execJump with the activity as context.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.view.View;

import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jump.JumpUtil;

/**
 * 绑定手机号提示的“去验证”：关掉提示，打开服务端给的绑定页
 */
final class DialogVerifyListener implements View.OnClickListener {
    private final CommentActivity activity;
    private final JumpEntity jumpEntity;

    DialogVerifyListener(CommentActivity activity, JumpEntity jumpEntity) {
        this.activity = activity;
        this.jumpEntity = jumpEntity;
    }

    @Override
    public void onClick(View v) {
        activity.loginDialog.dismiss();
        // The dialog is dismissed before the jump starts; 1 is passed as the third argument.
        JumpUtil.execJump(activity, jumpEntity, 1);
    }
}
