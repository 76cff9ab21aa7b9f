/*
 * Sends charge-page request results to the flow charge fragment, choosing the handler by function
 * id. Successful replies go to one fragment handler per request. A failure becomes a toast, except
 * a wrong payment password on order submit, which closes the password dialog and shows the
 * wrong-password dialog with the server message.
 */
package com.weltetia.common.phonecharge.phone;

import com.weltetia.common.phonecharge.request.ChargeResponseListener;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 流量充值页各接口的返回分发到 FlowChargeFragment
 */
final class ChargeRequestCallback implements ChargeResponseListener {
    final FlowChargeFragment fragment;

    ChargeRequestCallback(FlowChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String functionId, JSONObjectProxy response) {
        // Results that arrive after the fragment has lost its activity, or that have no body, are
        // dropped without any feedback.
        if (fragment.chargeActivity == null || response == null) {
            return;
        }
        // A function id not matched below is ignored.
        if ("getRscFavourableInfo".equals(functionId)) {
            fragment.onCouponInfoResponse(response);
        } else if ("searchRscFlowProduct".equals(functionId)) {
            fragment.onAddressResponse(response);
        } else if ("submitRscFlowOrder".equals(functionId)) {
            fragment.onSubmitOrderResponse(response);
        } else if ("searchSpecialProduct".equals(functionId)) {
            fragment.onSpecialProductsResponse(response);
        }
    }

    @Override
    public void onFailure(String functionId, JSONObjectProxy response, String message) {
        // 1114：支付密码错误，重新输入
        if ("submitRscFlowOrder".equals(functionId) && response != null
                && "1114".equals(response.optString("errorCode"))) {
            // The open password dialog is closed first so it is not left under the wrong-password
            // dialog.
            if (fragment.passwordDialog != null) {
                fragment.passwordDialog.dismiss();
            }
            fragment.showWrongPasswordDialog(message);
        } else {
            ToastUtils.shortToast(message);
        }
    }
}
