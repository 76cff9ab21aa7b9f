/*
 * Handles the reply to deleting an order from the order detail screen. Work is done in a Runnable
 * posted to the activity. An empty error string from ChargeRequestUtils counts as success and
 * closes the screen; otherwise the text is toasted and the screen stays.
 */
package com.weltetia.common.phonecharge;

import com.weltetia.common.phonecharge.data.ChargeRequestUtils;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * deleteCzOrder 的返回：成功后关闭详情页，失败时提示
 */
final class OrderDeleteRequestListener implements HttpGroup.OnAllListener {
    final PhoneChargeOrderdetailActivity activity;
    final String orderId;

    OrderDeleteRequestListener(PhoneChargeOrderdetailActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int max, int progress) {
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        final JSONObjectProxy json = response.getJSONObject();
        activity.post(new Runnable() {
            @Override
            public void run() {
                // A missing body is checked with empty codes and message, the same as in onError.
                String error = json == null ? ChargeRequestUtils.getErrorString("", "", "")
                        : ChargeRequestUtils.getErrorString(json.getStringOrNull("code"),
                                json.getStringOrNull("errorCode"), json.getStringOrNull("errorMessage"));
                if (!"".equals(error)) {
                    ToastUtils.shortToast(error);
                } else {
                    // Closing the screen is the only success action; nothing else is refreshed
                    // here.
                    activity.finish();
                }
            }
        });
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        activity.post(new Runnable() {
            @Override
            public void run() {
                // Same message as a reply with no body.
                ToastUtils.shortToast(ChargeRequestUtils.getErrorString("", "", ""));
            }
        });
    }
}
