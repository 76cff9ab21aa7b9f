/*
 * Receives the address list fetched when the chosen region differs from the order's region, and
 * passes it on to the fill-order activity. The activity's onAddressListLoaded decides what to do
 * with it.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.common.entity.settlement.AllAddressByPin;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.jd.framework.json.JDJSON;

/**
 * 所选地区与订单地区不同时取用户的地址列表，交给 onAddressListLoaded 找同城地址
 */
final class FillOrderAddressCheckListener implements HttpGroup.OnCommonListener {
    final NewFillOrderActivity activity;

    FillOrderAddressCheckListener(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        AllAddressByPin addressByPin = JDJSON.parseObject(httpResponse.getJSONObject().toString(), AllAddressByPin.class);
        // The HTTP code is passed along with the parsed list, which may be null, so
        // onAddressListLoaded can check both.
        activity.onAddressListLoaded(httpResponse.getCode(), addressByPin);
    }

    /**
     * Errors never reach onAddressListLoaded, so a failed fetch leaves the order as it was.
     */
    @Override
    public void onError(HttpError error) {
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }
}
