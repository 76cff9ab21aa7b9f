package com.weltetia.app.mall.appcenter;

import android.view.View;

final class ShowErrorViewRunnable implements Runnable {
    final AppCenterActivity activity;

    ShowErrorViewRunnable(AppCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.bannerContainer.setVisibility(View.GONE);
        activity.listLayout.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
