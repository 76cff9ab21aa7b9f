/*
 * Turns the reply to the bindJDCard request into a SettlementEvent and posts it through the
 * interactor. A network error gives "bindJdCardError". Every reply that reaches onEnd gives
 * "bindJdCardEnd", with a GiftCartInfo under the "giftCartInfo" bundle key, even when parsing
 * fails part way.
 */
package com.weltetia.app.mall.settlement.interactor;

import android.os.Bundle;

import com.weltetia.app.mall.settlement.event.SettlementEvent;
import com.weltetia.common.entity.GiftCartInfo;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import org.json.JSONObject;

/**
 * BindJdCardListener 绑定京东卡
 * 
 */
class BindJdCardListener implements HttpGroup.OnCommonListener {

    final BindJdCardInteractor interactor;

    BindJdCardListener(BindJdCardInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public void onError(HttpError error) {
        interactor.postEvent(new SettlementEvent("bindJdCardError"));
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        GiftCartInfo giftCartInfo = new GiftCartInfo();
        SettlementEvent event = new SettlementEvent("bindJdCardEnd");
        try {
            JSONObject jsonObject = httpResponse.getJSONObject();
            // When "bindJDCardInfo" is absent, the bind counts as failed. Missing fields inside it
            // fall back to optString's "" and optBoolean's false, so a reply without "flag" is
            // also read as a failure.
            JSONObject obj = jsonObject.optJSONObject("bindJDCardInfo");
            if (obj != null) {
                giftCartInfo.message = obj.optString("message");
                giftCartInfo.Id = obj.optString("id");
                giftCartInfo.Key = obj.optString("key");
                giftCartInfo.isSuccess = obj.optBoolean("flag");
            } else {
                giftCartInfo.isSuccess = false;
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("giftCartInfo", giftCartInfo);
        event.setBundle(bundle);
        interactor.postEvent(event);
    }
}
