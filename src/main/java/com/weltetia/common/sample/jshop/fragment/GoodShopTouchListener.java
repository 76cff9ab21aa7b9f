/*
 * Touch listener on the pager that sends at most one slide event per gesture.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Pager 触摸监听 — 每次按下后首次滑动时上报 MTA。
 * 返回 false 不拦截事件，让 ViewPager 正常处理。
 */
final class GoodShopTouchListener implements View.OnTouchListener {
  final JShopGoodShopFragment fragment;

  GoodShopTouchListener(JShopGoodShopFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_MOVE:
        // isTouch latches once per gesture: the first MOVE sets it and sends the event, later
        // MOVEs skip, and only ACTION_UP clears it. Other actions leave it unchanged.
        if (!fragment.isTouch) {
          fragment.isTouch = true;
          JDMtaUtils.sendCommonData(
              fragment.activity,
              "GoodShop_SlideTab",
              "",
              "",
              fragment.activity,
              "",
              "",
              "",
              "Shop_ShopStreet",
              "");
        }
        break;
      case MotionEvent.ACTION_UP:
        fragment.isTouch = false;
        break;
    }
    return false;
  }
}
