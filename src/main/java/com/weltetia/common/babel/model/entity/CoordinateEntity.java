/*
 * Holds one float x/y point and prints it as CoordinateEntity{x=…, y=…}.
 */
package com.weltetia.common.babel.model.entity;

public class CoordinateEntity {
    public float x;
    public float y;

    @Override
    public String toString() {
        return "CoordinateEntity{" +
                "x=" + x +
                ", y=" + y +
                '}';
    }
}
