/*
 * When run, rebuilds the subscription list by calling the activity's setupList.
 */
package com.weltetia.app.mall.personel;

final class RefreshRunnable2 implements Runnable {

    final MessageCenterShowSubActivity	activity;

    RefreshRunnable2(MessageCenterShowSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.setupList();
    }
}
