/*
 * Shows a top-of-screen toast stating how many recommended items a load produced, with the count
 * inserted into a fixed message.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.Gravity;

import com.weltetia.app.mall.faxianV2.common.utils.ToastUtils2;
import com.weltetia.common.listui.Observable;
import com.weltetia.jdsdk.utils.DPIUtil;

class FaxianRecommendCountAction implements Observable.Action {
    final FaxianFragment fragment;

    FaxianRecommendCountAction(FaxianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        showCountToast((Integer) o);
    }

    public void showCountToast(Integer count) {
        // The toast is only shown while the fragment is visible, so a load that finishes in the
        // background raises none. Zero gets no separate message here.
        if (fragment.isVisible()) {
            ToastUtils2.showToastWithGravity(fragment.thisActivity, String.format("为您精选%d条内容", count), Gravity.TOP | Gravity.CENTER_HORIZONTAL, DPIUtil.dip2px(50));
        }
    }
}
