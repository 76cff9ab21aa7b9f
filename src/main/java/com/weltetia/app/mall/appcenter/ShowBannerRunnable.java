/*
 * Makes the activity's carousel container visible when run, reaching the activity through the
 * response listener that created it.
 */
package com.weltetia.app.mall.appcenter;

import android.view.View;

final class ShowBannerRunnable implements Runnable {
    final AppListResponseListener parent;

    ShowBannerRunnable(AppListResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.carouselContainer.setVisibility(View.VISIBLE);
    }
}
