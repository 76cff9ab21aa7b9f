package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * The answer of goodShopByCategories: the categories, banner and tip are shown on the main
 * thread, a failure or an answer without JSON as the network-failure tip. Nothing is shown once
 * the fragment is detached.
 */
class ShopDataResponseListener implements HttpGroup.OnAllListener {

    final JShopGoodShopFragment fragment;
    final String cid;
    final boolean hasLogin;

    ShopDataResponseListener(JShopGoodShopFragment fragment, String cid, boolean hasLogin) {
        this.fragment = fragment;
        this.cid = cid;
        this.hasLogin = hasLogin;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int max, int progress) {
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        final JSONObjectProxy json = response.getJSONObject();
        fragment.post(new Runnable() {
            @Override
            public void run() {
                if (fragment.isDetached) {
                    return;
                }
                if (json == null) {
                    fragment.showNetFailTip();
                } else {
                    fragment.onShopDataLoaded(cid, json, hasLogin);
                }
            }
        });
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        fragment.post(new Runnable() {
            @Override
            public void run() {
                if (!fragment.isDetached) {
                    fragment.showNetFailTip();
                }
            }
        });
    }
}
