/*
 * Moves the callbacks of a fragment product type request onto the UI thread through
 * chargeActivity.post. Start posts ButtonDisableRunnable, a finished response posts
 * FragmentProductResponseRunnable, and an error posts FragmentNetErrorRunnable. The type given to
 * the constructor is read by the response handler to decide how a product is selected.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.utils.HttpGroup;

final class FragmentTypeLoadListener implements HttpGroup.OnAllListener {
    final int type;
    final QBChargeFragment fragment;

    FragmentTypeLoadListener(QBChargeFragment qBChargeFragment, int i) {
        this.fragment = qBChargeFragment;
        this.type = i;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        this.fragment.chargeActivity.post(new FragmentProductResponseRunnable(this, httpResponse));
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        this.fragment.chargeActivity.post(new FragmentNetErrorRunnable(this));
    }

    @Override
    public final void onStart() {
        this.fragment.chargeActivity.post(new ButtonDisableRunnable(this));
    }

    @Override
    public final void onProgress(int i, int i2) {
    }
}
