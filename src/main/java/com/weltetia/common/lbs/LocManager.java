package com.weltetia.common.lbs;

/**
 * 定位管理：保存最近一次定位得到的经纬度（未定位时为0）和所在的省市区
 */
public class LocManager {

    /** 经度 */
    public static double longi;

    /** 纬度 */
    public static double lati;

    /** 最近一次定位所在的省、市、区（未定位时 id 为0） */
    public static int provinceId;
    public static int cityId;
    public static int districtId;
    public static String provinceName;
    public static String cityName;
    public static String districtName;

    /** 已得到省市区 */
    public static boolean isLocateSuccess;

    /** 为真时定期定位的线程结束 */
    public static boolean needStopLocationTask;
}
