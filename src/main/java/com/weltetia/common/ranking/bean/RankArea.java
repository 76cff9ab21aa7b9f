/*
 * Holds a response code, a hotCities string and a list of provinces, each with its id, name and
 * list of cities.
 */
package com.weltetia.common.ranking.bean;

import java.util.List;

public class RankArea {

    public String code;
    public String hotCities;

    public List<AreasEntity> areas;

    public static class AreasEntity {
        public String provinceName;
        public String provinceId;

        public List<CityListEntity> cityList;

        public static class CityListEntity {
            public int cityId;
            public String cityName;
        }
    }
}
