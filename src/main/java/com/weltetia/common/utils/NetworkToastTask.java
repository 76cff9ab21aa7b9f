/*
 * Runnable that pops a fixed "network is acting up, check and try again" toast through JDToast.
 */
package com.weltetia.common.utils;

import com.weltetia.common.BaseApplication;
import com.weltetia.jdsdk.widget.JDToast;

final class NetworkToastTask implements Runnable {
    final NetworkToastHelper owner;

    NetworkToastTask(NetworkToastHelper owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Built on the application instance rather than an Activity, so the toast does not depend
        // on any screen still being alive.
        JDToast networkToast = new JDToast(com.weltetia.common.BaseApplication.getInstance(), (byte) 1);
        networkToast.setText("网络在开小差，检查后再试吧");
        networkToast.setImage((byte) 1);
        networkToast.show();
    }
}
