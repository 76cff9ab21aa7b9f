/*
 * Posted by WareLoadCallback.onEnd to hand the ware list, the counts and URL map, and the banner
 * list to onWaresLoaded. The call is tagged with the loader's type and the request's refresh flag.
 * Either list may be null.
 */
package com.weltetia.app.mall.coo.comment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class WaresLoadedRunnable implements Runnable {
    final WareLoadCallback callback;
    final ArrayList list;
    final HashMap map;
    final List bannerList;

    WaresLoadedRunnable(WareLoadCallback wareLoadCallback, ArrayList arrayList, HashMap hashMap, List list) {
        this.callback = wareLoadCallback;
        this.list = arrayList;
        this.map = hashMap;
        this.bannerList = list;
    }

    @Override
    public final void run() {
        this.callback.loader.listener.onWaresLoaded(this.callback.loader.type, this.callback.refresh, this.list, this.map, this.bannerList);
    }
}
