package com.weltetia.common.lbs;

/**
 * 定位管理：保存最近一次定位得到的经纬度（未定位时为0）
 */
public class LocManager {

    /** 经度 */
    public static double longi;

    /** 纬度 */
    public static double lati;
}
