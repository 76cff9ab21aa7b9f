/*
 * Sends a tap to the presale booking view's access$4300 helper, the same call its load-more
 * listener makes, so both lead to one action.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;

final class HorizontalPresaleBookingClickListener implements View.OnClickListener {
    final BabelHorizontalPresaleBookingView presaleView;

    HorizontalPresaleBookingClickListener(BabelHorizontalPresaleBookingView view) {
        this.presaleView = view;
    }

    @Override
    public final void onClick(View view) {
        BabelHorizontalPresaleBookingView.access$4300(this.presaleView);
    }
}
