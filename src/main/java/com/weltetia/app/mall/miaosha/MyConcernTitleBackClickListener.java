/*
 * Click handler that forwards any click on its view to onTitleBack of the
 * MiaoShaMyConcernInnerActivity it was built with.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

final class MyConcernTitleBackClickListener implements View.OnClickListener {
    final MiaoShaMyConcernInnerActivity activity;

    MyConcernTitleBackClickListener(MiaoShaMyConcernInnerActivity miaoShaMyConcernInnerActivity) {
        this.activity = miaoShaMyConcernInnerActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onTitleBack();
    }
}
