/*
 * Shows the prize result for a sign-in. The fragment accessor is chosen by prizeType and the
 * wording by bottomPrizeFlag. Unlike SignPrizeDialogRunnable, it does not mark the panel signed.
 * Each accessor gets the message and an HTML line with prizeName in red.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.text.Html;

final class SignPrizeRunnable implements Runnable {
    final JShopSignFragment fragment;

    final String message;
    final int continueDay;

    SignPrizeRunnable(JShopSignFragment fragment, String message, int continueDay) {
        this.fragment = fragment;
        this.message = message;
        this.continueDay = continueDay;
    }

    @Override
    public void run() {
        // When bottomPrizeFlag is 0, the lines for types 2, 1 and 0 also carry the streak clause
        // built from continueDay; with continueDay 7, the line ends with 连续7天获得额外奖励.
        if (fragment.bottomPrizeFlag == 0) {
            // Type 3 gets the same line in both branches and never uses continueDay.
            if (fragment.prizeType == 3) {
                JShopSignFragment.access$6900(fragment, message, Html.fromHtml("获得<font color=#F15353>"+fragment.prizeName+"</font>，可在我的京东-京豆内查看"));
            } else if (fragment.prizeType == 2) {
                JShopSignFragment.access$7500(fragment, message, Html.fromHtml("获得<font color=#F15353>"+fragment.prizeName +"</font>一份，连续"+continueDay+"天获得额外奖励"));
            } else if (fragment.prizeType == 1) {
                JShopSignFragment.access$7000(fragment, message, Html.fromHtml("获得<font color=#F15353>"+fragment.prizeName +"</font>一份，连续"+continueDay+"天获得额外奖励"), fragment.prizeExtra);
            } else if (fragment.prizeType == 0) {
                JShopSignFragment.access$7800(fragment, message, Html.fromHtml("获得<font color=#F15353>"+fragment.prizeName +"</font>一张，连续"+continueDay+"天获得额外奖励"));
            }
        } else {
            // Any nonzero flag drops the streak clause. Type 1 still forwards prizeExtra, and an
            // unknown prizeType shows nothing.
            if (fragment.prizeType == 3) {
                JShopSignFragment.access$6900(fragment, message, Html.fromHtml("获得<font color=#F15353>"+fragment.prizeName+"</font>，可在我的京东-京豆内查看"));
            } else if (fragment.prizeType == 2) {
                JShopSignFragment.access$7500(fragment, message, Html.fromHtml("获得<font color=#F15353>"+fragment.prizeName +"</font>一份"));
            } else if (fragment.prizeType == 1) {
                JShopSignFragment.access$7000(fragment, message, Html.fromHtml("获得<font color=#F15353>"+fragment.prizeName +"</font>一份"), fragment.prizeExtra);
            } else if (fragment.prizeType == 0) {
                JShopSignFragment.access$7800(fragment, message, Html.fromHtml("获得<font color=#F15353>"+fragment.prizeName +"</font>一张"));
            }
        }
    }

}
