package com.weltetia.app.mall.faxian.view.view;

import android.view.ViewTreeObserver;

/**
 * Sizes the author page to its parent each time the parent's height changes.
 */
final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final AuthorPageView pageView;

    LayoutListener(AuthorPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public final void onGlobalLayout() {
        int height = pageView.getParentHeight();
        // 0 means the parent is not laid out yet; an unchanged height keeps setHeight's own layout
        // pass from setting it again.
        if (height > 0 && height != pageView.parentHeight) {
            pageView.setHeight(height);
        }
    }
}
