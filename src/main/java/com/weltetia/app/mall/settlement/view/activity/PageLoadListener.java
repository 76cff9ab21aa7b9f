package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.settlement.AddressPageListener;

/**
 * The location page as the listener of its address pager.
 */
final class PageLoadListener implements AddressPageListener {
    final LocationPickerActivity activity;

    PageLoadListener(LocationPickerActivity activity) {
        this.activity = activity;
    }
}
