/*
 * Posts a CommandTask with an action, a command code and a string body to the default EventBus,
 * run on PushEventHandler's single-thread executor, so posts happen in submission order.
 */
package com.weltetia.jdpush.handler;

import com.weltetia.eventbus.EventBus;
import com.weltetia.jdpush.model.CommandTask;

class CommandDataEventRunnable implements Runnable {
    private final int action;
    private final short command;
    private final String data;
    final PushEventHandler handler;

    CommandDataEventRunnable(PushEventHandler handler, int action, short command, String data) {
        this.handler = handler;
        this.action = action;
        this.command = command;
        this.data = data;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new CommandTask(action, command, data));
    }
}
