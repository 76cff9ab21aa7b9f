/*
 * Handler that finishes the cashier-desk activity when it receives a message whose what code is
 * 10; it ignores every other code.
 */
package com.weltetia.app.mall.pay;

import android.os.Handler;
import android.os.Message;

class FinishHandler extends Handler {
    final CashierDeskActivity activity;
    FinishHandler(CashierDeskActivity activity){
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10:
                activity.finish();
                break;

            default:
                break;
        }
    }
}
