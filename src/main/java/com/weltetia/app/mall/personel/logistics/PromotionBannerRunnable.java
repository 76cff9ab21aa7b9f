/*
 * Shows or hides the promotion banner from the "jingDouPromotion" object. With both an image URL
 * and a target URL present, it logs an exposure event, shows the layout, loads the image
 * asynchronously and wires the click. Otherwise it hides the layout.
 */
package com.weltetia.app.mall.personel.logistics;

import android.text.TextUtils;

import android.view.View;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class PromotionBannerRunnable implements Runnable {
    final LogisticsOrderDetail orderDetail;
    final JSONObjectProxy promotion;

    PromotionBannerRunnable(LogisticsOrderDetail logisticsOrderDetail, JSONObjectProxy promotion) {
        this.orderDetail = logisticsOrderDetail;
        this.promotion = promotion;
    }

    @Override
    public final void run() {
        if (this.promotion == null) {
            this.orderDetail.jingdouLayout.setVisibility(View.GONE);
            return;
        }
        String imageUrl = this.promotion.optString("promotionImg");
        String url = this.promotion.optString("promotionUrl");
        String eventId = this.promotion.optString("eventId");
        // Both URLs are required; a banner with an image but no target, or the reverse, is hidden.
        if (TextUtils.isEmpty(imageUrl) || TextUtils.isEmpty(url)) {
            this.orderDetail.jingdouLayout.setVisibility(View.GONE);
            return;
        }
        // The exposure event is logged with eventId even when that string is empty.
        JDMtaUtils.onClickWithPageId(this.orderDetail, "OrderFollow_JDBeanExpo", this.orderDetail.getClass().getName(), eventId, "OrderCenter_Follow");
        this.orderDetail.jingdouLayout.setVisibility(View.VISIBLE);
        // The image arrives later through PromotionImageListener, so the layout is already visible
        // before the bitmap is set.
        JDImageUtils.loadImage(imageUrl, new PromotionImageListener(this));
        this.orderDetail.jingdouImage.setOnClickListener(new PromotionClickListener(this, eventId, url));
    }
}
