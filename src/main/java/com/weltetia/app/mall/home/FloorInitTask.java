/*
 * Runnable that prepares the floor product screen: it calls access$6600 with true, sets the title
 * only when titleText is non-empty, and starts the banner download, whose result flows through
 * ImageLoadListener into BitmapApplyTask.
 */
package com.weltetia.app.mall.home;

import android.text.TextUtils;

import com.weltetia.common.utils.JDImageUtils;

final class FloorInitTask implements Runnable {
    final FloorProductListActivity activity;
    FloorInitTask(FloorProductListActivity activity) {
        this.activity = activity;
    }

    public final void run(){
        FloorProductListActivity.access$6600(activity, true);

        if (!TextUtils.isEmpty(activity.titleText)) {
            activity.titleView.setText(activity.titleText);
        }

        if (!TextUtils.isEmpty(activity.bannerUrl)){
            JDImageUtils.loadImage(activity.bannerUrl, activity.bannerImageView, new ImageLoadListener(this));
        }
    }
}
