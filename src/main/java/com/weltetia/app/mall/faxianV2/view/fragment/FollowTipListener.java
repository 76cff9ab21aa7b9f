package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.Gravity;

import com.weltetia.app.mall.faxianV2.common.utils.ToastUtils2;
import com.weltetia.common.listui.Observable;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * How many new posts the followed authors have: shown at the top of the page.
 */
class FollowTipListener implements Observable.Action {
    final FollowFragment fragment;

    FollowTipListener(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object tip) {
        if (fragment.getUserVisibleHint()) {
            ToastUtils2.showToastWithGravity(fragment.thisActivity, String.valueOf(tip), Gravity.TOP | Gravity.CENTER_HORIZONTAL, DPIUtil.dip2px(50));
        }
    }
}
