/*
 * Holds delivery service data for the payment and delivery page, lists one text row per delivery
 * SKU in its root view, and adds the same service info to a result intent. initView must run
 * before bindDeliveryServiceData, which uses rootView without a null check.
 */
package com.weltetia.app.mall.settlement.view;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.settlement.SelectPaymentAndDeliveryHelper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.PaymentAndDelivery;
import com.weltetia.common.entity.settlement.DeliveryServiceInfo;
import com.weltetia.common.entity.settlement.DeliverySku;

/**
 * 配送服务区块：列出可配送服务的商品；服务信息原样带回结算页
 */
public class SelectDeliveryServiceView {

    final BaseActivity activity;
    final SelectPaymentAndDeliveryHelper helper;
    ViewGroup rootView;
    PaymentAndDelivery paymentAndDelivery;
    DeliveryServiceInfo deliveryServiceInfo;

    public SelectDeliveryServiceView(BaseActivity activity, SelectPaymentAndDeliveryHelper helper) {
        this.activity = activity;
        this.helper = helper;
    }

    public void initView(View view) {
        rootView = (ViewGroup) view;
    }

    public void setPaymentAndDelivery(PaymentAndDelivery paymentAndDelivery) {
        this.paymentAndDelivery = paymentAndDelivery;
    }

    public void setDeliveryServiceInfo(DeliveryServiceInfo deliveryServiceInfo) {
        this.deliveryServiceInfo = deliveryServiceInfo;
    }

    public void bindDeliveryServiceData() {
        // Clearing first makes a repeated bind replace the rows instead of adding to them.
        rootView.removeAllViews();
        // No info or no SKU list hides the block; an empty list still shows it, with no rows.
        if (deliveryServiceInfo == null || deliveryServiceInfo.getDeliverySkuList() == null) {
            rootView.setVisibility(View.GONE);
            return;
        }
        for (DeliverySku sku : deliveryServiceInfo.getDeliverySkuList()) {
            helper.addText(rootView, sku.skuName);
        }
        rootView.setVisibility(View.VISIBLE);
    }

    public void putResult(Intent data) {
        if (deliveryServiceInfo != null) {
            // Stored under the key deliveryServiceInfo; with no info the intent gets no such
            // extra.
            data.putExtra("deliveryServiceInfo", deliveryServiceInfo);
        }
    }
}
