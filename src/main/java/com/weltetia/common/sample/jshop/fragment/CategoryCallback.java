/*
 * Receives the result of JShopProFragment's promotion category request. A finished response is
 * handed to CategoryRunnable through fragment.post, and progress and start events are ignored.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.utils.HttpGroup;

final class CategoryCallback implements HttpGroup.OnAllListener {
    final JShopProFragment fragment;

    CategoryCallback(JShopProFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgress(int progress, int max) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse res) {
        // Parsing is deferred with fragment.post instead of being done inside this network
        // callback.
        this.fragment.post(new CategoryRunnable(this, res));
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
        // A network error clears promotionTypesLoaded and shows the error state.
        this.fragment.promotionTypesLoaded = false;
        this.fragment.showError();
    }

    @Override
    public final void onStart() {
    }
}
