/*
 * Debounce flag for taps. lock clears it at once. unLock sets it back 200 ms later on a new Timer
 * thread, and callers check isCanOper.
 */
package com.weltetia.app.mall.jplug.center;

import java.util.Timer;
import java.util.TimerTask;

public class OperationLock {

    volatile boolean isCanClick = true;

    public boolean isCanOper() {
        return isCanClick;
    }

    public synchronized void lock() {
        isCanClick = false;
    }

    public synchronized void unLock() {
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                isCanClick = true;
            }
        }, 200);
    }

}
