/*
 * Back-button handler. It stops location updates, hides the progress view only when both
 * progressContainer and rootFrameLayout exist, then calls onTitleBack.
 */
package com.weltetia.app.mall.more;

import android.view.View;

import com.weltetia.common.lbs.LocManager;

/**
 * 描述：返回
 */
final class MoreSettingBackListener implements View.OnClickListener {
    final MoreSettingActivity activity;

    MoreSettingBackListener(MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LocManager.getInstance().removeUpdateLocation();
        // The null check keeps hideProgress from running before both views exist.
        if (activity.progressContainer != null && activity.rootFrameLayout != null) {
            activity.hideProgress();
        }
        activity.onTitleBack();
    }
}
