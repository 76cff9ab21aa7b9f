package com.weltetia.app.mall.settlement.address.view.activity;

import com.weltetia.app.mall.settlement.callback.InputChangeListener;

/**
 * A region text handed in from outside is shown in the region field; null keeps the field as it is.
 */
final class RegionChangeHandler implements InputChangeListener {
    final NewAddressBaseActivityNew activity;

    RegionChangeHandler(NewAddressBaseActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(String text) {
        if (text != null && activity.regionTextView != null) {
            activity.regionTextView.setText(text);
        }
    }
}
