/*
 * Delivers a finished category response to its fragment after CategoryHttpListener.onEnd posts it.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class ResponseRunnable implements Runnable {
    final CategoryHttpListener listener;
    final HttpResponse response;

    ResponseRunnable(CategoryHttpListener l, HttpResponse r) {
        this.listener = l;
        this.response = r;
    }

    @Override
    public void run() {
        if (JShopGoodShopCategoryFragment.DBG) {
            Log.e("JShopGoodShopCategoryFragment", "onEnd()");
        }
        // A null response is handled as a network failure, the same way onError is.
        if (this.response == null) {
            this.listener.fragment.showNetError();
            return;
        }
        JSONObjectProxy json = this.response.getJSONObject();
        // The JSON is read before the detached check. A detached fragment only logs and drops it;
        // otherwise it goes to onCategoryResponse with the listener's category key.
        if (this.listener.fragment.detached) {
            Log.d("JShopGoodShopCategoryFragment", "jshop new shop fragment is detach !!!");
        } else {
            this.listener.fragment.onCategoryResponse(this.listener.categoryKey, json);
        }
    }
}
