/*
 * Click handler that posts ReloadRunnable through the shield subscription activity's post; that
 * runnable then calls loadShieldList to fetch the list again.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

/**
 * 重新加载屏蔽订阅列表
 */
final class ReloadClickListener implements View.OnClickListener {

    final MessageCenterShieldSubscriptionNumberActivity activity;

    ReloadClickListener(MessageCenterShieldSubscriptionNumberActivity msgWvShieldSubscriptionNumberActivity) {
        this.activity = msgWvShieldSubscriptionNumberActivity;
    }

    public final void onClick(View view) {
        this.activity.post(new ReloadRunnable(this));
    }
}
