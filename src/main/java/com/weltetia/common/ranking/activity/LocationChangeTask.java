/*
 * Asks in a dialog whether to switch the home page to the located region, using locationAddress's
 * display name in the message. Choosing the switch button makes locationAddress the current
 * address, saves it, shows it in the title bar and requests the rankings again.
 */
package com.weltetia.common.ranking.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.weltetia.common.ranking.util.RankAddressUtil;

/**
 * 定位地址与所选地址不一致时询问是否切换到定位地区
 */
class LocationChangeTask implements Runnable, DialogInterface.OnClickListener {
    final RankHomeActivity activity;

    LocationChangeTask(RankHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Once the activity is finishing, no dialog is built or shown over the closing page.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("定位到您在" + RankAddressUtil.getDisplayName(activity.locationAddress) + "，是否切换到该地区排行榜？")
                .setPositiveButton("切换", this)
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Only the positive button is wired to this listener, so which is not checked. The cancel
     * button has a null listener and just dismisses the dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.currentAddress = activity.locationAddress;
        RankAddressUtil.saveAddress(activity.getApplicationContext(), activity.currentAddress);
        RankAddressUtil.showAddress(activity.cityText, activity.currentAddress);
        // The request comes after the save and the display, so it runs with the new
        // currentAddress.
        activity.requestRankData();
    }
}
