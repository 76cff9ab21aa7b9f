/*
 * Posts a ContextTask that pairs an action with a Context to the default EventBus, from
 * PushEventHandler's executor; action 6 triggers SDK initialization and connection.
 */
package com.weltetia.jdpush.handler;

import android.content.Context;

import com.weltetia.eventbus.EventBus;
import com.weltetia.jdpush.model.ContextTask;

class CustomerEventRunnable implements Runnable {
    private final int action;
    private final Context context;
    final PushEventHandler handler;

    CustomerEventRunnable(PushEventHandler handler, int action, Context context) {
        this.handler = handler;
        this.action = action;
        this.context = context;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new ContextTask(action, context));
    }
}
