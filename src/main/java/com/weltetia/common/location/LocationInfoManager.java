/*
 * Keeps two process-wide addresses in static fields: a default set by the user and one from
 * location results. getCurrentAddress returns the user default when present, otherwise the located
 * one. When neither exists it creates an empty located placeholder and stores it, so later calls
 * get the same object. The two kinds are told apart by addressType: -1 for the user default and 1
 * for the located address.
 */
package com.weltetia.common.location;

import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.utils.CoordinateConverter;

/**
 * ---------------------------------------------
 * Title: 用户定位信息管理类
 * <p/>
 * Description: 当前有两类定位信息。一类为用户手动设置的，另一类为定位到的信息
 * ---------------------------------------------
 */
public class LocationInfoManager {

    private static UserAddress userAddress = null;
    private static UserAddress locationAddress = null;

    /**
     * 设置定位到的地址信息
     *
     * @param where 地址描述
     * @param longitude 经度
     * @param latitude 纬度
     * @param type 经纬度类型，类型为4时转换坐标并记为类型2
     */
    public static void setLocationAddress(String where, double longitude, double latitude, int type) {
        locationAddress = new UserAddress();
        locationAddress.addressType = 1;
        locationAddress.where = where;
        // Type 4 coordinates are converted and recorded as type 2; transform takes latitude first
        // and returns latitude at index 0 and longitude at index 1.
        if (type == 4) {
            double[] coor = CoordinateConverter.transform(latitude, longitude);
            locationAddress.latitudeDB = coor[0];
            locationAddress.longitudeDB = coor[1];
            locationAddress.coordType = 2;
        } else {
            locationAddress.longitudeDB = longitude;
            locationAddress.latitudeDB = latitude;
            locationAddress.coordType = type;
        }
    }

    /**
     * 设置用户默认地址
     *
     * @param address 默认地址
     */
    public static void setDefaultAddress(UserAddress address) {
        userAddress = address;
        if (userAddress != null) {
            // The field keeps the caller's reference, so the caller's own object is marked -1 as
            // well.
            userAddress.addressType = -1;
        }
    }

    /**
     * 获取定位到的地址
     */
    public static UserAddress getLocationAddress() {
        return locationAddress;
    }

    /**
     * 获取当前定位地址信息。参见类描述
     */
    public static synchronized UserAddress getCurrentAddress() {
        UserAddress addr;
        if (userAddress != null) {
            addr = userAddress;
        } else if (locationAddress != null) {
            addr = locationAddress;
        } else {
            locationAddress = new UserAddress();
            locationAddress.addressType = 1;
            locationAddress.where = "";
            addr = locationAddress;
        }
        return addr;
    }
}
