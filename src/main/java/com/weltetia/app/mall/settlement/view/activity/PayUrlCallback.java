/*
 * Callback for fetching a payment web URL. A non-empty URL starts web payment through
 * PayUtils.doPayWithWebURL with the extra argument "1". An empty URL or an error opens the error
 * page instead.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;

import com.weltetia.app.mall.utils.JumpUtils2;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;

class PayUrlCallback implements CommonBase.BrowserAllUrlListener {
    final MixPayMentActivity activity;

    PayUrlCallback(MixPayMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onError(HttpError error) {
        // Both the error and completion paths do nothing once the activity is finishing.
        if (!activity.isFinishing()) {
            JumpUtils2.openErrorPage(activity);
        }
    }

    @Override
    public void onComplete(String urlStr) {
        if (!activity.isFinishing()) {
            if (!TextUtils.isEmpty(urlStr)) {
                PayUtils.doPayWithWebURL(activity, urlStr, "1");
            }
            else
            {
                JumpUtils2.openErrorPage(activity);
            }
        }
    }

}
