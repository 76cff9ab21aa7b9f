/*
 * Android Handler holding a CrashService reference; every message gets only the base Handler's
 * default handling.
 */
package com.weltetia.common.utils.crash;

import android.os.Handler;
import android.os.Message;

final class ServiceHandler extends Handler {
    final CrashService service;

    ServiceHandler(CrashService service) {
        this.service = service;
    }

    public final void handleMessage(Message message) {

        super.handleMessage(message);

    }
}
