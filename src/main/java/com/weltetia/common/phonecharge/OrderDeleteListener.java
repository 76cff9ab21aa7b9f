/*
 * Handles the reply to deleting an order from the order list screen. The result is applied in a
 * Runnable posted to the activity. An empty error string from ChargeRequestUtils means the delete
 * went through, and the list is loaded again; any other text is toasted.
 */
package com.weltetia.common.phonecharge;

import com.weltetia.common.phonecharge.data.ChargeRequestUtils;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 充值订单列表-deleteCzOrder 的返回：成功后重新加载列表，失败时提示
 */
final class OrderDeleteListener implements HttpGroup.OnAllListener {
    final PhoneChargeOrderlistActivity activity;

    OrderDeleteListener(PhoneChargeOrderlistActivity activity) {
        this.activity = activity;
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
                // A null body goes through getErrorString with three empty strings, the same path
                // onError uses.
                String error = json == null ? ChargeRequestUtils.getErrorString("", "", "")
                        : ChargeRequestUtils.getErrorString(json.getStringOrNull("code"),
                                json.getStringOrNull("errorCode"), json.getStringOrNull("errorMessage"));
                if (!"".equals(error)) {
                    ToastUtils.shortToast(error);
                } else {
                    // The list is reloaded into the activity's own orderListView, so the deleted
                    // row goes away.
                    activity.loadOrderList(activity.orderListView);
                }
            }
        });
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        activity.post(new Runnable() {
            @Override
            public void run() {
                // The message matches the null-body case.
                ToastUtils.shortToast(ChargeRequestUtils.getErrorString("", "", ""));
            }
        });
    }
}
