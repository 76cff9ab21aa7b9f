package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.app.mall.faxianV2.view.widget.load.LoadListener;

/**
 * A JingXun first page has loaded: the list starts again at its top, so the scroll depth counts
 * from there.
 */
class RecommendPageLoadCallback implements LoadListener {
    final ExpressNewsRecommendFragment fragment;

    RecommendPageLoadCallback(ExpressNewsRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadFinished(int page, boolean success) {
        if (success && page == 1) {
            fragment.scrollOffset = 0;
        }
    }
}
