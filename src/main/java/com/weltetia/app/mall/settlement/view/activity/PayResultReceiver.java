/*
 * BroadcastReceiver that turns payment-result broadcasts into navigation on a MixPayMentActivity.
 * For each of the two action strings, code 0 opens the success page, one code is ignored, and any
 * other code opens the error page.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weltetia.app.mall.utils.JumpUtils2;

class PayResultReceiver extends BroadcastReceiver {
    final MixPayMentActivity activity;

    PayResultReceiver(MixPayMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or any other action is ignored.
        if (intent != null) {
            if ("com.jd.wxPayResult".equals(intent.getAction())) {
                // A missing errCode defaults to 10, which is neither 0 nor -2, so it opens the
                // error page.
                int errorCode = intent.getIntExtra("errCode", 10);
                if (errorCode == 0) {
                    activity.forwardSuccessPage();
                }

                else if (errorCode != -2)
                {
                    // Reached for any code except 0 and -2; -2 ends the method with no page
                    // change.
                    JumpUtils2.openErrorPage(activity);
                }
            }
            else if ("com.jd.QQPayResult".equals(intent.getAction())) {
                // Here -1 is the ignored code; a missing retCode again defaults to 10 and leads to
                // the error page.
                int retCode = intent.getIntExtra("retCode", 10);
                if (retCode == 0) {
                    activity.forwardSuccessPage();
                }
                else if (retCode != -1) {
                    JumpUtils2.openErrorPage(activity);
                }
            }

        }
    }
}
