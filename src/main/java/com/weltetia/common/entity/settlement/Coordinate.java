/*
 * Plain holder of one latitude and longitude pair and the number of its coordinate system.
 */
package com.weltetia.common.entity.settlement;

import java.io.Serializable;

/**
 * 经纬度坐标与坐标系类型（coord_type），地址返回中各地区共用
 */
public class Coordinate implements Serializable {
    public double latitude;
    public double longitude;
    /**
     * Reads 0 until filled.
     */
    public int coord_type;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getCoord_type() {
        return coord_type;
    }
}
