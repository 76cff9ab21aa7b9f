package com.weltetia.app.mall.shopping;

/**
 * Once the older JD card page is laid out: its key field, the one that binds, takes the focus.
 */
class BindInitRunnable implements Runnable {

    final JDCardBindActivity activity;

    BindInitRunnable(JDCardBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.keyEdit.requestFocus();
    }
}
