/*
 * Title bar handler that finishes the given activity when the right button is clicked; taps on the
 * title and on the left button are ignored.
 */
package com.weltetia.common.jdtravel;

import android.app.Activity;

import com.weltetia.common.jdtravel.ui.TravelTitle;

final class TitleBackListener implements TravelTitle.TitleClickListener {
    final Activity activity;

    TitleBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRightClicked() {
        this.activity.finish();
    }

    @Override
    public final void onTitleTapped() {
    }

    @Override
    public final void onLeftClicked() {
    }
}
