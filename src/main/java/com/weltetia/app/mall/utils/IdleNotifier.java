/*
 * Idle handler that wakes one thread waiting on the owning LooperThread's idleLock. Returning true
 * keeps it registered, so it fires on every idle period.
 */
package com.weltetia.app.mall.utils;

import android.os.MessageQueue;

class IdleNotifier implements MessageQueue.IdleHandler {
    final LooperThread owner;

    IdleNotifier(LooperThread owner) {
        this.owner = owner;
    }

    @Override
    public boolean queueIdle() {
        synchronized (owner.idleLock) {
            owner.idleLock.notify();
            return true;
        }
    }
}
