/*
 * Passes a click on one floor element to HomeFloorModeBaseView.onElementClick, using the element
 * captured at construction rather than anything read from the clicked view.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.view.View;

import com.weltetia.common.entity.HomeFloorElement;

/**
 * 楼层元素的点击：交给楼层的 onElementClick 跳转
 */
class FloorClickListener implements View.OnClickListener {
    final HomeFloorModeBaseView floorView;
    final HomeFloorElement element;

    FloorClickListener(HomeFloorModeBaseView floorView, HomeFloorElement element) {
        this.floorView = floorView;
        this.element = element;
    }

    @Override
    public void onClick(View v) {
        floorView.onElementClick(element);
    }
}
