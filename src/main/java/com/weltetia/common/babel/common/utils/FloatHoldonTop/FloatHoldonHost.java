/*
 * An adapter implements this so sticky-view code can read its observer and its header, footer and
 * floor positions.
 */
package com.weltetia.common.babel.common.utils.FloatHoldonTop;

/**
 * 有吸顶视图的楼层列表适配器：吸顶视图的观察者，以及判断吸顶时要的头尾数量、楼层号和列表起点
 */
public interface FloatHoldonHost {
    FloatHoldonObservable getFloatHoldonObservable();

    int getHeaderOffset();

    int getFooterSize();

    int getLocalFloorNum(int position);

    int getStartY();
}
