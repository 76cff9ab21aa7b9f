/*
 * Applies a picked receipt option. It shows the option's label, marks it selected in
 * insurancePicker, sets needReceipt and recomputes the total price.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.flight.FlightDetailData;

final class ReceiptPickRunnable implements Runnable {
    final ReceiptPickListener listener;
    final int which;

    ReceiptPickRunnable(ReceiptPickListener receiptPickListener, int i) {
        this.listener = receiptPickListener;
        this.which = i;
    }

    @Override
    public final void run() {
        this.listener.activity.insuranceInvoicesTextView.setText(this.listener.activity.insuranceTypes[this.which]);
        this.listener.activity.insurancePicker.setSelectedValue(this.listener.activity.insuranceTypes[this.which]);
        // An empty label gives needReceipt 0 and the mailing label gives 1; any other label keeps
        // the previous value. ReceiptCheckListener2 writes the same field, so whichever handler
        // runs last decides it.
        if ("".equals(this.listener.activity.insuranceTypes[this.which])) {
            FlightDetailData.getExtraServices().needReceipt = "0";
        } else if ("免费邮寄（7-14个工作日）".equals(this.listener.activity.insuranceTypes[this.which])) {
            FlightDetailData.getExtraServices().needReceipt = "1";
        }
        IntFlightDetailActivity.refreshTotalPrice(this.listener.activity);
    }
}
