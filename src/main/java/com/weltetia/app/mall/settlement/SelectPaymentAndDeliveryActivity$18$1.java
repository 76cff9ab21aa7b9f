/*
 * Runnable that passes a parsed payment list to the activity's assignValueForPaymentView. The
 * payment response handler builds it and queues it through activity.post.
 */
package com.weltetia.app.mall.settlement;

import java.util.ArrayList;

class SelectPaymentAndDeliveryActivity$18$1 implements Runnable {
    final SelectPaymentAndDeliveryActivity$18 parent;
    final ArrayList paymentInfoList;

    SelectPaymentAndDeliveryActivity$18$1(SelectPaymentAndDeliveryActivity$18 parent, ArrayList paymentInfoList) {
        this.parent = parent;
        this.paymentInfoList = paymentInfoList;
    }

    @Override
    public void run() {
	parent.activity.assignValueForPaymentView(paymentInfoList);
    }
}
