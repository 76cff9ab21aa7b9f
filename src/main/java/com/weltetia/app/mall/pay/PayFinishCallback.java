/*
 * Listener for the activity's pay-finish forward request. On error it opens the order list when
 * requestCode is -1, and otherwise sets RESULT_OK and finishes. On success it posts a
 * PayFinishLoadRunnable that loads the returned URL.
 */
package com.weltetia.app.mall.pay;

import android.app.Activity;

import com.weltetia.common.utils.CommonBase;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.corelib.utils.Log;

final class PayFinishCallback implements CommonBase.BrowserAllUrlListener {

    final CashierDeskActivity activity;

    PayFinishCallback(final CashierDeskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onError(final HttpError error) {
        if (this.activity.requestCode == -1) {
            this.activity.jumpToOrderList();
        } else {
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        }

    }

    @Override
    public void onComplete(final String url) {
        if (Log.I) {
            Log.i("CashierDeskActivity","doPayFinishForward.url=" + url);
        }
        this.activity.post(new PayFinishLoadRunnable(this, url));
    }

}
