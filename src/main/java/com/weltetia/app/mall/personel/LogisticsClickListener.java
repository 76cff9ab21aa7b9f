/*
 * View-logistics button of the dialog from UrgeOrderUtils.showLogisticsDialog. It records an
 * event, closes the dialog and starts the intent from CommonUtil.gotoLastone with the order id
 * added. activity must be a BaseActivity, because the intent is started through
 * startActivityInFrameWithNoNavigation.
 */
package com.weltetia.app.mall.personel;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDDialog;

final class LogisticsClickListener implements View.OnClickListener {
    final int orderEntrance;
    final Context activity;
    /**
     * Holds the originReminderFlag value passed on by CanUrgeOrderListener. toFlagString sends "0"
     * for 1 and "1" for anything else.
     */
    final int isCanReminderErrorCode;
    final JDDialog jdDialog;
    final String orderId;

    LogisticsClickListener(int orderEntrance, Context activity, int isCanReminderErrorCode, JDDialog jdDialog, String orderId) {
        this.orderEntrance = orderEntrance;
        this.activity = activity;
        this.isCanReminderErrorCode = isCanReminderErrorCode;
        this.jdDialog = jdDialog;
        this.orderId = orderId;
    }

    @Override
    public final void onClick(View v) {
        // Only the detail (0) and list (2) entrances record an event. CanUrgeOrderListener shows
        // the follow entrance an OK dialog instead of this one.
        if (orderEntrance == 0) {
            UrgeOrderUtils.recordDetailClick(activity, "Orderdetail_PressOrder_POPAlLogistics", UrgeOrderUtils.toFlagString(isCanReminderErrorCode));
        } else if (2 == orderEntrance){
            UrgeOrderUtils.recordListClick(activity, "OrderList_LogisticsPOP",UrgeOrderUtils.toFlagString(isCanReminderErrorCode));
        }
        jdDialog.dismiss();
        final Intent intent = CommonUtil.gotoLastone(activity);
        intent.putExtra("orderId", orderId);
        ((BaseActivity) activity).startActivityInFrameWithNoNavigation(intent);
    }
}
