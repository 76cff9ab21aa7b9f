/*
 * Cancel button of the logistics dialog from showLogisticsDialog. It records a cancel event for
 * the detail or list entrance and closes the dialog. isCanReminderErrorCode holds the
 * originReminderFlag value, which toFlagString turns into the event parameter. The follow entrance
 * records nothing here.
 */
package com.weltetia.app.mall.personel;

import android.content.Context;
import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class UrgeCancelClickListener implements View.OnClickListener {
    final int orderEntrance;
    final Context activity;
    final int isCanReminderErrorCode;
    final JDDialog jdDialog;

    UrgeCancelClickListener(int orderEntrance, Context activity, int isCanReminderErrorCode, JDDialog jdDialog) {
        this.orderEntrance = orderEntrance;
        this.activity = activity;
        this.isCanReminderErrorCode = isCanReminderErrorCode;
        this.jdDialog = jdDialog;
    }

    @Override
    public final void onClick(View v) {
        if (orderEntrance == 0) {
            UrgeOrderUtils.recordDetailClick(activity, "Orderdetail_PressOrder_POPAlCancel", UrgeOrderUtils.toFlagString(isCanReminderErrorCode));
        }else if(2 == orderEntrance){
            UrgeOrderUtils.recordListClick(activity, "OrderList_CancelPOP", UrgeOrderUtils.toFlagString(isCanReminderErrorCode));
        }
        jdDialog.dismiss();
    }
}
