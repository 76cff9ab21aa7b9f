/*
 * Serializable holder for a site's id, latitude, longitude and a distance value that defaults to
 * -1.
 */
package com.weltetia.common.entity;

import java.io.Serializable;

public class PickSitesCoordinate implements Serializable {
    public long id;
    /**
     * 纬度
     */
    public double laty;
    /**
     * 经度
     */
    public double lngx;
    /**
     * 距离（矩形）
     */
    public Double distanceNum = -1.0;

    public long getId() {
        return id;
    }

    /**
     * A null distance is returned as -1, the same as the field's default.
     */
    public Double getDistanceNum() {
        return distanceNum == null ? -1D : distanceNum;
    }
}
