package com.weltetia.common.babel.view.activity;

import com.weltetia.common.web.ui.X5WebView;

/**
 * Scroll listener of a babel web page whose top bar is gone: it tells the fragment whether the page
 * is at its top (index 0) or scrolled down (index 1), once per change, and the fragment hands that
 * on to its parent.
 */
public class WebScrollListener implements X5WebView.ScrollListener {
    private final BabelMFragment fragment;
    private int lastIndex = 0;

    public WebScrollListener(BabelMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int index = scrollY > 0 ? 1 : 0;
        if (index != lastIndex) {
            lastIndex = index;
            fragment.dispatchTabIndex(index);
        }
    }
}
