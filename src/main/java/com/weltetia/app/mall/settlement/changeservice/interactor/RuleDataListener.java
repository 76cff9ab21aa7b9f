/*
 * Turns the rule query response into an event. It reads the "freightRiskUseRule" object from the
 * response JSON, stores it in a Bundle under the same key, and posts it through the interactor as
 * a "changeServiceRuleData" event. ChangeServicePresenter handles that event on the main thread.
 */
package com.weltetia.app.mall.settlement.changeservice.interactor;

import android.os.Bundle;

import com.weltetia.app.mall.settlement.changeservice.events.ChangeServiceEvent;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;

class RuleDataListener implements HttpGroup.OnCommonListener {
    final ChangeServiceInteractor interactor;

    RuleDataListener(ChangeServiceInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        try {
            JSONObjectProxy json = httpResponse.getJSONObject();
            JSONObjectProxy freightRiskUseRule = json.getJSONObject("freightRiskUseRule");
            Bundle bundle = new Bundle();
            bundle.putSerializable("freightRiskUseRule",freightRiskUseRule);
            ChangeServiceEvent event = new ChangeServiceEvent("changeServiceRuleData");
            event.setBundle(bundle);
            interactor.postEvent(event);
        } catch (JSONException e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Errors are ignored, so a failed request posts nothing and the page gets no rules.
     */
    @Override
    public void onError(HttpError httpError) {
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }
}
