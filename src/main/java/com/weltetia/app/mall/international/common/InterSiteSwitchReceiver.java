/*
 * Handles a broadcast carrying the boolean extra is_in_inter_site and pushes the new site mode to
 * two places: the shared CountdownTicker singleton and, when one exists, the home fragment
 * instance, which gets an enter or exit callback.
 */
package com.weltetia.app.mall.international.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.common.utils.CountdownTicker;
import com.weltetia.sdk.oklog.OKLog;

/**
 * This broadcast is used to notify jdhomeMainfragment env (international site or normal site ) changes
 */
public class InterSiteSwitchReceiver extends BroadcastReceiver {

    private static final String TAG = "Inter_" + InterSiteSwitchReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing extra reads as false, so the broadcast is then handled as leaving the
        // international site.
        boolean isInterSiteEnv = intent.getBooleanExtra("is_in_inter_site", false);
        if (OKLog.D) {
            OKLog.d(TAG, "onReceive, isInterSiteEnv: " + isInterSiteEnv);
        }
        //jdhome fragment
        JDHomeFragment mainFragment = JDHomeFragment.getInstance();
        if (isInterSiteEnv) {
            // The ticker is updated even when no home fragment instance exists.
            CountdownTicker.getInstance().setInterSiteEnv(true);
            if (null != mainFragment) {
                mainFragment.onInterSiteEnter();
            }
        } else {
            CountdownTicker.getInstance().setInterSiteEnv(false);
            if (null != mainFragment) {
                mainFragment.onInterSiteExit();
            }
        }
    }
}
