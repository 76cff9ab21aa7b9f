package com.weltetia.common.jdtravel.calendar;

import com.weltetia.common.jdtravel.ui.TravelTitle;

/**
 * Title bar callbacks for the history calendar. Only back does anything, and it closes the screen.
 */
final class HistoryTitleClickListener implements TravelTitle.TitleClickListener {
    final HistoryCalendarActivity activity;

    HistoryTitleClickListener(HistoryCalendarActivity activity) {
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
