/*
 * On a banner tap, logs a click event carrying the promotion's eventId and then opens the
 * promotion URL through CommercialJumper.
 */
package com.weltetia.app.mall.personel.logistics;

import android.view.View;

import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.Commercial;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class PromotionClickListener implements View.OnClickListener {
    final String eventId;
    final PromotionBannerRunnable parent;
    final String url;

    PromotionClickListener(PromotionBannerRunnable promotionBannerRunnable, String eventId, String url) {
        this.parent = promotionBannerRunnable;
        this.eventId = eventId;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        JDMtaUtils.onClickWithPageId(this.parent.orderDetail, "OrderFollow_JDBean", this.parent.orderDetail.getClass().getName(), this.eventId, "OrderCenter_Follow");
        // The cast requires LogisticsOrderDetail to be a BaseActivity, and the jump gets no
        // Commercial object.
        CommercialJumper.jump((BaseActivity) this.parent.orderDetail, this.url, (Commercial) null);
    }
}
