/*
 * Sits between DeliveryTimeView and the caller's listener. It logs each event when Log.D is set
 * and forwards the event if a callback was given. It also dismisses the owning dialog once a time
 * is chosen.
 */
package com.weltetia.app.mall.settlement.view;

import com.weltetia.common.entity.TimePickerModel;
import com.weltetia.corelib.utils.Log;

class DeliveryTimeListenerAdapter implements DeliveryTimeView.OnTimeSelectedListener {
    final DeliveryTimeDialog dialog;
    final DeliveryTimeView.OnTimeSelectedListener callback;

    DeliveryTimeListenerAdapter(DeliveryTimeDialog dialog, DeliveryTimeView.OnTimeSelectedListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onChecked(int position, int firstPosition, int secondPosition) {
        if (Log.D) {
            Log.d("DeliveryTimeDialog", "onChecked() tabIndex = " + position + " firstPosition = " + firstPosition
                    + " secondPosition = " + secondPosition);
        }
        if (callback != null) {
            callback.onChecked(position, firstPosition, secondPosition);
        }
        // Dismissal happens even with a null callback, and only after the callback returns, so the
        // callback runs while the dialog is still showing.
        dialog.dismiss();
    }

    @Override
    public void onTabClick(int position, TimePickerModel model) {
        if (Log.D) {
            Log.d("DeliveryTimeDialog", "onTabClick() position = " + position + " title = " + model.title);
        }
        // Tab clicks are only forwarded; the dialog stays open so picking can continue.
        if (callback != null) {
            callback.onTabClick(position, model);
        }
    }
}
