/*
 * Receives HttpGroup callbacks for one page request of a JShopDynamicNormalDetailFragment and
 * keeps the fragment's isLoading flag in step with it. onStart sets the flag. onError clears it
 * and posts DetailErrorRunnable, while onEnd posts DetailResponseRunnable, which clears it when it
 * runs. Both outcomes then call onRequestFinished.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

final class DetailHttpListener implements HttpGroup.OnAllListener {
    final JShopDynamicNormalDetailFragment fragment;
    /**
     * The page this request was made for. DetailResponseRunnable binds the shop name, activity and
     * share info to the host activity only when this is 1.
     */
    final int requestPage;

    DetailHttpListener(JShopDynamicNormalDetailFragment jShopDynamicNormalDetailFragment, int i) {
        this.fragment = jShopDynamicNormalDetailFragment;
        this.requestPage = i;
    }

    @Override
    public final void onStart() {
        this.fragment.isLoading = true;
    }

    @Override
    public final void onProgress(int i, int i2) {
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        Log.d("JShopDynamicNormalDetailFragment", "onError");
        this.fragment.isLoading = false;
        this.fragment.post(new DetailErrorRunnable(this));
        JShopDynamicNormalDetailFragment.onRequestFinished(this.fragment);
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        // isLoading stays set at this point; DetailResponseRunnable clears it once it runs.
        this.fragment.post(new DetailResponseRunnable(this, httpResponse));
        JShopDynamicNormalDetailFragment.onRequestFinished(this.fragment);
    }
}
