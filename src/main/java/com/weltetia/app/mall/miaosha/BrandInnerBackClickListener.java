/*
 * Click listener that forwards every click to the activity's onTitleBack, whichever view was
 * clicked.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

final class BrandInnerBackClickListener implements View.OnClickListener {
    final MiaoShaBrandInnerActivity activity;

    BrandInnerBackClickListener(MiaoShaBrandInnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.onTitleBack();
    }
}
