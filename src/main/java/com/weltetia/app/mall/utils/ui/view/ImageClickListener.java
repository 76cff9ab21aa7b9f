/*
 * Click listener for one carousel image. When CommonUtil.getInstance().isCanClick() allows it, it
 * passes the bound order to the pager's onCommercialClick, then tells the order listener, if set,
 * that the carousel was shown.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.CompleteOrderContinue;

class ImageClickListener implements View.OnClickListener {
    final ActivitiesCarouselFigureViewPager.CarouselPagerAdapter host;
    final CompleteOrderContinue order;

    ImageClickListener(ActivitiesCarouselFigureViewPager.CarouselPagerAdapter host, CompleteOrderContinue order) {
        this.host = host;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtil.getInstance().isCanClick()) {
            host.pager.onCommercialClick(order);
            if (host.pager.orderListener != null)
                host.pager.orderListener.setCarouselShown(true);
        }
    }
}
