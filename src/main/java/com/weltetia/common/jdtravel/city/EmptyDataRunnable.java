package com.weltetia.common.jdtravel.city;

import android.view.View;

import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * An answer came without its cities: the failure layout shows instead of the lists.
 */
final class EmptyDataRunnable implements Runnable {
    final FlightCityActivity activity;

    EmptyDataRunnable(FlightCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.contentLayout.setVisibility(View.GONE);
        this.activity.loadFailLayout.setVisibility(View.VISIBLE);
        ToastUtils.showToast(this.activity, "暂无城市数据");
    }
}
