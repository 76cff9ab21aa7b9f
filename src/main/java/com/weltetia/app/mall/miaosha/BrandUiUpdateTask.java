/*
 * Applies a parsed brand response to the activity's views: the countdown, header image, frame
 * colour, list visibility, the optional activity-module load and the product adapter, then ends
 * the pull-to-refresh. It reads timeRemain, mList and endTime, which BrandDataListener stored on
 * the activity before posting this task.
 */
package com.weltetia.app.mall.miaosha;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.miaosha.model.a.BrandActivityModel;
import com.weltetia.app.mall.utils.ColorUtil;
import com.weltetia.common.utils.JDImageUtils;

final class BrandUiUpdateTask implements Runnable {
    final String imageUrl;
    final String activityId;
    final String frameColor;
    final BrandDataListener listener;
    final String moduleId;

    BrandUiUpdateTask(final BrandDataListener listener, final String imageUrl, final String frameColor, final String activityId, final String moduleId) {
        this.listener = listener;
        this.imageUrl = imageUrl;
        this.frameColor = frameColor;
        this.activityId = activityId;
        this.moduleId = moduleId;
    }

    @Override
    public final void run() {
        this.listener.activity.updateCountdown(this.listener.activity.timeRemain);
        if (!TextUtils.isEmpty(this.imageUrl)) {
            JDImageUtils.displayImage(this.imageUrl, this.listener.activity.headerBanner);
        }
        // The colour is checked first because Color.parseColor throws IllegalArgumentException on
        // a string it cannot parse.
        if (ColorUtil.isValidColor(this.frameColor)) {
            this.listener.activity.contentView2.setBackgroundColor(Color.parseColor(this.frameColor));
        }
        if (this.listener.activity.pullListView.getVisibility() != View.VISIBLE) {
            this.listener.activity.pullListView.setVisibility(View.VISIBLE);
        }
        // Either id alone is enough. A new BrandActivityModel replaces any earlier one before
        // access$6800 runs with both ids, one of which may be empty.
        if (!TextUtils.isEmpty(this.activityId) || !TextUtils.isEmpty(this.moduleId)) {
            this.listener.activity.brandModel = new BrandActivityModel(this.listener.activity);
            MiaoShaBrandInnerActivity.access$6800(this.listener.activity, this.activityId, this.moduleId);
        }
        // The adapter is built and bound once. Later responses reuse it by setting the new mList
        // and notifying it, so setAdapter runs only on the first response.
        if (this.listener.activity.goodsLoader == null) {
            this.listener.activity.goodsLoader = new MiaoShaProductAdapter(this.listener.activity.mList, this.listener.activity, this.listener.activity.endTime, MiaoShaBrandInnerActivity.access$7300(this.listener.activity, this.listener.activity.mList), 2);
            this.listener.activity.pullListView.setAdapter(this.listener.activity.goodsLoader);
        }
        else {
            this.listener.activity.goodsLoader.setData(this.listener.activity.mList);
            this.listener.activity.goodsLoader.notifyDataSetChanged();
        }
        this.listener.activity.pullListView.onRefreshComplete();
    }
}
