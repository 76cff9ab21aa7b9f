/*
 * Process-wide singleton map from floor id to render info. Each method locks the instance, so puts
 * and gets from different threads do not overlap.
 */
package com.weltetia.common.babelrn.module;

import com.weltetia.common.babelrn.entity.RNFloorInfoEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * RN楼层的渲染信息，按楼层的模板id存放，RN模块据此取楼层数据；页面销毁时清空
 */
public class RNFloorEngin {
    private static final RNFloorEngin INSTANCE = new RNFloorEngin();

    private final Map<String, RNFloorInfoEntity> floorInfos = new HashMap<>();

    public static RNFloorEngin getInstance() {
        return INSTANCE;
    }

    /**
     * A repeated id replaces the earlier info; getFloorInfo returns null for an unknown id.
     */
    public synchronized void putFloorInfo(String floorId, RNFloorInfoEntity info) {
        floorInfos.put(floorId, info);
    }

    public synchronized RNFloorInfoEntity getFloorInfo(String floorId) {
        return floorInfos.get(floorId);
    }

    /**
     * Clears every entry in the shared instance, not only those of one page.
     */
    public synchronized void onDestory() {
        floorInfos.clear();
    }
}
