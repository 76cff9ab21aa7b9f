/*
 * Handles the back button: stops location updates, removes the location prompt view when both it
 * and the root frame layout exist, then hands off to the activity's own back handling.
 */
package com.weltetia.app.mall.personel.more.view.activity;

import android.view.View;

import com.weltetia.common.lbs.LocManager;

class BackClickListener implements View.OnClickListener {

    final MoreSettingActivity activity;

    BackClickListener(MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 停止定位
        LocManager.getInstance().removeUpdateLocation();
        //判断定位提示的view是否存在
        if (activity.locationView != null && activity.rootFrameLayout != null) {
            activity.clearLocationView();
        }
        activity.onTitleBack();
    }
}
