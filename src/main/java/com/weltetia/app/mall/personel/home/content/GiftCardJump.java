/*
 * A Runnable that opens MyGiftCardActivity from the stored activity with no extras; HomeJumpHelper
 * builds it for the jingdongka entry and hands it to executeLoginRunnable.
 */
package com.weltetia.app.mall.personel.home.content;

import android.content.Intent;

import com.weltetia.app.mall.personel.myGiftCardMvp.view.activity.MyGiftCardActivity;
import com.weltetia.common.BaseActivity;

/**
 * 京东卡
 */
final class GiftCardJump implements Runnable {
    final BaseActivity activity;

    GiftCardJump(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(activity, MyGiftCardActivity.class);
        activity.startActivity(intent);
    }
}
