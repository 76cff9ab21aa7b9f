/*
 * Handles the shield list request. An error posts ShieldListErrorRunnable. A finished response has
 * its usershields array turned into MessageCenterShieldSubscriptionType items, which
 * ShieldListUpdateRunnable then applies through the activity's post.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.common.entity.MessageCenterShieldSubscriptionType;
import com.weltetia.common.utils.HttpGroup;

/**
 * 订阅列表的监听器
 */
final class ShieldListListener implements HttpGroup.OnCommonListener {
    final MessageCenterShieldSubscriptionNumberActivity activity;

    ShieldListListener(MessageCenterShieldSubscriptionNumberActivity msgWvShieldSubscriptionNumberActivity) {
        this.activity = msgWvShieldSubscriptionNumberActivity;
    }

    public final void onError(HttpGroup.HttpError httpError) {
        this.activity.post(new ShieldListErrorRunnable(this));
    }

    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        // Parsing happens here, before the post, so the runnable receives only the finished list.
        this.activity.post(new ShieldListUpdateRunnable(this, MessageCenterShieldSubscriptionType.toList(httpResponse.getJSONObject().getJSONArrayOrNull("usershields"))));
    }
}
