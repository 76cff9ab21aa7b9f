/*
 * Handles taps on the QR-code row: logs a click event and starts JshopQrcodeActivity with the shop
 * id, shop name and qrCode taken from the activity.
 */
package com.weltetia.common.sample.jshop;

import android.content.Intent;
import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class QrcodeClickListener implements View.OnClickListener {
    final JshopDetailActivity activity;

    QrcodeClickListener(JshopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        JDMtaUtils.sendCommonData(this.activity, "ShopDetail_QRcode", "", "", this.activity, this.activity.mShopId, JshopQrcodeActivity.class.getName(), "", "Shop_ShopDetail", this.activity.mShopId);
        Intent intent = new Intent(this.activity, JshopQrcodeActivity.class);
        intent.putExtra("id", this.activity.mShopId);
        // shopName is refreshed only when a shop-detail response carries a shopInfo object.
        intent.putExtra("name", this.activity.shopName);
        intent.putExtra("qrCode", this.activity.qrCode);
        this.activity.startActivity(intent);
    }
}
