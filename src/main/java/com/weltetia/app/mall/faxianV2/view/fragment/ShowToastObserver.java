package com.weltetia.app.mall.faxianV2.view.fragment;

import android.text.TextUtils;
import android.view.Gravity;

import com.weltetia.app.mall.faxianV2.common.utils.ToastUtils2;
import com.weltetia.common.listui.Observable;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * A message from the recommend feed's reply, shown at the top while the page is visible.
 */
class ShowToastObserver implements Observable.Action {
    final RecommendFragment fragment;

    ShowToastObserver(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object data) {
        String message = (String) data;
        if (fragment.mIsVisible && !TextUtils.isEmpty(message)) {
            ToastUtils2.showToastWithGravity(fragment.thisActivity, message, Gravity.TOP | Gravity.CENTER_HORIZONTAL, DPIUtil.dip2px(50));
        }
    }
}
