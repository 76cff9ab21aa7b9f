/*
 * Toggles the order list's message-dot icon from the getConfigMessage reply, applying the change
 * through the activity's post; the ready and error callbacks are empty.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.common.utils.HttpGroup;

/**
 * getConfigMessage of the list's place: with unread messages (showMessage) the message icon
 * gets its dot.
 */
final class ConfigResponseListener implements HttpGroup.OnCommonListener {
    final MyGoodsOrderListActivity activity;

    ConfigResponseListener(MyGoodsOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        // A missing showMessage falls back to false, which hides the dot.
        final boolean showMessage = httpResponse.getJSONObject().optBoolean("showMessage", false);
        activity.post(new Runnable() {
            @Override
            public void run() {
                activity.countIcon.setVisibility(showMessage ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * A failed request leaves the dot as it was.
     */
    @Override
    public final void onError(HttpGroup.HttpError httpError) {
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }
}
