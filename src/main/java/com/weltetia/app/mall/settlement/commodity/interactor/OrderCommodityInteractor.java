/*
 * Fetches price-protection rules and delivers them as an event. requestPriceProtect starts the
 * query, passing 3 and a PriceProtectListener. On a finished response the listener calls
 * handlePriceProtect, which puts the "priceProtectMes" object into a Bundle and posts a PriceEvent
 * of type "priceData".
 */
package com.weltetia.app.mall.settlement.commodity.interactor;

import android.os.Bundle;

import com.weltetia.app.mall.settlement.commodity.event.PriceEvent;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.FillOrderController;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCommodityInteractor extends BaseInteractor {

    public void requestPriceProtect(BaseActivity activity) {
        FillOrderController.queryUseRules(activity, 3, new PriceProtectListener(this));
    }

    /**
     * A null response is ignored. A missing "priceProtectMes" makes getJSONObject throw
     * JSONException, which is only logged, so in either case no event is posted.
     */
    final void handlePriceProtect(JSONObject responseJson) {
        if (responseJson != null) {
            try {
                // The object is cast to JSONObjectProxy so it can go into the Bundle through
                // putSerializable; the presenter reads it back under the same key.
                JSONObjectProxy priceProtectMes = (JSONObjectProxy) responseJson.getJSONObject("priceProtectMes");
                Bundle bundle = new Bundle();
                bundle.putSerializable("priceProtectMes", priceProtectMes);
                PriceEvent event = new PriceEvent("priceData");
                event.setBundle(bundle);
                postEvent(event);
            } catch (JSONException e) {
                if (Log.I)
                    Log.d("OrderCommodityInteractor", "Exception-->" + e.getMessage());
            }

        }
    }

    @Override
    public void cancleIO() {
    }

    @Override
    public void clearState(int type) {

    }
}
