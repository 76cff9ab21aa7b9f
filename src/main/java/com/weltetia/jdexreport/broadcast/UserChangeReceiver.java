/*
 * Listens for broadcasts and triggers the shared recommendation refresher when the refresh action
 * arrives; any other action is ignored.
 */
package com.weltetia.jdexreport.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weltetia.jdexreport.JDExReportInterface;
import com.weltetia.jdexreport.recommend.RecommendRefresher;

public class UserChangeReceiver extends BroadcastReceiver {

    /**
     * Taken from the static JDExReportInterface field when the receiver object is constructed.
     */
    private RecommendRefresher recommendRefresher = JDExReportInterface.REFRESHER;

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("refresh_recommedData".equals(intent.getAction())) {
            recommendRefresher.refresh();
        }
    }
}
