/*
 * Turns the "orderContinue" response into page events: each known section that is present and
 * non-empty becomes its own CompleteOrderEvent, posted through the interactor. Sections are
 * checked one by one in a fixed order (promotion, buttons, XView URL, list1, list2, shop
 * attention), so the page may receive any subset of them. Only onEnd does work. The progress,
 * start and error callbacks are empty, so a failed request posts nothing.
 */
package com.weltetia.app.mall.settlement.CompleteOrder.interactor;

import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.settlement.CompleteOrder.CompleteOrderEvent;
import com.weltetia.common.entity.CompleteOrderContinue;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONObject;

class ContinueListener implements HttpGroup.OnAllListener {

    final CompleteOrderInteractor interactor;
    ContinueListener(CompleteOrderInteractor interactor){
        this.interactor = interactor;
    }

    @Override
    public void onProgress(int schedule, int total) {

    }

    @Override
    public void onError(HttpError error) {

    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        // One try covers every section, so an exception in any section stops the later sections
        // from being posted; the exception is printed only when Log.D is set.
        try {
            JSONObjectProxy jsonObject = httpResponse.getJSONObject();
            JSONObject promotion = jsonObject.optJSONObject("promotion");
            if(promotion!=null){
                CompleteOrderEvent event = new CompleteOrderEvent("complete_order_setPromotion");
                Bundle bundle = new Bundle();
                // JSON sections travel as strings because a Bundle cannot hold a JSONObject; the
                // presenter passes these strings to the view unchanged.
                bundle.putString("promotion",promotion.toString());
                event.setBundle(bundle);
                interactor.postEvent(event);
            }

            JSONObject buttonMap = jsonObject.optJSONObject("buttonMap");
            if(buttonMap!=null){
                CompleteOrderEvent event = new CompleteOrderEvent("complete_order_setButton");
                Bundle bundle = new Bundle();
                bundle.putString("button",buttonMap.toString());
                event.setBundle(bundle);
                interactor.postEvent(event);
            }
            // optString gives an empty string for a missing key, so this event is posted only when
            // a URL is actually present.
            String xviewH5Url = jsonObject.optString("xviewH5Url");
            if(!TextUtils.isEmpty(xviewH5Url)){
                CompleteOrderEvent event = new CompleteOrderEvent("complete_order_setXView");
                Bundle bundle = new Bundle();
                bundle.putString("xviewH5Url",xviewH5Url);
                event.setBundle(bundle);
                interactor.postEvent(event);
            }
            // list1 feeds the skip list and list2 the carousel. An absent or empty array posts no
            // event, and the lists go into the Bundle as Serializable values.
            ArrayList<CompleteOrderContinue> list1 = CompleteOrderContinue.toList(jsonObject.getJSONArrayOrNull("list1"));
            if(list1!=null&&list1.size()>0){
                CompleteOrderEvent event = new CompleteOrderEvent("complete_order_skip");
                Bundle bundle = new Bundle();
                bundle.putSerializable("skipList",list1);
                event.setBundle(bundle);
                interactor.postEvent(event);
            }
            ArrayList<CompleteOrderContinue> carousleView = CompleteOrderContinue.toList(jsonObject.getJSONArrayOrNull("list2"));
            if(carousleView!=null&&carousleView.size()>0){
                CompleteOrderEvent event = new CompleteOrderEvent("complete_order_setCarousleView");
                Bundle bundle = new Bundle();
                bundle.putSerializable("carousleView",carousleView);
                event.setBundle(bundle);
                interactor.postEvent(event);
            }
            JSONObject shopAttention = jsonObject.optJSONObject("shopAttention");
            if(shopAttention!=null){
                CompleteOrderEvent event = new CompleteOrderEvent("complete_order_setAttention");
                Bundle bundle = new Bundle();
                bundle.putString("attention",shopAttention.toString());
                event.setBundle(bundle);
                interactor.postEvent(event);
            }

        } catch (Exception e) {
            if(Log.D){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStart() {

    }
}
