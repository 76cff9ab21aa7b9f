/*
 * Runnable that, when run, shows a JDToast on the application context with a fixed message saying
 * this version is already the latest.
 */
package com.weltetia.app.mall.utils;

import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.widget.JDToast;

class LatestVersionToast implements Runnable {

    final UpdateInitialization initialization;

    LatestVersionToast(UpdateInitialization initialization) {
        this.initialization = initialization;
    }

    public void run() {
        JDToast jdToast = new JDToast(JdSdk.getInstance().getApplication(), (byte) 2);
        jdToast.setText("该版本已是最新版本");
        jdToast.setDuration(0);
        jdToast.show();
    }
}
