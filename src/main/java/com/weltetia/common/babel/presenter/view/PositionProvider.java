/*
 * Extends the contract interface of the same simple name and adds only the start-y setter.
 */
package com.weltetia.common.babel.presenter.view;

/**
 * 嵌在楼层里的模块：页面把模块在列表中的起始纵坐标交给它
 */
public interface PositionProvider extends com.weltetia.common.babel.presenter.contract.PositionProvider {
    void setStartY(int startY);
}
