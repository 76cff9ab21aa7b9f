/*
 * Handles the reply to a request that uses or cancels a gift card. onStart and onError post
 * "useOrCancelLiPinkaStart" and "useOrCancelLiPinkaError". onEnd copies notice texts, the
 * selection limit, the e-card flag and the card list from the reply into the NewCurrentOrder
 * passed in, changing it in place, and then posts that order under "mNewCurrentOrder" as
 * "useOrCancelLiPinkaEnd". GiftCardPresenter handles all of these event types.
 */
package com.weltetia.app.mall.settlement.interactor;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.settlement.event.SettlementEvent;
import com.weltetia.common.entity.GiftCartInfo;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * GiftCardUseListener 礼品卡使用/取消监听
 * 
 */
class GiftCardUseListener implements HttpGroup.OnAllListener {

    final NewCurrentOrder order;
    final GiftCardInteractor presenter;

    GiftCardUseListener(GiftCardInteractor presenter, NewCurrentOrder order) {
        this.order = order;
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        presenter.postEvent(new SettlementEvent("useOrCancelLiPinkaStart"));
    }

    @Override
    public void onProgress(int count, int total) {

    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        JSONObjectProxy jsonObject = null;
        try {
            jsonObject = httpResponse.getJSONObject();
            // The data-change event is posted before the order is checked, so onCheckoutComplete
            // runs in GiftCardPresenter even when order is null and an error event follows.
            presenter.postEvent(new SettlementEvent("SETTLMENT_USE_CANCEL_JDCARD_NOTIFY_DATACHANGE"));
            if (order != null) {
                SettlementEvent event = new SettlementEvent("useOrCancelLiPinkaEnd");
                String message = jsonObject.optString("NotifyMessage");
                String clickNotifyMsg = jsonObject.optString("clickNotifyMsg");
                int clickNotifyType = jsonObject.optInt("clickNotifyType");
                String clickNotifyUrl = jsonObject.optString("clickNotifyUrl");
                // The click-notice fields and the function id are only copied when NotifyMessage
                // is non-empty. Otherwise the order keeps the values from an earlier reply.
                if (!TextUtils.isEmpty(message)) {
                    order.setNotifyMessage(message);
                    order.clickNotifyMsg = clickNotifyMsg;
                    order.clickNotifyType = clickNotifyType;
                    order.clickNotifyUrl = clickNotifyUrl;
                    order.setFunctionId("useOrCancelLiPinKa");
                }
                // A missing maxSelectNum becomes 0 through optInt.
                order.setMaxSelectNum(jsonObject.optInt("maxSelectNum"));
                // eCardAvailable defaults to true when the key is absent or JSON null. optBoolean
                // alone would give false in that case.
                if (!jsonObject.isNull("eCardAvailable")){
                    order.seteCardAvailable(jsonObject.optBoolean("eCardAvailable"));
                } else {
                    order.seteCardAvailable(true);
                }
                // Without a "getGiftCard" object, the help texts, resultCode and card list keep
                // their earlier values, and GiftCardPresenter then decides by that older
                // resultCode.
                JSONObject jsonUsedCard = jsonObject.optJSONObject("getGiftCard");
                if (jsonUsedCard != null) {
                    order.setHelpMsg(jsonUsedCard.optString("HelpMsg"));
                    order.setHelpMsgECard(jsonUsedCard.optString("HelpMsgECard"));
                    order.setIsScanMessage(jsonUsedCard.optString("isScanMessage"));
                    order.setScanGiftGard(jsonUsedCard.optString("isScanGiftGard"));
                    order.cantUseMessage = jsonUsedCard.optString("cantUseMessage");
                    order.preparedMessage = jsonUsedCard.optString("preparedMessage");
                    order.resultCode = jsonUsedCard.optString("resultCode");
                    // The card list is replaced only when "AllGiftCards" is present. It is turned
                    // back into text and parsed by JDJSON into GiftCartInfo items.
                    JSONArray jsonAllGiftCards = jsonUsedCard.optJSONArray("AllGiftCards");
                    if (jsonAllGiftCards != null) {
                        ArrayList gcList = (ArrayList) JDJSON.parseArray(jsonAllGiftCards.toString(), GiftCartInfo.class);
                        order.setAllGiftInfo(gcList);
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("mNewCurrentOrder", order);
                event.setBundle(bundle);
                presenter.postEvent(event);
            } else {
                presenter.postEvent(new SettlementEvent("useOrCancelLiPinkaError"));
            }
        } catch (Exception e) {
            if (Log.D) {
                Log.d("EditJDCardInteractor", "Exception-->>" + e.getMessage());
            }
            presenter.postEvent(new SettlementEvent("useOrCancelLiPinkaError"));
        }
    }

    @Override
    public void onError(HttpError error) {
        presenter.postEvent(new SettlementEvent("useOrCancelLiPinkaError"));
    }

}
