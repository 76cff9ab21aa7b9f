/*
 * Mirrors CategoryCallback for JShopProFragment's product request. A finished response is posted
 * to the fragment as a ProDataRunnable, and a network error clears dueWaresLoaded and shows the
 * error state.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.utils.HttpGroup;

final class ProDataCallback implements HttpGroup.OnAllListener {
    final JShopProFragment fragment;

    ProDataCallback(JShopProFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgress(int progress, int max) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse res) {
        this.fragment.post(new ProDataRunnable(this, res));
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
        this.fragment.dueWaresLoaded = false;
        this.fragment.showError();
    }

    @Override
    public final void onStart() {
    }
}
