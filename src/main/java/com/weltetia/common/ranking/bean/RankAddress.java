package com.weltetia.common.ranking.bean;

import java.io.Serializable;

/**
 * 排行榜所用地区：省、市的id与名字；useProvinceData 为 true 时榜单按省展示；
 * areaAbTest 为榜单的地区选择方式（"2"、"3" 时可弹出地区选择）
 */
public class RankAddress implements Serializable {

    public String proviceId;
    public String cityId;
    public String areaAbTest;
    private String proviceName;
    private String cityName;
    private boolean useProvinceData;

    public RankAddress(String proviceId, String proviceName, String cityId, String cityName, boolean useProvinceData) {
        this.proviceId = proviceId;
        this.proviceName = proviceName;
        this.cityId = cityId;
        this.cityName = cityName;
        this.useProvinceData = useProvinceData;
    }

    public String getProviceName() {
        return proviceName;
    }

    public String getCityName() {
        return cityName;
    }

    public boolean isUseProvinceData() {
        return useProvinceData;
    }

    @Override
    public String toString() {
        return "RankAddress[proviceId=" + proviceId + ", proviceName=" + proviceName + ", cityId=" + cityId
                + ", cityName=" + cityName + ", useProvinceData=" + useProvinceData + ", areaAbTest=" + areaAbTest + "]";
    }
}
