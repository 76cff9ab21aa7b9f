package com.weltetia.app.mall.pay;

import android.app.Activity;

import com.weltetia.common.utils.CommonBase;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

final class PayFinishCallback implements CommonBase.CommonBaseCallback {

    final CashierDeskActivity activity;

    PayFinishCallback(final CashierDeskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onError(final HttpGroup.HttpError error) {
        // A requestCode of -1 opens the order list. Any other value returns RESULT_OK to the
        // caller and finishes.
        if (this.activity.requestCode == -1) {
            this.activity.gotoOrderListActivity();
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
        // The load is posted to the handler. Without a handler the URL is dropped.
        if (this.activity.mHandler != null) {
            this.activity.mHandler.post(new PayFinishLoadRunnable(this, url));
        }
    }

}
