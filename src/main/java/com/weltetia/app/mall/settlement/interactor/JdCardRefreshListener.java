/*
 * Turns the gift-card refresh response into settlement events posted through the interactor.
 * onStart posts a start event and onError posts an error event. onEnd copies response fields into
 * the order it holds, which is the same instance the interactor was given, so that order is
 * changed in place. onEnd then posts an end event that carries the order in a Bundle only when
 * response JSON was present. Progress callbacks are ignored.
 */
package com.weltetia.app.mall.settlement.interactor;

import android.os.Bundle;

import com.weltetia.app.mall.settlement.event.SettlementEvent;
import com.weltetia.common.entity.GiftCartInfo;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.Collections;

final class JdCardRefreshListener implements HttpGroup.OnAllListener {

    final NewCurrentOrder order;

    JdCardRefreshListener(JdCardRefreshInteractor interactor, NewCurrentOrder order) {
        this.interactor = interactor;
        this.order = order;
    }

    final JdCardRefreshInteractor interactor;

    @Override
    public final void onStart() {
        interactor.postEvent(new SettlementEvent("refreshJdCardStart"));
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        // The event is created before the try so the finally block can post it even after an early
        // return or an exception; in those cases it carries no bundle.
        SettlementEvent event = new SettlementEvent("refreshJdCardEnd");
        try {
            // Returning here still runs the finally block, so a null order still produces an end
            // event, but without a bundle.
            if (order == null) {
                return;
            }
            JSONObjectProxy jo = httpResponse.getJSONObject();
            if (null != jo) {
                order.setMaxSelectNum(jo.optInt("maxSelectNum"));
                // When the key is missing or holds a JSON null, the electronic card is treated as
                // available.
                if (!jo.isNull("eCardAvailable")) {
                    order.seteCardAvailable(jo.optBoolean("eCardAvailable"));
                } else {
                    order.seteCardAvailable(true);
                }
                // Read once and passed to both list conversions below, so both card lists use the
                // same expiry inputs.
                int expireDay = jo.optInt("expireDay");
                String currentDate = jo.optString("currentDate");

                // Help texts and card lists are updated only when this nested object is obtained;
                // otherwise the order keeps its earlier values.
                JSONObjectProxy getGiftCard = jo.getJSONObject("getGiftCard");
                if (null != getGiftCard) {
                    order.setHelpMsg(getGiftCard.optString("HelpMsg"));//卡券帮助提示
                    order.setHelpMsgECard(getGiftCard.optString("HelpMsgECard"));//电子卡券帮助提示
                    order.setIsScanMessage(getGiftCard.optString("isScanMessage"));//电子卡券扫码提示信息
                    order.setScanGiftGard(getGiftCard.optString("isScanGiftGard"));//电子卡券扫码是否可用

                    ArrayList<GiftCartInfo> giftCards = GiftCartInfo.toList(getGiftCard.getJSONArray("GiftCards"), 1, expireDay, currentDate);
                    // A null list leaves the order's previous list in place; a non-null list is
                    // sorted in GiftCartInfo's natural order before it is stored.
                    if (null != giftCards) {
                        Collections.sort(giftCards);
                        order.setGiftInfo(giftCards);
                    }

                    ArrayList<GiftCartInfo> eGiftCards = GiftCartInfo.toList(getGiftCard.getJSONArray("eGiftCards"), 1, expireDay, currentDate);
                    if (null != eGiftCards) {
                        Collections.sort(eGiftCards);
                        order.setEGiftInfo(eGiftCards);
                    }
                }
                // The bundle is attached only when the response JSON was non-null, so receivers of
                // the end event must also handle an event without a bundle.
                Bundle bundle = new Bundle();
                bundle.putSerializable("mNewCurrentOrder", order);
                event.setBundle(bundle);
            }
        } catch (Exception e) {
            // Only the message is logged. Fields already copied into the order stay changed, and
            // the finally block still posts the end event, without a bundle if the failure came
            // before it was attached.
            if (Log.D) {
                Log.d("EditJDCardInteractor", "Exception-->>" + e.getMessage());
            }
        } finally {
            interactor.postEvent(event);
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        // The error event carries no bundle, and the order is left unchanged.
        interactor.postEvent(new SettlementEvent("refreshJdCardError"));
    }

    @Override
    public final void onProgress(int arg0, int arg1) {
    }
}
