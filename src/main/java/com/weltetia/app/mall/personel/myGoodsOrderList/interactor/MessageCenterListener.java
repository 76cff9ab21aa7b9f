/*
 * Turns the getConfigMessage response into screen events. OrderRequester.loadConfigMessage creates
 * one listener per request and passes in the order tab name. onEnd reads two independent flags and
 * posts a TimedOrderEvent on the default EventBus for each, tagged with the requester's current
 * sourceId.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.interactor;

import com.weltetia.app.mall.personel.myGoodsOrderList.callback.TimedOrderEvent;
import com.weltetia.common.utils.HttpGroup;

import de.greenrobot.event.EventBus;

final class MessageCenterListener implements HttpGroup.CustomOnAllListener {
    final OrderRequester requester;
    final String tab;

    MessageCenterListener(OrderRequester orderRequester, String tab) {
        this.requester = orderRequester;
        this.tab = tab;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onProgress(int max, int progress) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        // If showMessage is missing it counts as false, so Not_Show_Message_Center is posted.
        if (httpResponse.getJSONObject().optBoolean("showMessage", false)) {
            EventBus.getDefault().post(new TimedOrderEvent("Show_Message_Center", this.requester.getOrderDataModel().sourceId));
        } else {
            EventBus.getDefault().post(new TimedOrderEvent("Not_Show_Message_Center", this.requester.getOrderDataModel().sourceId));
        }
        // A missing or false showOrderSearch always hides the search button. A true flag shows it
        // only on the newUserAllOrderList tab; on any other tab nothing is posted for the button.
        if (!httpResponse.getJSONObject().optBoolean("showOrderSearch", false)) {
            EventBus.getDefault().post(new TimedOrderEvent("Not_Show_SerachBtn", this.requester.getOrderDataModel().sourceId));
        } else if ("newUserAllOrderList".equals(this.tab)) {
            EventBus.getDefault().post(new TimedOrderEvent("Show_SerachBtn", this.requester.getOrderDataModel().sourceId));
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        // On failure no message-center event is posted. Only the newUserAllOrderList tab still
        // shows the search button, the same result as a true flag.
        if ("newUserAllOrderList".equals(this.tab)) {
            EventBus.getDefault().post(new TimedOrderEvent("Show_SerachBtn", this.requester.getOrderDataModel().sourceId));
        }
    }
}
