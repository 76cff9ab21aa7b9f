/*
 * Holds the location page as a PlaceholderCallback; it overrides nothing, so the interface's own
 * behaviour applies.
 */
package com.weltetia.app.mall.settlement.view.activity;

/**
 * The location page's placeholder callback.
 */
final class PlaceholderCallbackImpl implements LocationPickerActivity.PlaceholderCallback {
    final LocationPickerActivity activity;

    PlaceholderCallbackImpl(LocationPickerActivity activity) {
        this.activity = activity;
    }
}
