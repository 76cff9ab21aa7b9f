/*
 * Click listener for one exclusive-recommend element: it passes the adapter's context, itself as
 * the click source, and the element's source value, param and jump to FloorJumpHelper.jump.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.view.View;

import com.weltetia.app.mall.home.floor.common.utils.FloorJumpHelper;
import com.weltetia.common.entity.HomeFloorNewElement;

/**
 * 专属推荐的一项：按元素的跳转打开，并以它的来源值发楼层点击埋点。
 */
final class ExclusiveRecommendClickListener implements View.OnClickListener {
    final ExclusiveRecommendAdapter adapter;
    final HomeFloorNewElement element;

    ExclusiveRecommendClickListener(ExclusiveRecommendAdapter adapter, HomeFloorNewElement element) {
        this.adapter = adapter;
        this.element = element;
    }

    @Override
    public void onClick(View v) {
        FloorJumpHelper.jump(adapter.context, this, element.getSourceValue(), element.getParam(), element.getJump());
    }
}
