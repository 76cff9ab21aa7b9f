/*
 * A single lookup by list position that returns the decoration data for that row.
 */
package com.weltetia.common.babel.presenter.contract;

import com.weltetia.common.babel.model.entity.DecorationData;

/**
 * 楼层列表的适配器：分割装饰按它给的装饰数据绘制
 */
public interface FloorListHost {
    DecorationData getDecorationData(int position);
}
