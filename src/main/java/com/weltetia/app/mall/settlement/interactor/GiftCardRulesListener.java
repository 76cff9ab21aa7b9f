/*
 * Reads the "giftCardsRule" object from the reply and turns it into a list of ListDialogEntity
 * items with SettlementTextHelper.parseContentList. The list is posted as a
 * "getJDCardNewRulesStart" event under the "items" key, and GiftCardPresenter shows it as a dialog
 * list when it is not empty. No event is posted on a network error or on a parse failure.
 */
package com.weltetia.app.mall.settlement.interactor;

import android.os.Bundle;

import com.weltetia.app.mall.settlement.invoice.SettlementTextHelper;
import com.weltetia.app.mall.settlement.event.SettlementEvent;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * GiftCardRulesListener 京东卡规则监听
 * 
 */
class GiftCardRulesListener implements HttpGroup.OnCommonListener {

    final GiftCardInteractor presenter;

    GiftCardRulesListener(GiftCardInteractor presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    /**
     * Nothing is posted here, so a failed rules request simply shows no dialog.
     */
    @Override
    public void onError(HttpError httpError) {
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        try {
            JSONObjectProxy jsonObject = httpResponse.getJSONObject();
            JSONObjectProxy json = jsonObject.getJSONObject("giftCardsRule");
            // The raw cast needs parseContentList to return an ArrayList; that list is
            // Serializable, as Bundle.putSerializable requires.
            ArrayList<ListDialogEntity> items = (ArrayList) SettlementTextHelper.parseContentList(json);
            SettlementEvent event = new SettlementEvent("getJDCardNewRulesStart");
            Bundle bundle = new Bundle();
            bundle.putSerializable("items", items);
            event.setBundle(bundle);
            presenter.postEvent(event);
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }
}
