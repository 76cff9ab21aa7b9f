/*
 * Posts a CommandTask with an action and a command code but a null body to the default EventBus,
 * from PushEventHandler's executor; action 4 with command 2000 is posted this way.
 */
package com.weltetia.jdpush.handler;

import com.weltetia.eventbus.EventBus;
import com.weltetia.jdpush.model.CommandTask;

class CommandEventRunnable implements Runnable {
    private final int action;
    private final short command;
    final PushEventHandler handler;

    CommandEventRunnable(PushEventHandler handler, int action, short command) {
        this.handler = handler;
        this.action = action;
        this.command = command;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new CommandTask(action, command, null));
    }
}
