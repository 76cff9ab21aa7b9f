/*
 * Posted by ServiceLoadCallback.onEnd to deliver the parsed service list and the counts map to the
 * listener's onServiceLoaded, together with the request's refresh flag. The list may be null.
 */
package com.weltetia.app.mall.coo.comment;

import java.util.ArrayList;
import java.util.HashMap;

final class ServiceLoadedRunnable implements Runnable {
    final ServiceLoadCallback callback;
    final ArrayList list;
    final HashMap map;

    ServiceLoadedRunnable(ServiceLoadCallback serviceLoadCallback, ArrayList arrayList, HashMap hashMap) {
        this.callback = serviceLoadCallback;
        this.list = arrayList;
        this.map = hashMap;
    }

    @Override
    public final void run() {
        this.callback.loader.listener.onServiceLoaded(this.callback.refresh, this.list, this.map);
    }
}
