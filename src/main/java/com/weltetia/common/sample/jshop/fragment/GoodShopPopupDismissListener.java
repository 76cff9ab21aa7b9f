/*
 * Dismiss handler for the category popup. It resets the arrow state, rotates tabArrow, and sends a
 * close event that passes an empty string where the open event passes the activity.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.widget.PopupWindow;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * PopupWindow 关闭回调 — 恢复箭头状态并上报 MTA。
 */
final class GoodShopPopupDismissListener implements PopupWindow.OnDismissListener {
  final JShopGoodShopFragment fragment;

  GoodShopPopupDismissListener(JShopGoodShopFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onDismiss() {
    fragment.resetArrowState();
    JShopGoodShopFragment.rotateArrow(fragment, fragment.tabArrow);
    JDMtaUtils.sendCommonData(
        fragment.activity,
        "GoodShop_TabArrow",
        "close",
        "",
        "",
        "",
        "",
        "",
        "Shop_ShopStreet",
        "");
  }
}
