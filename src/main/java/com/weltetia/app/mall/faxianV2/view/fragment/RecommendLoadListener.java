package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.app.mall.faxianV2.view.widget.load.LoadListener;

/**
 * A JingXun page's load has ended: once the new rows are laid out, the videos on screen are
 * recorded as exposed (the list may not scroll at all).
 */
class RecommendLoadListener implements LoadListener, Runnable {
    final RecommendFragment fragment;

    RecommendLoadListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadFinished(int page, boolean success) {
        if (success) {
            fragment.post(this);
        }
    }

    @Override
    public void run() {
        fragment.reportVisibleExposure();
    }
}
