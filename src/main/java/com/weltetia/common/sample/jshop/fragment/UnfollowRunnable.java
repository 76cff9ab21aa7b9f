/*
 * Runs after a successful unfollow and hands a ModifyDataCallback to the fragment's page loader to
 * edit the loaded shop list. It does nothing when the fragment has no loader.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.utils.NextPageLoader;

final class UnfollowRunnable implements Runnable {
    final UnfollowCallback callback;
    UnfollowRunnable(UnfollowCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        NextPageLoader.ItemModifier modifyDataCallback = new ModifyDataCallback(this);
        if (callback.fragment.pageLoader != null) {
            callback.fragment.pageLoader.modifyData(modifyDataCallback);
        }
    }
}
