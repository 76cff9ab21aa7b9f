package com.weltetia.app.mall.faxianV2.view.fragment;

import android.support.v7.widget.RecyclerView;

/**
 * On each scroll of the article: the title's crossfade, the snap-to-top button and the exposure
 * reports of the floors that came into sight.
 */
class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    final ArticleFragment fragment;

    RecyclerScrollListener(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        fragment.updateTitleAlpha();
        fragment.updateSnapToTopVisibility();
        fragment.sendAllDetailExposure();
        fragment.sendActivityExposure();
    }
}
