package com.weltetia.app.mall.faxianV2.view.activity;

import android.view.Gravity;

import com.weltetia.app.mall.faxianV2.common.utils.ToastUtils2;
import com.weltetia.common.listui.Observable;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * How many new posts the followed authors have: shown at the top of the page.
 */
class FollowShowTipSubscriber implements Observable.Action {
    final FollowActivity activity;

    FollowShowTipSubscriber(FollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object tip) {
        ToastUtils2.showToastWithGravity(activity, String.valueOf(tip), Gravity.TOP | Gravity.CENTER_HORIZONTAL, DPIUtil.dip2px(50));
    }
}
