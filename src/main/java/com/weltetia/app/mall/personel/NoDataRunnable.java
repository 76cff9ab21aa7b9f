/*
 * Posted by SubscriptionListListener when nothing has been loaded; shows the no-data state through
 * the activity's static helper.
 */
package com.weltetia.app.mall.personel;

final class NoDataRunnable implements Runnable {

    final SubscriptionListListener	outer;

    NoDataRunnable(SubscriptionListListener outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        MessageCenterShowSubActivity.showNoData(this.outer.activity);
    }
}
