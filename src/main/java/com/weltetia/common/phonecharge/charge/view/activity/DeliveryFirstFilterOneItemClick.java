/*
 * Dismisses its alert first, then asks the coupon screen's presenter to apply the selected
 * coupons, so the alert is gone before useCoupons runs.
 */
package com.weltetia.common.phonecharge.charge.view.activity;

import android.app.Dialog;
import android.view.View;

import com.weltetia.common.phonecharge.charge.presenter.ChargeCouponsPresenter;

/**
 * The coupon screen's alert, 确定: closes the alert and uses the chosen coupons.
 */
final class DeliveryFirstFilterOneItemClick implements View.OnClickListener {
    final ChargeCouponsActivity activity;
    final Dialog dialog;

    DeliveryFirstFilterOneItemClick(ChargeCouponsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * getPresenter() is cast to ChargeCouponsPresenter, so the activity must hold that presenter
     * type or the cast throws.
     */
    public void onClick(View view) {
        dialog.dismiss();
        ((ChargeCouponsPresenter) activity.getPresenter()).useCoupons();
    }
}
