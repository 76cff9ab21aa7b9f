/*
 * Receives the result of the MiaoSha subscribe or cancel request made by SubscribeRequestRunnable.
 * On completion it logs the response and, when the adapter's context is JshopMainShopActivity,
 * posts a MiaoShaReminderTask holding this listener and the response. On error it shows a centred
 * toast.
 */
package com.weltetia.common.sample.jshop.adapter;

import com.weltetia.common.sample.jshop.JshopMainShopActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

final class SubscribeListener implements HttpGroup.OnAllListener {
    final SubscribeRequestRunnable request;

    SubscribeListener(final SubscribeRequestRunnable request) {
        this.request = request;
    }

    public final void onStart() {
    }

    public final void onEnd(HttpGroup.HttpResponse response) {
        if(response != null) {
            Log.d("JshopMiaoShaFloorAdapter", "result = " + response.toString());
        }
        // Under any other context the result is dropped, since post is only reached through that
        // activity type.
        if(request.holder.adapter.mContext instanceof JshopMainShopActivity) {
            ((JshopMainShopActivity)request.holder.adapter.mContext).post(new MiaoShaReminderTask(this, response));
        }

    }

    public final void onError(HttpGroup.HttpError httpError) {
        String errorMsg;
        // The toast text follows the request's subscribe flag: the subscribe-failure message when
        // true, the cancel-failure message when false.
        if (request.subscribe) {
            errorMsg = "订阅失败";
        } else {
            errorMsg = "取消提醒失败";
        }
        ToastUtils.showToastInCenter(this.request.holder.adapter.mContext, (byte) 1, errorMsg, 0);

    }

    public final void onProgress(int max, int progress) {
    }
}
