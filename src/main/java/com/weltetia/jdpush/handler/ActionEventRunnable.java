/*
 * Runs on PushEventHandler's executor and posts a CommandTask to the default EventBus that carries
 * only the action, with command 0 and a null body.
 */
package com.weltetia.jdpush.handler;

import com.weltetia.eventbus.EventBus;
import com.weltetia.jdpush.model.CommandTask;

class ActionEventRunnable implements Runnable {
    final PushEventHandler handler;
    private final int action;

    ActionEventRunnable(PushEventHandler handler, int action) {
        this.handler = handler;
        this.action = action;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new CommandTask(action, (short) 0, null));
    }
}
