/*
 * Plain holder of an address region. It has numeric ids for province, city and area, and names for
 * province, city, country and town, each read through a getter.
 */
package com.weltetia.common.entity.settlement;

import java.io.Serializable;

/**
 * 地址所在地区：省、市、区县、乡镇的 id 与名称（搜索地址时限定范围）。
 */
public class UserAddressBase implements Serializable {
    /**
     * The three ids read 0 until filled; countryName and townName have no id field beside them.
     */
    public int idProvince;
    public int idCity;
    public int idArea;
    public String provinceName;
    public String cityName;
    public String countryName;
    public String townName;

    public int getIdProvince() {
        return idProvince;
    }

    public int getIdCity() {
        return idCity;
    }

    public int getIdArea() {
        return idArea;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getTownName() {
        return townName;
    }
}
