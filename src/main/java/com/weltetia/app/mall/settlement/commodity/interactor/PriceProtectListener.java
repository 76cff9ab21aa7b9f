/*
 * Network callback for the price-protection query. Only a finished response is forwarded, to
 * handlePriceProtect. onReady and onError do nothing, so a failed request posts no event.
 */
package com.weltetia.app.mall.settlement.commodity.interactor;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class PriceProtectListener implements HttpGroup.OnCommonListener {
    final OrderCommodityInteractor interactor;

    PriceProtectListener(OrderCommodityInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        interactor.handlePriceProtect(httpResponse.getJSONObject());
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public void onError(HttpError httpError) {
    }
}
