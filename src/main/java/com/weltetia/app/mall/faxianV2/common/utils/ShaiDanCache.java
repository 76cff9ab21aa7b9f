/*
 * Process-wide cache of loaded ShaiDan list pages keyed by page number; all three methods lock on
 * the class, so threads see one consistent map.
 */
package com.weltetia.app.mall.faxianV2.common.utils;

import android.util.SparseArray;

import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;

import java.util.List;

/**
 * 晒单列表已加载的各页数据（按页码），晒单列表页关闭时清空
 */
public class ShaiDanCache {
    /**
     * Holds the caller's list object itself; a later put for the same page replaces it, and get
     * returns null for pages never put.
     */
    private static final SparseArray<List<IFloorEntity>> pages = new SparseArray<List<IFloorEntity>>();

    public static synchronized void put(int page, List<IFloorEntity> data) {
        pages.put(page, data);
    }

    public static synchronized List<IFloorEntity> get(int page) {
        return pages.get(page);
    }

    public static synchronized void destroy() {
        pages.clear();
    }
}
