/*
 * Shows the prize result after a sign-in. The panel is marked signed first, then prizeType picks
 * which fragment accessor receives the message and an HTML line with the prize name in red.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.text.Html;

final class SignPrizeDialogRunnable implements Runnable {
    final JShopSignFragment fragment;

    final String message;

    SignPrizeDialogRunnable(JShopSignFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        fragment.signPanel.markSigned();
        // Types 3, 2, 1 and 0 each map to their own accessor, and only type 1 also passes
        // prizeExtra. Any other type marks the panel signed but shows nothing.
        if (fragment.prizeType == 3) {
            JShopSignFragment.access$6900(fragment, message, Html.fromHtml("获得<font color=#F15353>"+fragment.prizeName+"</font>，可在我的京东-京豆内查看"));
        } else if (fragment.prizeType == 2) {
            JShopSignFragment.access$7500(fragment, message, Html.fromHtml("获得<font color=#F15353>"+fragment.prizeName +"</font>一份"));
        } else if (fragment.prizeType == 1) {
            JShopSignFragment.access$7000(fragment, message, Html.fromHtml("获得<font color=#F15353>"+fragment.prizeName +"</font>一份"), fragment.prizeExtra);
        } else if (fragment.prizeType == 0) {
            JShopSignFragment.access$7800(fragment, message, Html.fromHtml("获得<font color=#F15353>" + fragment.prizeName + "</font>一张"));
        }
    }

}
