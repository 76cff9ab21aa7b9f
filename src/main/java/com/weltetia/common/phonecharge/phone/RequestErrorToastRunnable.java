/*
 * Reports a failed charge price request in the same steps as QueryErrorToastRunnable. It schedules
 * a delayed HideDeleteButtonAfterErrorRunnable, builds an error string from the response codes or
 * from empty strings, and toasts it only when NetUtils reports a network.
 */
package com.weltetia.common.phonecharge.phone;

import com.weltetia.common.phonecharge.data.ChargeRequestUtils;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class RequestErrorToastRunnable implements Runnable {

    @Override
    public final void run() {
        // This is posted first, so delete_click is hidden after 500 even for a null error.
        listener.fragment.chargeActivity.post(new HideDeleteButtonAfterErrorRunnable(this), 500);
        if (error != null) {
            com.weltetia.jdsdk.network.toolbox.HttpResponse response = error.getHttpResponse();
            String toast;
            if (response != null) {
                JSONObjectProxy json = response.getJSONObject();
                toast = ChargeRequestUtils.getErrorString(json.getStringOrNull("code"), json.getStringOrNull("errorCode"), json.getStringOrNull("errorMessage"));
            } else {
                toast = ChargeRequestUtils.getErrorString("", "", "");
            }
            // When the network is unavailable, no toast is shown.
            if (NetUtils.isNetworkAvailable()) {
                ToastUtils.shortToast(toast);
            }
        }
    }

    final PhoneChargeRequestListener listener;
    final HttpGroup.HttpError error;

    RequestErrorToastRunnable(PhoneChargeRequestListener phonechargerequestlistener, HttpGroup.HttpError httperror) {
        listener = phonechargerequestlistener;
        error = httperror;
    }
}
