/*
 * Holds a marquee floor's item elements and its arrow element, with the height fixed at 80 through
 * FloorSizeUtil.scale.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.model.FloorElement;

import java.util.ArrayList;
import java.util.List;

/**
 * 跑马灯楼层：循环移动的图片条目（content.data），右侧箭头的图片和跳转（content 的 img、jump）。
 */
public class MarqueeFloorEntity extends FloorEntity {
    private List<FloorElement> mItems = new ArrayList<>();
    private FloorElement mArrow;

    public MarqueeFloorEntity() {
        // 40 高的条目带上下各 20 的边距
        mLayoutHeight = FloorSizeUtil.scale(80);
    }

    public List<FloorElement> getItems() {
        return mItems;
    }

    public void setItems(List<FloorElement> items) {
        // A null list is replaced by an empty one, so getItems never returns null.
        mItems = items == null ? new ArrayList<FloorElement>() : items;
    }

    public FloorElement getArrow() {
        return mArrow;
    }

    public void setArrow(FloorElement arrow) {
        // The arrow stays null until this is called.
        mArrow = arrow;
    }
}
