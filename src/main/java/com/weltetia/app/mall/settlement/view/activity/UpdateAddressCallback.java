/*
 * Reads the updateAddress object from the reply and treats only a Flag of exactly true as success.
 * Any other case shows either the Message field or a fallback string. Network errors and the ready
 * step are ignored. The userAddress given at construction is not read by any of these methods.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.settlement.presenter.OrderPresenter;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Handles the address-update response. On success it reloads the order and toasts; otherwise it toasts the server's message.
 */
class UpdateAddressCallback implements HttpGroup.OnCommonListener {
    final UserAddress userAddress;
    final NewFillOrderActivity activity;

    UpdateAddressCallback(final NewFillOrderActivity activity, final UserAddress userAddress) {
        this.activity = activity;
        this.userAddress = userAddress;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        try {
            JSONObjectProxy jSONObjectProxy = httpResponse.getJSONObject().getJSONObject("updateAddress");
            Boolean booleanOrNull = jSONObjectProxy.getBooleanOrNull("Flag");
            // A null Flag and a false Flag both fall through to the failure message.
            if (booleanOrNull != null && booleanOrNull.booleanValue()) {
                ((OrderPresenter) this.activity.getPresenter()).fetchOrder();
                ToastUtils.showToast(this.activity.getResources().getString(R.string.certificate_id_saved_success));
                return;
            }
            String stringOrNull = jSONObjectProxy.getStringOrNull("Message");
            // An empty or missing Message falls back to the save-failure string.
            ToastUtils.showToast(TextUtils.isEmpty(stringOrNull) ? this.activity.getResources().getString(R.string.fill_order_save_address_fail) : stringOrNull);
        } catch (Exception e) {
            // Any exception thrown while reading the reply is only printed, so no toast is shown
            // and no reload is requested.
            e.printStackTrace();
        }
    }

    /**
     * Network errors produce no toast and no order reload.
     */
    @Override
    public void onError(HttpError httpError) {
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }
}
