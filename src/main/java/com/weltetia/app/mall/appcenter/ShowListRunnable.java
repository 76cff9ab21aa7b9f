package com.weltetia.app.mall.appcenter;

import android.view.View;

final class ShowListRunnable implements Runnable {
    final AppCenterActivity.AppListListener inner;

    ShowListRunnable(AppCenterActivity.AppListListener inner) {
        this.inner = inner;
    }

    @Override
    public final void run() {
        inner.activity.listLayout.setVisibility(View.VISIBLE);
    }
}
