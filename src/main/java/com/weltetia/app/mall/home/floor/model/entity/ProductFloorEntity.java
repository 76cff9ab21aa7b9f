/*
 * Product floors whose layout height is just the title bar; static helpers decide, from a
 * HomeFloorNewModel, whether it is multi-tab, whether its header shows, and its pixel height.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import android.text.TextUtils;

import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.jdsdk.utils.DPIUtil;

public class ProductFloorEntity extends FloorEntity {

    /**
     * Static, so each constructor call overwrites it; it stays 0 until an instance exists.
     */
    private static int layoutHeight ;

    public ProductFloorEntity(){
        mLayoutHeight = mTitleBarHeight;
        layoutHeight = mTitleBarHeight;
    }

    @Override
    public int getLayoutLeftRightMargin() {
        return 0;
    }

    public static boolean isMultiTab(HomeFloorNewModel floor) {
        //多tab
        return (floor != null && "recommendMultiTab".equals(floor.type));
    }

    /**
     * The header shows only when head is exactly "1" and showName is non-empty.
     */
    public static boolean needShow(HomeFloorNewModel floor) {
        return (floor != null && "1".equals(floor.head) && (!TextUtils.isEmpty(floor.showName)));
    }

    /**
     * Null gives 0. Otherwise the title bar plus marginTop, which is converted from design units,
     * plus bottomMargin, which is added unconverted and skipped for multi-tab floors.
     */
    public static int getHeight(HomeFloorNewModel floor){
        int ret = 0;
        if(floor != null){
            ret = layoutHeight + DPIUtil.getWidthByDesignValue750(floor.marginTop);
            if(!isMultiTab(floor)){
                ret += floor.bottomMargin;
            }
        }
        return ret;
    }
}
