package com.weltetia.app.mall.login;

import com.weltetia.corelib.utils.Log;

final class TimeTextHideTask implements Runnable {
    final CodeCountdownTask owner;

    TimeTextHideTask(CodeCountdownTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if(Log.D){
            Log.d("Temp", "timeTextView GONE -->> ");
        }
        // Posts the reset through the owner's handler, so it runs on that handler's thread rather
        // than the calling one.
        owner.handler.post(new CodeButtonResetTask(this));
    }
}
