/*
 * Posted by ClearAndRestartListener; restarts the app through BaseFrameUtil, using the activity
 * that listener was built with.
 */
package com.weltetia.app.mall.personel.more.view.activity;

import com.weltetia.common.BaseFrameUtil;

class RestartAppRunnable implements Runnable {

    final ClearAndRestartListener parent;

    RestartAppRunnable(ClearAndRestartListener listener) {
        parent = listener;
    }

    @Override
    public void run() {
        BaseFrameUtil.getInstance().restartApp(parent.activity.getThisActivity());
    }
}
