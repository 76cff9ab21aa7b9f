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
        // Posts the reset through the activity, so it runs on the main thread.
        owner.activity.post(new CodeButtonResetTask(this));
    }
}
