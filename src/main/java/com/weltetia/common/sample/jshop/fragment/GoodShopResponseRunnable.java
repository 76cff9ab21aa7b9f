/*
 * Applies a finished good-shop request. A null response clears the title and shows the network
 * error. Otherwise it clears the fragment's categories and passes the JSON, cache key and refresh
 * flag to onGoodShopLoaded. The share-return statistic follows in every case except a detached
 * fragment.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class GoodShopResponseRunnable implements Runnable {

    final GoodShopRequestListener requestListener;

    final HttpResponse response;

    GoodShopResponseRunnable(GoodShopRequestListener requestListener, HttpResponse response) {
        this.requestListener = requestListener;
        this.response = response;
    }

    @Override
    public void run() {
        if (JShopGoodShopFragment.DBG) {
            Log.e("JShopGoodShopFragment", "onEnd()");
        }
        if (response == null) {
            requestListener.fragment.activity.updateTitle("");
            requestListener.fragment.showNetError();
        } else {
            // Categories are cleared before the detached check, so they end up null even when the
            // response is then dropped.
            requestListener.fragment.categories = null;
            JSONObjectProxy jsonObject = response.getJSONObject();
            // A detached fragment drops the response and returns early, which also skips
            // sendShareReturnStat.
            if (requestListener.fragment.detached) {
                requestListener.fragment.activity.updateTitle("");
                Log.d("JShopGoodShopFragment", "jshop new shop fragment is detach !!!");
                return;
            }
            requestListener.fragment.onGoodShopLoaded(requestListener.cacheKey, jsonObject,
                    requestListener.refresh);
        }
        requestListener.fragment.sendShareReturnStat();
    }
}
