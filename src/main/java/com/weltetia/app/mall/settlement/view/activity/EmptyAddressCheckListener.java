/*
 * Handles the address-list reply for an order that has no delivery address. It parses the list,
 * reports the address count, and then either posts the new-address dialog or opens address
 * selection. Errors and the ready callback do nothing.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.common.entity.settlement.AllAddressByPin;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.jd.framework.json.JDJSON;

/**
 * 订单没有收货地址时取地址列表：没有地址提示新建，有地址则去选择
 */
final class EmptyAddressCheckListener implements HttpGroup.OnCommonListener {
    final NewFillOrderActivity activity;

    EmptyAddressCheckListener(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        AllAddressByPin addressByPin = JDJSON.parseObject(httpResponse.getJSONObject().toString(), AllAddressByPin.class);
        // The count is reported before branching, including when parsing yields null.
        NewFillOrderActivity.accessReportAddressQuantity(activity, addressByPin);
        // A null result, a null list and an empty list are all treated as having no saved address.
        if (addressByPin == null || addressByPin.getAddressList() == null || addressByPin.getAddressList().isEmpty()) {
            activity.post(new NewAddressSettingTask(activity));
        } else {
            activity.openDefaultAddressType();
        }
    }

    /**
     * A failed request shows no dialog and opens no page, so the order stays without an address.
     */
    @Override
    public void onError(HttpError error) {
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }
}
