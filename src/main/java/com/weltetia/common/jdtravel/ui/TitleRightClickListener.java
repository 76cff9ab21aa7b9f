package com.weltetia.common.jdtravel.ui;

import android.view.View;

/**
 * Forwards clicks to onRightClicked. The listener is read at click time, so it may be set later;
 * while it is null, clicks do nothing.
 */
final class TitleRightClickListener implements View.OnClickListener {
    final TravelTitle title;

    TitleRightClickListener(TravelTitle t) {
        title = t;
    }

    @Override
    public final void onClick(View view) {
        if (title.clickListener != null) {
            title.clickListener.onRightClicked();
        }
    }
}
