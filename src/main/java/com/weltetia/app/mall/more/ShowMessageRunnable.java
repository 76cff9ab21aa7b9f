package com.weltetia.app.mall.more;

final class ShowMessageRunnable implements Runnable {
    final MoreSettingActivity activity;
    final String message;
    final String title;

    ShowMessageRunnable(MoreSettingActivity activity, String message, String title) {
        this.activity = activity;
        this.message = message;
        this.title = title;
    }

    /**
     * Sets the item content first, then calls refreshList. message goes before title in
     * setItemContent.
     */
    @Override
    public final void run() {
        activity.setItemContent(message,title);
        MoreSettingActivity.refreshList(activity);
    }
}
