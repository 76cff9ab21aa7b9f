package com.weltetia.common.babel.model.entity;

/**
 * Each implementer decides how the style string, including null, is read.
 */
public interface IBabelFloorEntity {
    /**
     * @param circleStyle 具体传入的参数 由子类来判断
     */
    void setStyleData(String circleStyle);
}
