/*
 * Receives the result of the cancelShield request. An error shows a centered failure toast. A
 * finished response is handed to CancelShieldSuccessRunnable, which is posted through the
 * adapter's activity.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.common.entity.MessageCenterShieldSubscriptionType;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.widget.ToastUtils;

final class CancelShieldListener implements HttpGroup.OnCommonListener {
    /**
     * These are the view id, row index and subscription captured at click time, and
     * CancelShieldSuccessRunnable reads them later.
     */
    final int id;
    final CancelShieldClickListener outer;
    final int position;
    final MessageCenterShieldSubscriptionType subscription;

    CancelShieldListener(CancelShieldClickListener listener, int i, int i2, MessageCenterShieldSubscriptionType messageCenterShieldSubscriptionType) {
        this.outer = listener;
        this.id = i;
        this.position = i2;
        this.subscription = messageCenterShieldSubscriptionType;
    }

    public final void onError(HttpGroup.HttpError httpError) {
        ToastUtils.showToastInCenter(this.outer.adapter.activity, (byte) 1, "订阅失败，请稍候再试", 0);
    }

    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        this.outer.adapter.activity.post(new CancelShieldSuccessRunnable(this));
    }
}
