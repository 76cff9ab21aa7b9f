/*
 * FloorRenderer holds one of these in its floorCallback field for its floors to call.
 */
package com.weltetia.common.babel.presenter.contract;

/**
 * 楼层内数据变化（如签到成功）后请列表重绘
 */
public interface FloorCallback {
    void refresh();
}
