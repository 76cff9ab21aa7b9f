/*
 * Title-bar click handler for CalendarActivity: a left click finishes the activity, while right
 * clicks and title taps do nothing.
 */
package com.weltetia.common.model.calendar;

import com.weltetia.common.jdtravel.ui.TravelTitle;

final class CalendarTitleListener implements TravelTitle.TitleClickListener {
    final CalendarActivity activity;

    CalendarTitleListener(CalendarActivity calendaractivity) {
        this.activity = calendaractivity;
    }

    @Override
    public final void onLeftClicked()  {
        this.activity.finish();
    }

    @Override
    public final void onRightClicked()  {
    }

    @Override
    public final void onTitleTapped()  {
    }
}
