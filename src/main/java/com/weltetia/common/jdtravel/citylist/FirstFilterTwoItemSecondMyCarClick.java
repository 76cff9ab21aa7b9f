package com.weltetia.common.jdtravel.citylist;

import android.os.Handler;
import android.os.Looper;

/**
 * The city list's handler on the main thread: it runs the delayed task that hides the letter hint.
 */
final class FirstFilterTwoItemSecondMyCarClick extends Handler {
    final CustomSectionAbstractActivity activity;

    FirstFilterTwoItemSecondMyCarClick(CustomSectionAbstractActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }
}
