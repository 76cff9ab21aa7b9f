/*
 * Hides the more-message view when its current text is null or empty and shows it otherwise; the
 * text is read when the runnable runs, not when it is posted.
 */
package com.weltetia.app.mall.personel;

import android.text.TextUtils;
import android.view.View;

/**
 * 用户信息入口右侧的说明文字：没有内容时不占位置
 */
final class MoreMsgRunnable implements Runnable {

    final PersonalInfoActivity activity;

    MoreMsgRunnable(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.moreMsgView.setVisibility(TextUtils.isEmpty(activity.moreMsgView.getText()) ? View.GONE : View.VISIBLE);
    }
}
