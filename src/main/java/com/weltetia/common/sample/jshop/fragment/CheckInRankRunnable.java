/*
 * Delayed step of the check-in click: it opens the rank-list screen through ReactActivityUtils
 * with the fragment's activity, then re-enables the sign-rank button that the click disabled.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.content.Intent;

import com.weltetia.common.jdreactFramework.utils.ReactActivityUtils;

class CheckInRankRunnable implements Runnable {

    final GoodShopCheckInClickListener clickListener;

    CheckInRankRunnable(GoodShopCheckInClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        // If opening the screen throws, the exception is printed and setEnabled(true) is skipped,
        // so the button stays disabled.
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("pluginname", "rankList");
            intent.putExtra("plugintitle", "店铺签到榜");
            ReactActivityUtils.startJDReactRankListActivity(clickListener.fragment.activity, null);
            clickListener.fragment.signRank.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
