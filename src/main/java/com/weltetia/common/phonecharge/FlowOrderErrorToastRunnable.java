/*
 * Builds and shows the toast for a failed flow-order detail request. When the HttpError carries a
 * response, the code, errorCode and errorMessage fields of its JSON go to getErrorString.
 * Otherwise getErrorString gets three empty strings and returns its generic text.
 */
package com.weltetia.common.phonecharge;

import com.weltetia.common.phonecharge.data.ChargeRequestUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

class FlowOrderErrorToastRunnable implements Runnable {
    final FlowOrderDetailRequestListener requestListener;
    final HttpError error;

    FlowOrderErrorToastRunnable(FlowOrderDetailRequestListener requestListener, HttpError error) {
        this.requestListener = requestListener;
        this.error = error;
    }

    @Override
    public void run() {
        String error = "";
        HttpResponse httpResponse = this.error.getHttpResponse();
        if (httpResponse != null) {
            JSONObjectProxy json = httpResponse.getJSONObject();
            error = ChargeRequestUtils.getErrorString(json.getStringOrNull("code"), json.getStringOrNull("errorCode"), json.getStringOrNull("errorMessage"));
        } else {
            error = ChargeRequestUtils.getErrorString("", "", "");
        }
        // The toast is skipped when there is no network, even though the text is already built.
        if (NetUtils.isNetworkAvailable()) {
            ToastUtils.shortToast(error);
        }
    }
}
