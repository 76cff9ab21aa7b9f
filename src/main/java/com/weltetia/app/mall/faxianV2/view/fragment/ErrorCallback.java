/*
 * Event subscriber for a failed category load: if the activity still exists and is not finishing,
 * it shows an overlay on the header whose click retries the category load.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.app.mall.faxianV2.common.ui.LocalEventBus;

final class ErrorCallback implements LocalEventBus.EventSubscriber {
    final CategoryContainerFragment host;

    ErrorCallback(CategoryContainerFragment categoryContainerFragment) {
        host = categoryContainerFragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        if (host.thisActivity != null && !host.thisActivity.isFinishing()) {
            host.header.showOverlay(null, 0, new RetryClickListener(this));
        }
    }
}
