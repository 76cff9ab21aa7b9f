/*
 * Network listener for the price-protection request of a SettlementProductView. When the request
 * ends, it posts a PriceProtectDialogRunnable through the part's context, which must be a
 * BaseActivity or the cast throws. Errors and the ready step are ignored.
 */
package com.weltetia.app.mall.settlement.fillorder;

import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class PriceProtectListener implements HttpGroup.OnCommonListener {
    final SettlementProductView part;

    PriceProtectListener(SettlementProductView part) {
        this.part = part;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        ((BaseActivity) part.context).post(new PriceProtectDialogRunnable(this, httpResponse));
    }

    @Override
    public void onError(HttpError error) {
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams settingParams) {

    }
}
