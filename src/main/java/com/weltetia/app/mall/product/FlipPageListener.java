package com.weltetia.app.mall.product;

import com.weltetia.common.widget.JDFlipPageLayout;

/**
 * The size plug-in's floating button shows on the second page only.
 */
final class FlipPageListener implements JDFlipPageLayout.OnFlipListener {
    final ProductDetailActivity activity;

    FlipPageListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFlip(int page) {
        if (page == 1) {
            activity.openMySizePlug();
        } else {
            activity.closeMySizePlug();
        }
    }
}
