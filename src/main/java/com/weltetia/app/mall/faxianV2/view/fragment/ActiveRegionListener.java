package com.weltetia.app.mall.faxianV2.view.fragment;

import android.graphics.Rect;

import com.weltetia.app.mall.faxianV2.view.widget.MovableView;

/**
 * The floating goods button moves within the article's list, above the bottom bar.
 */
class ActiveRegionListener implements MovableView.ActiveRegion {
    final ArticleFragment fragment;

    ActiveRegionListener(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Rect getActiveRegion() {
        return new Rect(0, 0, fragment.recyclerView.getWidth(), fragment.recyclerView.getHeight());
    }
}
