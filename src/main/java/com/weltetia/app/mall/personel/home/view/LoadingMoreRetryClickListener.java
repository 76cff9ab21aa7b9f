package com.weltetia.app.mall.personel.home.view;

import android.view.View;

/**
 * Forwards clicks to the retry listener of the loading-more layout.
 */
class LoadingMoreRetryClickListener implements View.OnClickListener {
    final PersonalLoadingMoreLayout layout;

    LoadingMoreRetryClickListener(PersonalLoadingMoreLayout mInnerLoadingView) {
        layout = mInnerLoadingView;
    }

    /**
     * The retry listener is read at click time, so later changes take effect; null means no-op.
     */
    @Override
    public void onClick(View v) {
        if (layout.mRetryListener != null) {
            layout.mRetryListener.onRetry();
        }
    }

}
