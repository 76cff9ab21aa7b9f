/*
 * Handles the cart request sent by CommodityListHelper.requestPriceProtect. It parses the
 * response's "priceProtectMes" object into dialog entries and passes them to the helper's
 * callback.
 */
package com.weltetia.app.mall.settlement.commodity.adapter2;

import com.weltetia.app.mall.settlement.address.SettlementUtils;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.List;

import org.json.JSONException;

final class PriceProtectListener implements HttpGroup.OnCommonListener {
    final CommodityListHelper adapter;

    PriceProtectListener(CommodityListHelper adapter) {

        this.adapter = adapter;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {

    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObjectProxy jsonObject = httpResponse.getJSONObject();
        // A null JSON body skips the callback. A missing or malformed "priceProtectMes" object is
        // only logged, and the callback is skipped as well.
        if (jsonObject != null) {
            try {
                List<ListDialogEntity> priceProtectItems = SettlementUtils.parseContentList(jsonObject.getJSONObject("priceProtectMes"));
                adapter.callback.onPriceProtectLoaded(priceProtectItems);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
