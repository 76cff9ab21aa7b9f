/*
 * Starts WebActivity with one of two URLs in its "url" extra, and the needOpen flag given at
 * construction fixes which one.
 */
package com.weltetia.common.phonecharge.charge.view.activity;

import android.content.Intent;
import android.view.View;
import com.weltetia.app.mall.WebActivity;

/**
 * The pay-password dialog's link: finds the password (needOpen) or opens one.
 */
final class ForgetPasswordListener implements View.OnClickListener {
    final ChargeActivity activity;
    /**
     * True selects findPasswordUrl and false selects openUrl; both URLs are kept whichever one is
     * used.
     */
    final boolean needOpen;
    final String findPasswordUrl;
    final String openUrl;

    ForgetPasswordListener(ChargeActivity activity, boolean needOpen, String findPasswordUrl, String openUrl) {
        this.activity = activity;
        this.needOpen = needOpen;
        this.findPasswordUrl = findPasswordUrl;
        this.openUrl = openUrl;
    }

    public void onClick(View view) {
        // Each tap builds a new Intent from the values fixed in the constructor.
        activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", needOpen ? findPasswordUrl : openUrl));
    }
}
