/*
 * Runnable posted by SkuExtraListener that stores the parsed extra-data map on the interactor's
 * floor and then, if a view was set, asks it to refresh.
 */
package com.weltetia.common.babel.interactor;

import java.util.HashMap;

class SkuExtraUpdater implements Runnable {

    final SkuExtraListener listener;
    final HashMap skuExtraMap;

    SkuExtraUpdater(SkuExtraListener listener, HashMap skuExtraMap) {
        this.listener = listener;
        this.skuExtraMap = skuExtraMap;
    }

    @Override
    public void run() {
        listener.interactor.floor.setSkuExtraData(skuExtraMap);
        if (listener.interactor.view != null) {
            listener.interactor.view.refresh();
        }
    }

}
