package com.weltetia.common.babel.view.view.floor;

import android.view.View;

/**
 * The linked picture over an ad is part of that ad: a tap on it acts as a tap on the ad's image.
 */
class PicClickListener implements View.OnClickListener {
    final BabelActivityNotifyView notifyView;

    PicClickListener(BabelActivityNotifyView notifyView) {
        this.notifyView = notifyView;
    }

    @Override
    public void onClick(View v) {
        notifyView.imageView.performClick();
    }
}
