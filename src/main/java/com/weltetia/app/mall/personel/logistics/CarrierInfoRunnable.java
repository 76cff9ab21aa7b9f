/*
 * Copies carrier fields from a JSON object into LogisticsOrderDetail and shows or hides each row
 * of the order info section to match. A null object hides both the order info and promise
 * sections. Otherwise each optional row is shown only when its string is non-empty.
 */
package com.weltetia.app.mall.personel.logistics;

import android.text.TextUtils;

import android.view.View;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class CarrierInfoRunnable implements Runnable {
    final JSONObjectProxy info;
    final LogisticsOrderDetail orderDetail;

    CarrierInfoRunnable(LogisticsOrderDetail logisticsOrderDetail, JSONObjectProxy info) {
        this.orderDetail = logisticsOrderDetail;
        this.info = info;
    }

    @Override
    public final void run() {
        // Null means no carrier data, so the whole order info block and the promise row are hidden
        // together.
        if (this.info == null) {
            this.orderDetail.orderInfoLayout.setVisibility(View.GONE);
            this.orderDetail.promiseLayout.setVisibility(View.GONE);
        } else {
            this.orderDetail.orderInfoLayout.setVisibility(View.VISIBLE);
            // The fields are assigned by key as written: storeName gets "carrier", storeAddress
            // gets "carrierMobile", deliveryCode gets "sendTip", staffName gets "promiseText".
            this.orderDetail.storeName = this.info.optString("carrier");
            this.orderDetail.storeAddress = this.info.optString("carrierMobile");
            this.orderDetail.deliveryCode = this.info.optString("sendTip");
            this.orderDetail.staffName = this.info.optString("promiseText");
            // When "shipmentType" is absent, deliveryType becomes 3.
            this.orderDetail.deliveryType = this.info.optInt("shipmentType", 3);
            // The transport id row shows orderId, which is already on orderDetail and does not
            // come from the JSON.
            if (TextUtils.isEmpty(this.orderDetail.orderId)) {
                this.orderDetail.transportIdLayout.setVisibility(View.GONE);
            } else {
                this.orderDetail.transportIdLayout.setVisibility(View.VISIBLE);
                this.orderDetail.orderNumText.setText(this.orderDetail.orderId);
            }
            if (TextUtils.isEmpty(this.orderDetail.storeName)) {
                this.orderDetail.transportPersonLayout.setVisibility(View.GONE);
            } else {
                this.orderDetail.transportPersonLayout.setVisibility(View.VISIBLE);
                this.orderDetail.transportPersonText.setText(this.orderDetail.storeName);
            }
            if (TextUtils.isEmpty(this.orderDetail.storeAddress)) {
                this.orderDetail.transportPhoneLayout.setVisibility(View.GONE);
            } else {
                this.orderDetail.transportPhoneLayout.setVisibility(View.VISIBLE);
                this.orderDetail.transportPhoneText.setText(this.orderDetail.storeAddress);
            }
            if (TextUtils.isEmpty(this.orderDetail.deliveryCode)) {
                this.orderDetail.scheduledLayout.setVisibility(View.GONE);
            } else {
                this.orderDetail.scheduledLayout.setVisibility(View.VISIBLE);
                this.orderDetail.scheduledTimeText.setText(this.orderDetail.deliveryCode);
            }
            // The promise row is the last one handled, so returning here after hiding it skips
            // nothing else.
            if (TextUtils.isEmpty(this.orderDetail.staffName)) {
                this.orderDetail.promiseLayout.setVisibility(View.GONE);
                return;
            }
            this.orderDetail.promiseLayout.setVisibility(View.VISIBLE);
            this.orderDetail.promiseText.setText(this.orderDetail.staffName);
        }
    }
}
