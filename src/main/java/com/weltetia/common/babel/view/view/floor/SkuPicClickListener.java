package com.weltetia.common.babel.view.view.floor;

import android.view.View;

/**
 * A product picture laid over an ad opens what the ad's picture opens.
 */
class SkuPicClickListener implements View.OnClickListener {
    final View adPicture;

    SkuPicClickListener(BabelAdViewDecorator adView) {
        this.adPicture = adView.backgroundView;
    }

    SkuPicClickListener(CustomAdPuzzleView puzzleView) {
        this.adPicture = puzzleView.adImageView;
    }

    @Override
    public void onClick(View v) {
        adPicture.performClick();
    }
}
