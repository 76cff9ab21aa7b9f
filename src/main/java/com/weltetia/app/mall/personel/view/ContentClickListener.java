/*
 * Handles a tap on the body of the notice bar. It first sends a tracking event whose name depends
 * on owner.from, using the same five cases as the close button. If the notice carries a url, it
 * then opens WebActivity on it. The url is passed under "to" in a URLParamMap, wrapped in a
 * SerializableContainer. Unlike closing, a tap neither hides the bar nor stores dataVersion, so
 * the notice stays shown.
 */
package com.weltetia.app.mall.personel.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.personel.util.OrderJumpHelper;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

final class ContentClickListener implements View.OnClickListener {
    final OrderCenterNoticeView owner;

    ContentClickListener(OrderCenterNoticeView owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        switch (owner.from) {
            case 1:
                OrderJumpHelper.sendOrderCenterData(owner.context, owner.trackPosition,
                        "OrderList_MessageBar");
                break;
            case 2:
                OrderJumpHelper.sendOrderCenterData(owner.context, owner.trackPosition,
                        "OrderToReceive_MessageBar");
                break;
            case 3:
                OrderJumpHelper.sendOrderCenterData(owner.context, owner.trackPosition,
                        "OrderToPay_MessageBar");
                break;
            case 4:
                OrderJumpHelper.sendOrderCenterData(owner.context, owner.trackPosition,
                        "OrderDetail_MessageBar");
                break;
            case 5:
                OrderJumpHelper.sendOrderCenterData(owner.context, owner.trackPosition,
                        "OrderFollow_MessageBar");
                break;
            default:
                break;
        }

        // With a null or empty url, only the tracking event is sent.
        if (!TextUtils.isEmpty(owner.url)) {
            URLParamMap mUrlParamMap = new URLParamMap();
            mUrlParamMap.put("to", owner.url);
            Intent intent = new Intent(owner.context, WebActivity.class);
            SerializableContainer mSerializableContainer = new SerializableContainer();
            mSerializableContainer.setMap(mUrlParamMap);
            intent.putExtra("urlParamMap", mSerializableContainer);
            intent.putExtra("isShowMoreBtn", false);
            intent.putExtra("com.360buy:navigationDisplayFlag", -1);
            // The activity is started from the context the view was built with.
            owner.context.startActivity(intent);
        }
    }
}
