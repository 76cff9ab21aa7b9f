/*
 * Retry click handler that hides the activity's error view and reloads brand data only when
 * CommonUtil's isCanClick returns true; otherwise the click is ignored.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;

final class BrandInnerReloadClickListener implements View.OnClickListener {
    final MiaoShaBrandInnerActivity activity;

    BrandInnerReloadClickListener(MiaoShaBrandInnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (CommonUtil.getInstance().isCanClick()) {
            activity.errorView.setVisibility(View.GONE);
            activity.loadBrandData2();
        }
    }
}
