/*
 * Android Handler tied to a CrashService; handleMessage only calls the base Handler and adds no
 * behavior.
 */
package com.weltetia.common.utils.crash;

import android.os.Handler;
import android.os.Message;

class CrashServiceHandler extends Handler {


    final CrashService service;

    CrashServiceHandler(CrashService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

    }
}
