package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.ui.TravelTitle;

/**
 * Title bar callbacks for the filter screen. Only back does anything, and it closes the screen.
 */
final class AccountStore implements TravelTitle.TitleClickListener {
    final ListFilterActivity activity;

    AccountStore(ListFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClicked() {
        this.activity.finish();
    }

    @Override
    public final void onRightClicked() {
    }

    @Override
    public final void onTitleTapped() {
    }
}
