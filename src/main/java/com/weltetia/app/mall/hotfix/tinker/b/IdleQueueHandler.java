/*
 * Idle handler that notifies the PatchController for the holder's context when the message queue
 * goes idle.
 */
package com.weltetia.app.mall.hotfix.tinker.b;

import android.os.MessageQueue;

import com.weltetia.app.mall.hotfix.tinker.c.PatchController;

class IdleQueueHandler implements MessageQueue.IdleHandler {
    final PatchContextHolder controller;

    IdleQueueHandler(PatchContextHolder controller) {
        this.controller = controller;
    }

    @Override
    public boolean queueIdle() {
        PatchController.getInstance(controller.context).onIdle();
        // Returning false removes this handler after its first run.
        return false;
    }
}
