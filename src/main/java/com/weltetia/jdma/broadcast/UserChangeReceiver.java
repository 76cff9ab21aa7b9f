/*
 * Broadcast receiver that asks the database-backed recorder to refresh its pin when a
 * "refresh_recommedData" broadcast arrives.
 */
package com.weltetia.jdma.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weltetia.jdma.record.JDMaDbImpl;

/**
 * 登陆状态变更监听类
 */

public class UserChangeReceiver extends BroadcastReceiver {

    private JDMaDbImpl maCore;

    public UserChangeReceiver(JDMaDbImpl maCore) {
        this.maCore = maCore;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling equals on the literal means a null action simply fails the match.
        if ("refresh_recommedData".equals(intent.getAction())) {
            maCore.updatePin();
        }
    }
}
