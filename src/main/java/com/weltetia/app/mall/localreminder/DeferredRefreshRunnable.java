package com.weltetia.app.mall.localreminder;

final class DeferredRefreshRunnable implements Runnable{
    final JDReminderActivity activity;

    DeferredRefreshRunnable(JDReminderActivity activity){
        this.activity = activity;
    }

    /**
     * The calendar is added before the day content is bound, so the date bar and floors follow it.
     */
    public void run() {
        activity.addCalendarView();
        activity.bindDayContent();
    }
}
