/*
 * Gives empty bodies to onStart, onProgress, onEnd and onError, so a request that uses this
 * listener has no reaction to any of those events.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.utils.HttpGroup;

final class NoOpHttpListener implements HttpGroup.OnAllListener {
    final ShopDynamicAdapter2 adapter;

    NoOpHttpListener(ShopDynamicAdapter2 adapter) {
        this.adapter = adapter;
    }

    public final void onStart() {
    }

    public final void onProgress(int max, int progress) {
    }

    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
    }

    public final void onError(HttpGroup.HttpError httpError) {
    }
}
