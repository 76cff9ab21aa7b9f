/*
 * Receives the lifecycle callbacks of one category HTTP request and hands the outcome to the
 * owning fragment through its post method, so the UI work runs later in a posted Runnable rather
 * than inside the callback. The category key given at construction travels with the listener and
 * is returned to the fragment along with the response.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class CategoryHttpListener implements HttpGroup.OnAllListener {
    final JShopGoodShopCategoryFragment fragment;
    final String categoryKey;

    CategoryHttpListener(JShopGoodShopCategoryFragment f, String key) {
        this.fragment = f;
        this.categoryKey = key;
    }

    @Override
    public void onProgress(int i, int i2) {
        if (JShopGoodShopCategoryFragment.DBG) {
            Log.e("JShopGoodShopCategoryFragment", "onProgress()");
        }
    }

    @Override
    public void onError(HttpError error) {
        if (JShopGoodShopCategoryFragment.DBG) {
            Log.e("JShopGoodShopCategoryFragment", "onError()");
        }
        this.fragment.post(new ErrorRunnable(this));
    }

    @Override
    public void onEnd(HttpResponse response) {
        // The response is passed on even if it is null, and ResponseRunnable treats null as a
        // network error.
        this.fragment.post(new ResponseRunnable(this, response));
    }

    @Override
    public void onStart() {
        if (JShopGoodShopCategoryFragment.DBG) {
            Log.e("JShopGoodShopCategoryFragment", "onStart()");
        }
    }
}
