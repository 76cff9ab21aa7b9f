/*
 * Contract for a location source: check whether GPS is on, register a listener for coordinate
 * results, then request or stop location. Results arrive as a map of doubles keyed by name.
 */
package com.weltetia.common.lbs;

import java.util.Map;

public interface LocationProvider {

    /**
     * 判断gps是否开启了
     *
     */
    public boolean isOpenGps();

    /**
     * 设置经纬度的监听器
     *
     * @param mapLatLngListener
     */
    public void setUpdateLocationListener(LocationMapListener mapLatLngListener);

    /**
     * 请求定位
     */
    public void requestLocation();

    /**
     * 关闭定位
     */
    public void stopLocation();

    /**
     * 监听事件
     */
    public interface LocationMapListener {
        public void onLocationResult(Map<String, Double> latLng);
    }
}
