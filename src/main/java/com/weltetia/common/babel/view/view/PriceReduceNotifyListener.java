/*
 * Turns the reply to a price-drop notification request into a toast. On success it shows the
 * server's message, on error a fixed try-later string, and the ready callback does nothing.
 */
package com.weltetia.common.babel.view.view;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 降价通知的回复：提示服务端的结果，失败时提示稍后再试
 */
final class PriceReduceNotifyListener implements HttpGroup.OnCommonListener {
    final ProductPuTongReducePriceView view;

    PriceReduceNotifyListener(ProductPuTongReducePriceView view) {
        this.view = view;
    }

    @Override
    public void onEnd(HttpResponse response) {
        // A reply with no "message" key shows an empty toast text instead of failing.
        ToastUtils.showToastY(response.getJSONObject().optString("message", ""));
    }

    @Override
    public void onError(HttpError error) {
        ToastUtils.showToastY(R.string.miaosha_coupon_trylater);
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }
}
