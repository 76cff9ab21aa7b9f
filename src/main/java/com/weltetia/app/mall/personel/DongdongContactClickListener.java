/*
 * Contact button of the contact-seller dialog. It records a contact event for the entrance, closes
 * the dialog, then builds a JSON action and passes it in a Bundle to
 * DeeplinkDongDongHelper.startDongDong. The action carries the logged-in user name, a fixed source
 * string and customer type 1. Its body holds the chat content, venderId, orderId, orderValue,
 * orderTime and imageUrl captured when the dialog was built.
 */
package com.weltetia.app.mall.personel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.deeplinkhelper.imhelper.DeeplinkDongDongHelper;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.corelib.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

final class DongdongContactClickListener implements View.OnClickListener {
    final int orderEntrance;
    final Context activity;
    final JDDialog jdDialog;
    /**
     * Filled by CanUrgeOrderListener with the reply's dongdongUrgeMsg rather than the dialog text,
     * and sent as the body content.
     */
    final String message;
    final String venderId;
    final String orderId;
    final String orderValue;
    final String orderTime;
    final String imageUrl;

    DongdongContactClickListener(int orderEntrance, Context activity, JDDialog jdDialog, String message, String venderId, String orderId, String orderValue, String orderTime, String imageUrl) {
        this.orderEntrance = orderEntrance;
        this.activity = activity;
        this.jdDialog = jdDialog;
        this.message = message;
        this.venderId = venderId;
        this.orderId = orderId;
        this.orderValue = orderValue;
        this.orderTime = orderTime;
        this.imageUrl = imageUrl;

    }
    @Override
    public final void onClick(View v) {
        // Entrances 0, 1 and 2 map to the detail, follow and list events; other values record
        // nothing.
        if (1 == orderEntrance) {
            UrgeOrderUtils.recordFollowClick(activity, "OrderFollow_PressOrder_POPAlContact", "");
        } else if (orderEntrance == 0) {
            UrgeOrderUtils.recordDetailClick(activity, "Orderdetail_PressOrder_POPAlContact", "");
        } else if (2 == orderEntrance) {
            UrgeOrderUtils.recordListClick(activity, "OrderList_ContactUs", "");
        }
        // The dialog closes before the chat is launched.
        jdDialog.dismiss();

            Bundle extras = new Bundle();
            JSONObject jsonObject = new JSONObject();
            // A JSONException is only printed. Keys put before the failure remain, and the object
            // is still sent below.
            try {

                jsonObject.put("from", "com.jd.start.dd.entryask");
                jsonObject.put("pin", LoginUser.getLoginUserName());
                jsonObject.put("customer_type", 1);

                JSONObject bodyObject = new JSONObject();
                bodyObject.put("content", message);
                bodyObject.put("venderId", venderId);
                bodyObject.put("orderId", orderId);
                bodyObject.put("orderValue", orderValue);
                bodyObject.put("orderTime",orderTime);
                // The image URL travels under the key productUrl.
                bodyObject.put("productUrl",imageUrl);

                jsonObject.put("body", bodyObject);


            } catch (JSONException e) {
                e.printStackTrace();
            }


            // The whole action travels as one string extra under "action".
            extras.putString("action", jsonObject.toString());
            if (Log.D) {
                Log.d("OrderUrgeEntrance", "to dongdong action: " + jsonObject.toString());
            }
            DeeplinkDongDongHelper.getInstance().startDongDong(activity, extras);

    }
}
