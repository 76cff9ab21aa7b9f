/*
 * Click listener for the retry button of the empty or error state view. It calls refresh on the
 * category fragment, reached through the StateCallback that created it.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;

final class RetryClick implements View.OnClickListener {

    final StateCallback stateCallback;

    RetryClick(StateCallback stateCallback) {
        this.stateCallback = stateCallback;
    }

    @Override
    public final void onClick(View view) {
        stateCallback.fragment.refresh();
    }

}
