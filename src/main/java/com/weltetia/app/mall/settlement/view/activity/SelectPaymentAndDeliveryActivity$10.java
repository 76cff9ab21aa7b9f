/*
 * Retry handler that hides the blank view and reloads data. It loads payment data first only when
 * mSupportType is 1, then always loads delivery data for defaultPaymentTypeID, and each result
 * goes to the activity's matching listener.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

class RetryLoadClickListener implements View.OnClickListener {
    final SelectPaymentAndDeliveryActivity activity;

    RetryLoadClickListener(SelectPaymentAndDeliveryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 隐藏图片
        activity.fillOrderBlankView.setVisibility(View.GONE);
        if (activity.mSupportType == 1) {
            activity.mSelectPaymentAndDeliveryController
                    .loadPaymentData(activity.mPaymentAndDelivery, activity.mLoadPaymentDataListener);
        }
        activity.mSelectPaymentAndDeliveryController.loadDeliveryData(activity.defaultPaymentTypeID, activity.mPaymentAndDelivery, activity.mLoadDeliveryDataListener);
    }
}
