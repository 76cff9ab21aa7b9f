package com.weltetia.app.mall.faxian.view.view;

import android.view.ViewGroup;

/**
 * Once the head height is known, AnimLinearLayout grows by it over its given height (once that is
 * set), so that slid up by the head it still fills that height.
 */
final class HeadHeightRunnable implements Runnable {
    private final AnimLinearLayout layout;

    HeadHeightRunnable(AnimLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        if (params != null && layout.layoutHeight > 0) {
            params.height = layout.layoutHeight + layout.headHeight;
            layout.setLayoutParams(params);
        }
    }
}
