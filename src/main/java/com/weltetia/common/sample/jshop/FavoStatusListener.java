package com.weltetia.common.sample.jshop;

import com.weltetia.common.sample.jshop.util.ResultCallback;
import com.weltetia.corelib.utils.Log;

/**
 * Follow result of the shop detail page. The new state is kept in followed and favoChanged, so
 * that the next tap asks for the opposite state, and the button shows it.
 */
final class FavoStatusListener implements ResultCallback {
    final JshopDetailActivity activity;

    FavoStatusListener(JshopDetailActivity activity) {
        this.activity = activity;
    }

    @Override // com.weltetia.common.sample.jshop.util.ResultCallback
    public final void onResult(final boolean follow) {
        this.activity.followed = follow;
        this.activity.favoChanged = follow;
        this.activity.post(new Runnable() {
            @Override
            public void run() {
                activity.setFavButtonState(follow);
            }
        });
    }

    @Override // com.weltetia.common.sample.jshop.util.ResultCallback
    public final void onError() {
        Log.d("JshopDetailActivity", "follow onError");
    }
}
