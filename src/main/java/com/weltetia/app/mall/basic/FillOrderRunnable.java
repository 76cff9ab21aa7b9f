/*
 * Chooses how to fill the order from type. Values 0 to 4 each pass a FillOrder kind, with the same
 * id, sourceId and extra, to DeepLinkFillOrderHelper. The exception is type 3 with an empty extra,
 * which first adds the gift to the cart and lets GiftBuyCallback decide the next step. Any other
 * type only shows a short toast.
 */
package com.weltetia.app.mall.basic;

import android.text.TextUtils;

import com.weltetia.app.mall.shoppinggift.GiftCartApi;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkFillOrderHelper;
import com.weltetia.common.entity.settlement.FillOrder;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Runnable that decide where to fill order
 */
final class FillOrderRunnable implements  Runnable {

  final JumpManager manager;
  final int type;
  final String id;
  final int sourceId;
  final String extra;

    FillOrderRunnable(JumpManager manager, int type, String id, int sourceId, String extra) {
      this.manager = manager;
      this.type = type;
      this.id = id;
      this.sourceId = sourceId;
      this.extra = extra;
    }

  @Override
  public final void run() {
    switch (type) {
      case 0:
        DeepLinkFillOrderHelper.startFillOrder(manager.activity, id, sourceId, extra, FillOrder.NORMAL);
        break;
      case 1:
        DeepLinkFillOrderHelper.startFillOrder(manager.activity, id, sourceId, extra, FillOrder.JDWORLDWIDE);
        break;
      case 2:
        DeepLinkFillOrderHelper.startFillOrder(manager.activity, id, sourceId, extra, FillOrder.GIFTCARD);
        break;
      case 3:
        // TextUtils.isEmpty treats null and zero-length alike, so type 3 with a null extra also
        // calls addGiftToCart rather than startFillOrder.
        if(TextUtils.isEmpty(extra)) {
          // manager.activity must be a BaseActivity at runtime, or the cast throws
          // ClassCastException.
          GiftCartApi.addGiftToCart((BaseActivity) manager.activity, id, sourceId, new GiftBuyCallback(this));
        } else {
          DeepLinkFillOrderHelper.startFillOrder(manager.activity, id, sourceId, extra, FillOrder.GIFTBUY);
        }
        break;
      case 4:
        DeepLinkFillOrderHelper.startFillOrder(manager.activity, id, sourceId, extra, FillOrder.PRESALE);
        break;
      default:
        ToastUtils.shortToast(manager.activity, "参数错误");
        break;
    }

  }
}
