/*
 * Receives the result of the gift add-to-cart call started by FillOrderRunnable. On success it
 * opens the gift shopping screen by name with no extras. On failure it shows a short toast on the
 * same activity.
 */
package com.weltetia.app.mall.basic;

import com.weltetia.app.mall.shoppinggift.GiftCartApi;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * GiftBuyCallback
 */
final class GiftBuyCallback implements GiftCartApi.GiftOperationCallback {

  final FillOrderRunnable parent;

  GiftBuyCallback(FillOrderRunnable parent) {
    this.parent = parent;
  }

  @Override
  public final void onSuccess() {
    DeepLinkCommonHelper.startActivityDirect(parent.manager.activity, "giftshoppingactivity", null);
  }

  @Override
  public final void onFailure() {
    ToastUtils.shortToast(parent.manager.activity, "网络错误或商品不支持礼品购");
  }
}
