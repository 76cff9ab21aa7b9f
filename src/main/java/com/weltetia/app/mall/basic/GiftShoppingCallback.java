/*
 * Result handler for a gift shopping request that opens the gift shopping screen on success and
 * shows a toast on failure, both using the context of the owning FillOrderLoginCallback.
 */
package com.weltetia.app.mall.basic;

import com.weltetia.app.mall.gift.GiftShoppingRequest;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.jdsdk.widget.ToastUtils;

class GiftShoppingCallback implements GiftShoppingRequest.GiftShoppingCallback {
    final FillOrderLoginCallback host;

    GiftShoppingCallback(FillOrderLoginCallback host) {
        this.host = host;
    }

    @Override
    public void onSuccess() {
        DeepLinkCommonHelper.startActivityDirect(host.context,
                "giftshoppingactivity", null);
    }

    @Override
    public void onFailure() {
        ToastUtils.shortToast(host.context, "网络错误或商品不支持礼品购");
    }
}
