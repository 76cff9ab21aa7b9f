/*
 * Turns the coupon use-rules response into a list of dialog entries and posts it as
 * getCouponsNewRulesStart, with the list under "items". Only onEnd does anything: onReady and
 * onError are empty, and a parsing exception is only logged, so a failed request posts no event.
 */
package com.weltetia.app.mall.settlement.interactor;

import android.os.Bundle;

import com.weltetia.app.mall.settlement.event.SettlementEvent;
import com.weltetia.app.mall.settlement.invoice.SettlementTextHelper;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

class CouponRulesListener implements HttpGroup.OnCommonListener {
    final CouponInteractor interactor;

    CouponRulesListener(CouponInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

    }

    @Override
    public void onError(HttpError httpError) {

    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        try {
            JSONObjectProxy jsonObject = httpResponse.getJSONObject();
            // The cast to ArrayList lets the list go into the bundle with putSerializable; if the
            // helper returns another list type, the ClassCastException is caught and no event is
            // posted.
            ArrayList<ListDialogEntity> list = (ArrayList<ListDialogEntity>) SettlementTextHelper.parseContentList(
                    jsonObject.getJSONObject("couponsUseRule"));
            // Posted after the response has been parsed, despite the Start suffix in its name.
            SettlementEvent event = new SettlementEvent("getCouponsNewRulesStart");
            Bundle bundle = new Bundle();
            bundle.putSerializable("items", list);
            event.setBundle(bundle);
            interactor.postEvent(event);
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }
}
