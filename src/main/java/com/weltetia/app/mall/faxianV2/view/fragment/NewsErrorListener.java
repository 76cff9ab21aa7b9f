/*
 * Handles a failed tab load on the express news page. The progress bar is always hidden, and a
 * centred error toast with the cart_error_fail text appears only while the fragment has an
 * activity.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.Gravity;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.utils.ErrToast;
import com.weltetia.common.listui.Observable;

/**
 * 页签加载失败：收起加载圈，提示网络出错
 */
class NewsErrorListener implements Observable.Action {
    final ExpressNewsFragment fragment;

    NewsErrorListener(ExpressNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object data) {
        fragment.progressBar.setVisibility(View.GONE);
        if (fragment.thisActivity != null) {
            ErrToast.showErrToast(fragment.thisActivity, fragment.thisActivity.getString(R.string.cart_error_fail), Gravity.CENTER, 0);
        }
    }
}
