/*
 * Receives the payment result for an order paid through GameOrderPayClickListener and only writes
 * a debug log line on failure or success, keeping a reference to that listener.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.utils.pay.PayResultCallback;
import com.weltetia.corelib.utils.Log;

/* package */final class PhonePayCallback implements PayResultCallback {
    final GameOrderPayClickListener parent;

    PhonePayCallback(GameOrderPayClickListener p) {
        parent = p;
    }

    @Override
   public final void failed() {
    	Log.d("############", " pay fail !!! ");
    }

    @Override
    public final void succeed() {
    	Log.d("############", " pay success !!! ");

    }
}
