/*
 * Each listener is bound at creation to one vertical-carousel picture and that picture's floor. On
 * a tap it runs the picture's jump and reports a click with the floor's activity and page ids.
 */
package com.weltetia.common.babel.view.view.custom;

import android.view.View;

import com.weltetia.common.babel.model.entity.personal.CustomerChildEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 自定义竖排轮播图点击：打开该图的跳转，并上报自定义楼层点击
 */
class CarouselItemClickListener implements View.OnClickListener {
    final CustomVerticalCarousel carousel;
    final CustomerChildEntity entity;

    CarouselItemClickListener(CustomVerticalCarousel carousel, CustomerChildEntity entity) {
        this.carousel = carousel;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // A picture without a jump ignores the click.
        if (entity.jump != null) {
            // The jump is run before the report, and both use the same non-null jump.
            JumpUtil.execJump(carousel.getContext(), entity.jump, 6);
            // The report reads mFloorEntity from the carousel, so the floor must be set before any
            // tap.
            JDMtaUtils.onClick(carousel.getContext(), "Babel_DIY", carousel.mFloorEntity.p_activityId,
                    entity.jump.getSrv(), carousel.mFloorEntity.p_pageId);
        }
    }
}
