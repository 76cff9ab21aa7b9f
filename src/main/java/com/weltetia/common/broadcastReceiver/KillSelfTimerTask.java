/*
 * A timer task that, when it fires, logs the timeout when Log.D is set and then calls
 * KillSelfManager.killSelf.
 */
package com.weltetia.common.broadcastReceiver;

import com.weltetia.corelib.utils.Log;

import java.util.TimerTask;

/**
 * 计时 1分钟 杀死进程
 *
 */
final class KillSelfTimerTask extends TimerTask {

    @Override
    public final void run() {
        if (Log.D) {
            Log.d("KillSelfManager", " StartKillSelfTimer -->> 60 s timeout kill!");
        }
        KillSelfManager.killSelf();
    }
}
