package com.weltetia.app.mall.shopping;

import android.content.Intent;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.common.utils.CommonBase;

/**
 * The older payment-password page's security link: the page that the queried address names opens
 * in the web page.
 */
class BrowserQueryCallback implements CommonBase.BrowserUrlListener {

    final SecurityPaymentPasswordActivity activity;

    BrowserQueryCallback(SecurityPaymentPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(final String url) {
        activity.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("url", url);
                activity.startActivity(intent);
            }
        });
    }
}
