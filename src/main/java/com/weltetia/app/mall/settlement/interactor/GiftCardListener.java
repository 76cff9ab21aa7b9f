/*
 * Handles the getGiftCardNew response queued by GiftCardInteractor.getGiftCard. onStart posts
 * refreshJdCardStart. onEnd copies the notice fields, the selection limit, e-card availability and
 * the getGiftCard block, including the parsed AllGiftCards list, into the order, then posts
 * refreshJdCardEnd with the order under "mNewCurrentOrder". A null order, an exception while
 * reading the response, or an HTTP error posts refreshJdCardError.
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
 * 获取礼品卡监听器
 */
class GiftCardListener implements HttpGroup.OnAllListener {
    final GiftCardInteractor interactor;
    /**
     * The order the request was built from; it is updated in place before the end event is posted.
     */
    final NewCurrentOrder order;

    GiftCardListener(GiftCardInteractor interactor, NewCurrentOrder order) {
        this.interactor = interactor;
        this.order = order;
    }

    @Override
    public void onStart() {
        // Posted when the request starts; onEnd or onError follows with the end or error event.
        interactor.postEvent(new SettlementEvent("refreshJdCardStart"));
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        try {
            JSONObjectProxy responseJson = httpResponse.getJSONObject();
            // A null order turns a received response into the error event, because there is
            // nowhere to store the data.
            if (order != null) {
                SettlementEvent event = new SettlementEvent("refreshJdCardEnd");
                String notifyMessage = responseJson.optString("NotifyMessage");
                String clickNotifyMsg = responseJson.optString("clickNotifyMsg");
                int clickNotifyType = responseJson.optInt("clickNotifyType");
                String clickNotifyUrl = responseJson.optString("clickNotifyUrl");

                // The click fields and function id change only when a non-empty NotifyMessage
                // arrives; otherwise the earlier values remain.
                if (!TextUtils.isEmpty(notifyMessage)) {
                    order.setNotifyMessage(notifyMessage);
                    order.clickNotifyMsg = clickNotifyMsg;
                    order.clickNotifyType = clickNotifyType;
                    order.clickNotifyUrl = clickNotifyUrl;

                    // Records which request produced the notice now on the order.
                    order.setFunctionId("getGiftCardNew");
                }
                order.setMaxSelectNum(responseJson.optInt("maxSelectNum"));
                // A missing or null eCardAvailable counts as available; only an explicit false
                // turns e-cards off.
                if (!responseJson.isNull("eCardAvailable")) {
                    order.seteCardAvailable(responseJson.optBoolean("eCardAvailable"));
                } else {
                    order.seteCardAvailable(true);
                }
                JSONObject giftCard = responseJson.optJSONObject("getGiftCard");
                // Without this block, the help texts, messages, result code and card list keep
                // their earlier values.
                if (giftCard != null) {
                    order.setHelpMsg(giftCard.optString("HelpMsg"));
                    order.setHelpMsgECard(giftCard.optString("HelpMsgECard"));
                    order.setIsScanMessage(giftCard.optString("isScanMessage"));
                    order.setScanGiftGard(giftCard.optString("isScanGiftGard"));
                    order.cantUseMessage = giftCard.optString("cantUseMessage");
                    order.preparedMessage = giftCard.optString("preparedMessage");
                    order.resultCode = giftCard.optString("resultCode");

                    JSONArray allGiftCards = giftCard.optJSONArray("AllGiftCards");
                    // Unlike the coupon list, the parsed card list is stored even when it is
                    // empty; only a missing array keeps the earlier list.
                    if (allGiftCards != null) {
                        String jsonString = allGiftCards.toString();
                        // If parseArray does not return an ArrayList, the cast throws, and the
                        // catch posts refreshJdCardError.
                        ArrayList<GiftCartInfo> giftCardList = (ArrayList<GiftCartInfo>) JDJSON
                                .parseArray(jsonString, GiftCartInfo.class);
                        order.setAllGiftInfo(giftCardList);
                    }

                }

                Bundle bundle = new Bundle();
                // Receivers read the updated order back from the bundle under "mNewCurrentOrder".
                bundle.putSerializable("mNewCurrentOrder", order);
                event.setBundle(bundle);
                interactor.postEvent(event);
            } else {
                interactor.postEvent(new SettlementEvent("refreshJdCardError"));
            }

        } catch (Exception e) {
            if (Log.D) {
                Log.d("EditJDCardInteractor", "Exception-->>" + e.getMessage());
            }
            // Parsing failures are reported with the same error event as network failures and a
            // null order.
            interactor.postEvent(new SettlementEvent("refreshJdCardError"));
        }
    }

    @Override
    public void onError(HttpError httpError) {
        interactor.postEvent(new SettlementEvent("refreshJdCardError"));
    }

    @Override
    public void onProgress(int max, int progress) {

    }
}
