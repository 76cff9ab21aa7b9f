package com.weltetia.app.mall.product;

import com.weltetia.common.utils.CountdownTask;

/**
 * The flash sale's countdown on the product detail: the time left as hh:mm:ss in the promotion
 * line; when it runs out the product loads again, since its price has changed.
 */
final class MiaoshaCountdown extends CountdownTask {
    final ProductDetailActivity$ProductInfoHolder holder;

    MiaoshaCountdown(ProductDetailActivity$ProductInfoHolder holder, long millisInFuture, long countdownInterval, int tag) {
        super(millisInFuture, countdownInterval, tag);
        this.holder = holder;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000L;
        holder.promoDetail.setText(String.format("%02d:%02d:%02d", seconds / 3600L, seconds / 60L % 60L, seconds % 60L));
    }

    @Override
    public final void onFinish() {
        holder.promoDetail.setText("");
        ProductDetailActivity.reloadProduct(holder.activity, holder.activity.productId);
    }
}
