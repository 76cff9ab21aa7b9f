/*
 * Callback for a good-shop request that carries the cache key and refresh flag the fragment needs
 * when data arrives. The end and error callbacks post runnables to the fragment instead of
 * touching views here. The start and progress callbacks only log, and only when DBG is set.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class GoodShopRequestListener implements HttpGroup.OnAllListener {

    final JShopGoodShopFragment fragment;

    final String cacheKey;

    final boolean refresh;

    GoodShopRequestListener(JShopGoodShopFragment fragment, String cacheKey, boolean refresh) {
        this.fragment = fragment;
        this.cacheKey = cacheKey;
        this.refresh = refresh;
    }

    @Override
    public void onEnd(final HttpResponse httpResponse) {
        // A null response is also handed to the runnable, which shows the network error for it.
        fragment.post(new GoodShopResponseRunnable(this, httpResponse));
    }

    @Override
    public void onError(HttpError arg0) {
        if (JShopGoodShopFragment.DBG) {
            Log.e("JShopGoodShopFragment", "onError()");
        }
        fragment.post(new GoodShopErrorRunnable(this));
        // The share-return statistic is sent after an error, as the response runnable does after
        // handling a response.
        fragment.sendShareReturnStat();
    }

    @Override
    public void onProgress(int arg0, int arg1) {
        if (JShopGoodShopFragment.DBG) {
            Log.e("JShopGoodShopFragment", "onProgress()");
        }
    }

    @Override
    public void onStart() {
        if (JShopGoodShopFragment.DBG) {
            Log.e("JShopGoodShopFragment", "onStart()");
        }
    }

}
