/*
 * Feeds a flash-sale countdown into a progress drawable. Each tick passes the hms array on
 * unchanged. Finishing sets the display to zeros and posts a cartPanicEnd CartEvent on the default
 * EventBus.
 */
package com.weltetia.app.mall.shopping.holder;

import com.weltetia.app.mall.shopping.CartCountDownUtil;
import com.weltetia.app.mall.shopping.PanicProgressDrawable;
import com.weltetia.app.mall.shopping.event.CartEvent;

import de.greenrobot.event.EventBus;

/**
 * 秒杀倒计时：每次计时刷新剩余时间；结束时秒杀价生效或失效，通知购物车重新加载。
 */
final class PanicTimerListener implements CartCountDownUtil.CountDownListener {

    final CartSkuViewHolder holder;
    final PanicProgressDrawable drawable;

    PanicTimerListener(CartSkuViewHolder holder, PanicProgressDrawable drawable) {
        this.holder = holder;
        this.drawable = drawable;
    }

    @Override
    public void onTick(long[] hms) {
        drawable.setTime(hms);
    }

    @Override
    public void onFinish() {
        drawable.setTime(new long[]{0, 0, 0});
        // A CartEvent whose type is not EVENT_CART_CHANGED makes CartPresenter.onEvent reload the
        // whole cart.
        EventBus.getDefault().post(new CartEvent("cartPanicEnd"));
    }
}
