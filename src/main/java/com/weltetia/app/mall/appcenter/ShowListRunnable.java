/*
 * Reveals the activity's app list container when run, reaching the activity through the response
 * listener that created it.
 */
package com.weltetia.app.mall.appcenter;

import android.view.View;

final class ShowListRunnable implements Runnable {
    final AppCenterActivity.AppCenterResponseListener inner;

    ShowListRunnable(AppCenterActivity.AppCenterResponseListener inner) {
        this.inner = inner;
    }

    @Override
    public final void run() {
        inner.activity.listContainer.setVisibility(View.VISIBLE);
    }
}
