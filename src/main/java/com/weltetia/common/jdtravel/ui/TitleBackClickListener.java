package com.weltetia.common.jdtravel.ui;

import android.view.View;

/**
 * Forwards back clicks to onLeftClicked. The listener is read at click time, so it may be set later;
 * while it is null, clicks do nothing.
 */
final class TitleBackClickListener implements View.OnClickListener {
    final TravelTitle title;

    TitleBackClickListener(TravelTitle t) {
        title = t;
    }

    @Override
    public final void onClick(View view) {
        if (title.clickListener != null) {
            title.clickListener.onLeftClicked();
        }
    }
}
