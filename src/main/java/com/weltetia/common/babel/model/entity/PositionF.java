/*
 * Plain mutable holder of one element's box: four public floats that the constructor sets
 * together.
 */
package com.weltetia.common.babel.model.entity;

/**
 * 元素在楼层中的位置和大小（设计稿坐标）
 */
public class PositionF {
    public float x;
    public float y;
    public float w;
    public float h;

    public PositionF(float x, float y, float w, float h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }
}
