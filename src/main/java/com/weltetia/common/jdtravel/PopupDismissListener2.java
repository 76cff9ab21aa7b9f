/*
 * Sets the search page's window alpha back to 1.0 when its popup closes.
 */
package com.weltetia.common.jdtravel;

import android.widget.PopupWindow;

import com.weltetia.common.jdtravel.util.TravelRuntime;

final class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    final FlightSearchActivity activity;

    PopupDismissListener2(FlightSearchActivity flightSearchActivity) {
        this.activity = flightSearchActivity;
    }

    @Override
    public final void onDismiss() {
        TravelRuntime.setWindowAlpha(this.activity, 1.0f);
    }
}
