/*
 * Receives the outcome of a max-count HTTP request and posts the handling through
 * chargeActivity.post. Errors post a NetworkErrorToastRunnable, completions post a
 * MaxCountResponseRunnable, and start and progress are ignored. The type given at construction
 * travels along to fillCountProducts.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.utils.HttpGroup;

final class MaxCountRequestListener implements HttpGroup.OnAllListener {
    final int type;
    final GameChargeFragment fragment;

    MaxCountRequestListener(GameChargeFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    public final void onProgress(int max, int progress) {
    }

    public final void onError(HttpGroup.HttpError error) {
        this.fragment.chargeActivity.post(new NetworkErrorToastRunnable(this));
    }

    public final void onEnd(HttpGroup.HttpResponse response) {
        this.fragment.chargeActivity.post(new MaxCountResponseRunnable(this, response));
    }

    public final void onStart() {
    }
}
