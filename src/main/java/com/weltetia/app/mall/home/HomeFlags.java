/*
 * Holds one shared, thread-safe map from animation model id to floor position.
 */
package com.weltetia.app.mall.home;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 首页楼层共用的标记：各动画模块（model id）所在的楼层位置。
 */
public class HomeFlags {
    public static final ModelFloorPositions modelFloorPositions = new ModelFloorPositions();

    public static class ModelFloorPositions {
        private final ConcurrentHashMap<String, Integer> positions = new ConcurrentHashMap<String, Integer>();

        public boolean containsModel(String modelId) {
            // Null ids report false; ConcurrentHashMap does not accept null keys.
            return modelId != null && positions.containsKey(modelId);
        }

        public void putModel(String modelId, int floorPos) {
            // Null ids are dropped; a repeated id takes the newer position.
            if (modelId != null) {
                positions.put(modelId, floorPos);
            }
        }
    }
}
