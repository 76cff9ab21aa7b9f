/*
 * Receives the price-protection reply and posts a PriceProtectDialogTask to the activity to show
 * it. The error and ready callbacks are empty, so a failed request shows nothing.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.common.utils.HttpGroup;

final class PriceProtectResponseListener implements HttpGroup.OnCommonListener {
    
    final NewFillOrderActivity activity;
        
    PriceProtectResponseListener(NewFillOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response) {
        activity.post(new PriceProtectDialogTask(this,response));
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {
        
    }
}
