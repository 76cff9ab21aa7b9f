/*
 * Handles a finished wheel selection in the self pick date popup. The chosen bean is cast to a
 * pick date: its name fills the self pick time label and its id is stored as mSelfPickDateId. The
 * dialog flag is then cleared and the name is reported as a time click event. The cast throws
 * ClassCastException if another WheelBean type arrives.
 */
package com.weltetia.app.mall.shopping;

import com.weltetia.app.mall.utils.ui.view.WheelSelectListener;
import com.weltetia.common.entity.DeliveryInfo$PickDate;
import com.weltetia.common.entity.WheelBean;

class SelectPaymentAndDeliveryActivity$8$1 implements WheelSelectListener {
    final SelectPaymentAndDeliveryActivity$8 this$1;

    SelectPaymentAndDeliveryActivity$8$1(SelectPaymentAndDeliveryActivity$8 param8) {
        this.this$1 = param8;
    }

    public void selectedFinish(WheelBean paramWheelBean, int paramInt) {
        this.this$1.this$0.mTvSelfPickTime.setText(((DeliveryInfo$PickDate) paramWheelBean).getName());
        this.this$1.this$0.mSelfPickDateId = ((DeliveryInfo$PickDate) paramWheelBean).getId();
        this.this$1.this$0.oneDialogShowed = false;
        this.this$1.this$0.onClickEvent("DeliveryPayType_Time", ((DeliveryInfo$PickDate) paramWheelBean).getName());
    }
}
