/*
 * Holds a size helper that scales a gap with module width.
 */
package com.weltetia.app.mall.home.floor.view.view.module;

import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;

/**
 * 楼层模块共用的尺寸计算
 */
public class ModuleCommonFunc {

    /**
     * 分图模块里两张图的间距：半屏宽（设计稿 375）的模块留 space，宽窄不同的模块按宽度等比缩放。
     */
    public static int getSeparationItemImgsGap(int space, int itemWidth) {
        // A module twice the scaled half design width gets twice the space.
        return space * itemWidth / FloorSizeUtil.scale(FloorSizeUtil.DESIGN_WIDTH / 2);
    }
}
