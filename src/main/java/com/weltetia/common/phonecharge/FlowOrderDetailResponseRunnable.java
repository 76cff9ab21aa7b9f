/*
 * Turns a flow-order detail response into the screen. It reads the code, errorCode and
 * errorMessage fields and toasts any error. Otherwise it builds a FlowOrderDetail from the
 * flowOrder object and calls showDetail on the activity.
 */
package com.weltetia.common.phonecharge;

import com.weltetia.common.phonecharge.data.ChargeRequestUtils;
import com.weltetia.common.phonecharge.model.FlowOrderDetail;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

class FlowOrderDetailResponseRunnable implements Runnable {
    final FlowOrderDetailRequestListener requestListener;
    final HttpResponse response;

    FlowOrderDetailResponseRunnable(FlowOrderDetailRequestListener requestListener, HttpResponse response) {
        this.requestListener = requestListener;
        this.response = response;
    }

    @Override
    public void run() {
        JSONObjectProxy json = response.getJSONObject();
        if (Log.D)
            Log.d("PhoneChargeFlowOrderDetailActivity", " -->> json:" + json);
        String error = ChargeRequestUtils.getErrorString(json.getStringOrNull("code"), json.getStringOrNull("errorCode"), json.getStringOrNull("errorMessage"));
        // An empty string from getErrorString means success.
        if (!"".equals(error)) {
            ToastUtils.shortToast(error);
        } else {
            // A successful response without a flowOrder object changes nothing and shows no toast.
            if (json.optJSONObject("flowOrder") != null) {
                FlowOrderDetail orderDetail = new FlowOrderDetail(json.optJSONObject("flowOrder"));
                // payback is stored on the activity, where PayFlowOrderListener later reads it to
                // build the pay-result address.
                requestListener.activity.payback = json.optString("payback");
                requestListener.activity.showDetail(orderDetail);
            }
        }
    }
}
