/*
 * Handles a failed request: it schedules RequestEndResetRunnable to restore the submit state and,
 * when an error object exists, shows a toast built from the response body.
 */
package com.weltetia.common.phonecharge.phone;

import com.weltetia.common.phonecharge.data.ChargeRequestUtils;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class RequestErrorRunnable implements Runnable {
    final PriceRequestListener listener;
    final HttpGroup.HttpError error;

    RequestErrorRunnable(PriceRequestListener listener, HttpGroup.HttpError error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public void run() {
        // Scheduled first, with a delay of 500, so the reset happens even when error is null.
        listener.fragment.chargeActivity.post(new RequestEndResetRunnable(this), 500);
        if(error != null) {
            String msg = "";
            com.weltetia.jdsdk.network.toolbox.HttpResponse response = error.getHttpResponse();
            if (response == null) {
                // Without a response there are no fields to read, so all three parts are passed
                // empty.
                msg = ChargeRequestUtils.getErrorString("", "", "");
            } else {
                JSONObjectProxy json = response.getJSONObject();
                msg = ChargeRequestUtils.getErrorString(json.getStringOrNull("code"), json.getStringOrNull("errorCode"), json.getStringOrNull("errorMessage"));
            }
            // 请求发生了错误，提示错误信息
            if(NetUtils.isNetworkAvailable()){
                ToastUtils.shortToast(msg);
            }
        }
    }
}
