/*
 * Connects the title bar to CityActivity: the left button finishes the activity, and right-button
 * and title taps are ignored.
 */
package com.weltetia.common.jdtravel.citylist;

import com.weltetia.common.jdtravel.ui.TravelTitle;

final class TitleActionListener implements TravelTitle.TitleClickListener {
    final CityActivity activity;

    TitleActionListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClicked() {
        activity.finish();
    }

    @Override
    public final void onRightClicked() {
    }

    @Override
    public final void onTitleTapped() {
    }
}
