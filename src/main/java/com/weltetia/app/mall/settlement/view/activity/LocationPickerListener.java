/*
 * Binds a LocationPickerActivity.ActionListener to its activity; the class overrides no methods
 * itself.
 */
package com.weltetia.app.mall.settlement.view.activity;

final class LocationPickerListener implements LocationPickerActivity.ActionListener {
    final LocationPickerActivity activity;

    LocationPickerListener(LocationPickerActivity activity) {
        this.activity = activity;
    }
}
