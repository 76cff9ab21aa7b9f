/*
 * Static state shared across the app: refreshExtendFloors copies a list in, the lifecycle methods
 * set the showing flag, and onDestroy also empties the list. Every method locks on the class.
 */
package com.weltetia.common.babel.common.utils;

import com.weltetia.common.babel.model.entity.FloorEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前展示的楼层页的可扩展楼层（带tab的商品列表等）和页面是否在前台
 */
public class FloorUtils {
    private static final List<FloorEntity> extendFloors = new ArrayList<>();
    private static boolean pageShowing;

    public static synchronized void refreshExtendFloors(List<FloorEntity> floors) {
        // The caller's list is copied, not kept, so later changes to it do not show here; a null
        // list just leaves this one empty.
        extendFloors.clear();
        if (floors != null) {
            extendFloors.addAll(floors);
        }
    }

    public static synchronized void onResume() {
        pageShowing = true;
    }

    public static synchronized void onStop() {
        pageShowing = false;
    }

    public static synchronized void onDestroy() {
        pageShowing = false;
        extendFloors.clear();
    }
}
