package com.weltetia.app.mall.settlement.view.activity;

import android.view.GestureDetector;

/**
 * The location page's gesture detector listener; map moves by the user are told apart by the map's
 * own touch listener, so the detector's defaults are kept.
 */
final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final LocationPickerActivity activity;

    GestureListener(LocationPickerActivity activity) {
        this.activity = activity;
    }
}
