/*
 * Single getter, so any view that places the list can supply its offset.
 */
package com.weltetia.common.babel.presenter.contract;

/**
 * 列表在页面中的起始纵坐标，吸顶和曝光据此计算
 */
public interface PositionProvider {
    int getStartY();
}
