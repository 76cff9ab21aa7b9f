package com.weltetia.common.babel.view.view.floor;

import android.view.View;

/**
 * A product picture laid over a composed ad opens what the ad's picture opens.
 */
class SkuPicClickListener implements View.OnClickListener {
    final BabelAdViewDecorator adView;

    SkuPicClickListener(BabelAdViewDecorator adView) {
        this.adView = adView;
    }

    @Override
    public void onClick(View v) {
        adView.backgroundView.performClick();
    }
}
