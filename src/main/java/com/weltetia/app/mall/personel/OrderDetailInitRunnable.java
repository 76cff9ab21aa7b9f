package com.weltetia.app.mall.personel;

import android.content.Intent;

import com.weltetia.common.entity.Product;
import com.weltetia.common.login.LoginUserBase;

import org.json.JSONException;
import org.json.JSONObject;

final class OrderDetailInitRunnable implements Runnable {
    final CheckMyOrderDetail activity;

    OrderDetailInitRunnable(CheckMyOrderDetail checkMyOrderDetail) {
        this.activity = checkMyOrderDetail;
    }

    /**
     * Fills the activity's order fields from the launching intent and its views, then loads. orderId
     * is settled before params is built, so params carries whichever source supplied it. The order
     * message request then loads the trace and the order info.
     */
    public final void run() {
        Intent intent = this.activity.getIntent();
        this.activity.product = (Product) intent.getSerializableExtra("product");
        // A serialized product takes precedence; the plain "orderId" extra is read only when no
        // product was passed.
        if (this.activity.product != null) {
            this.activity.orderId = this.activity.product.getOrderId();
        } else {
            this.activity.orderId = intent.getStringExtra("orderId");
        }

        this.activity.bizTitle = intent.getStringExtra("fromNotice");
        this.activity.msgId = intent.getStringExtra("msgId");
        this.activity.params = new JSONObject();
        try {
            this.activity.params.put("pin", LoginUserBase.getLoginUserName());
            this.activity.params.put("orderId", this.activity.orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.activity.initViews(intent);
        this.activity.requestOrderMessage();
    }
}
