/*
 * Reacts to the outcome of resolving the pay-finish URL for CashierDeskActivity. On an error, it
 * opens the order list when requestCode is -1 and otherwise finishes with RESULT_OK. A completed
 * URL is posted to the activity's handler, where FinishUrlLoadRunnable loads it.
 */
package com.weltetia.app.mall.pay;

import android.app.Activity;

import com.weltetia.common.utils.CommonBase;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;

/**
 * DC完成跳转的监听器
 */
class CashierFinishForwardListener implements CommonBase.BrowserAllUrlListener {
    final CashierDeskActivity activity;
    CashierFinishForwardListener(CashierDeskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onError(HttpError error) {
        if (activity.requestCode == -1) {
            activity.gotoOrderListActivity();
        }
        else {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onComplete(final String url) {
        if (Log.I) {
            Log.i("CashierDeskActivity", "doPayFinishForward.url=" + url);
        }
        // Without a handler, the completed URL is dropped.
        if (activity.mHandler != null) {
            activity.mHandler.post(new FinishUrlLoadRunnable(this, url));
        }
    }
}
