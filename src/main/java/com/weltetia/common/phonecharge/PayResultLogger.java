/*
 * Pay callback for flow orders that only writes a debug log line on success or on failure; it
 * keeps the click listener that created it in a field.
 */
package com.weltetia.common.phonecharge;

import android.view.View;

import com.weltetia.common.utils.pay.PayCallBackAllListener;
import com.weltetia.corelib.utils.Log;

class PayResultLogger implements PayCallBackAllListener {
    final View.OnClickListener clickListener;

    PayResultLogger(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void failed() {
        Log.d("############", " pay fail !!! ");
    }

    @Override
    public void succeed() {
        Log.d("############", " pay success !!! ");
    }
}
