/*
 * Cancel button of the contact-seller dialog built in CanUrgeOrderListener. It records a cancel
 * event for the entrance the urge came from, then closes the dialog.
 */
package com.weltetia.app.mall.personel;

import android.content.Context;
import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * 联系卖家dialog的取消按钮监听
 */
final class ContactUsCancelClickListener implements View.OnClickListener {
    final int orderEntrance;
    final Context activity;
    final JDDialog jdDialog;

    ContactUsCancelClickListener(int orderEntrance, Context activity, JDDialog jdDialog){
        this.orderEntrance = orderEntrance;
        this.activity = activity;
        this.jdDialog = jdDialog;

    }

    @Override
    public final void onClick(View v) {
        // Entrances 0, 1 and 2 map to the detail, follow and list events. Any other value records
        // nothing, but the dialog still closes.
        if (1== orderEntrance) {
            UrgeOrderUtils.recordFollowClick(activity, "OrderFollow_PressOrder_POPAlCancels", "");
        } else if (orderEntrance == 0) {
            UrgeOrderUtils.recordDetailClick(activity, "Orderdetail_PressOrder_POPAlCancels", "");
        } else if (2 == orderEntrance) {
            UrgeOrderUtils.recordListClick(activity, "OrderList_ContactUsCancel", "");
        }
        jdDialog.dismiss();
    }
}
