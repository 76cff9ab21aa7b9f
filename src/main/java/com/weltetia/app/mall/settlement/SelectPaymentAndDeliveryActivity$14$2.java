/*
 * Receives the day and hour chosen in the 311 time picker, stores them in the activity as the
 * current promise and records them together with the text shown.
 */
package com.weltetia.app.mall.settlement;

import com.weltetia.app.mall.utils.ui.view.Promise311TimePopupWindow;
import com.weltetia.common.entity.Hour;
import com.weltetia.common.entity.Promise311Day;

class SelectPaymentAndDeliveryActivity$14$2 implements Promise311TimePopupWindow.OnTimeSelectListener {
    final SelectPaymentAndDeliveryActivity$14 parent;

    SelectPaymentAndDeliveryActivity$14$2(SelectPaymentAndDeliveryActivity$14 parent) {
        this.parent = parent;
    }

    @Override
    public void selectedFinish(Promise311Day day, int dayPosition, int hourPosition) {
		// Day text and time range are joined with two spaces. The click handler reopens the picker
		// only if this text splits on two spaces into exactly three parts, so a day "A  B" with
		// range "C" gives "A  B  C", which splits back into day "A  B" and range "C".
		String selectText = day.getDateWeek() + "  " + ((Hour)day.getHours().get(hourPosition)).getPromiseTimeRange();
        parent.activity.mTvJdSmallGoodsSendTime.setText(selectText);
        // hourPosition must be a valid index into day.getHours(). The promise type comes from the
        // captured promise; send-pay and time range come from the chosen hour.
        parent.activity.mPromiseType = parent.promise311.getPromiseType();
        parent.activity.mPromiseSendPay = ((Hour)day.getHours().get(hourPosition)).getPromiseSendPay();
        parent.activity.mPromiseDate = day.getDate();
        parent.activity.mPromiseTimeRange = ((Hour)day.getHours().get(hourPosition)).getPromiseTimeRange();
        parent.activity.recordDeliveryData.recordPromise311(parent.activity.mPromiseType, parent.activity.mPromiseSendPay, parent.activity.mPromiseDate, parent.activity.mPromiseTimeRange, -1, selectText);
    }
}
