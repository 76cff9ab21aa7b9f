package com.weltetia.common.jdtravel.ui;

import android.view.View;

/**
 * Also calls onRightClicked, like TitleRightClickListener, so both views trigger the same callback.
 * Null listeners are ignored.
 */
final class TitleRightAltClickListener implements View.OnClickListener {
    final TravelTitle title;

    TitleRightAltClickListener(TravelTitle t) {
        title = t;
    }

    @Override
    public final void onClick(View view) {
        if (title.clickListener != null) {
            title.clickListener.onRightClicked();
        }
    }
}
