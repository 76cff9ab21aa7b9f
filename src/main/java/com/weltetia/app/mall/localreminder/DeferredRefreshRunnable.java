package com.weltetia.app.mall.localreminder;

final class DeferredRefreshRunnable implements Runnable{
    final JDReminderActivity activity;

    DeferredRefreshRunnable(JDReminderActivity activity){
        this.activity = activity;
    }

    /**
     * Tab groups are switched before the reminder view is refreshed.
     */
    public void run() {
        activity.switchTabGroups();
        activity.afterRefreshReminderView();
    }
}
