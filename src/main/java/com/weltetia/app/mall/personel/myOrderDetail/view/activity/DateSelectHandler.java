/*
 * Receives the day and time slot picked in the delivery-time popup that ModifyClickListener opens,
 * and writes them into the modify activity's carrier fields; ModifySubmitClickListener later
 * passes these fields to submitEdit. It then shows the weekday and time range in carrierTimeText,
 * logs the choice and records a calendar-finish click.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import com.weltetia.app.mall.utils.ui.view.DeliveryTimePopupWindow;
import com.weltetia.common.entity.Hour;
import com.weltetia.common.entity.Promise311Day;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class DateSelectHandler implements DeliveryTimePopupWindow.OnDateTimeSelectedListener {
    private final ModifyClickListener owner;

    DateSelectHandler(ModifyClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateTimeSelected(Promise311Day date, int position) {
        owner.activity.carrierDate = date.getDate();
        owner.activity.carrierDateWeek = date.getDateWeek();
        // position indexes the chosen day's hours list, and the time range and send-pay both come
        // from that same Hour entry; for example, position 1 takes the day's second slot.
        owner.activity.carrierTimeRange = ((Hour) date.getHours().get(position)).promiseTimeRange;
        owner.activity.carrierSendPay = ((Hour) date.getHours().get(position)).promiseSendPay;
        owner.activity.carrierTimeText.setText(owner.activity.carrierDateWeek + " " + owner.activity.carrierTimeRange);
        Log.d("OrderModifyActivity", "select -->> Date:" + owner.activity.carrierDate + ", DateWeek:" + owner.activity.carrierDateWeek + ", TimeRange:" + owner.activity.carrierTimeRange + ", sendPay:" + owner.activity.carrierSendPay);
        JDMtaUtils.onClickWithPageId(owner.activity.getBaseContext(), "OrderdetailEdit_CalendarFinish", owner.activity.getClass().getName(), "OrderCenter_Revise");
    }
}
