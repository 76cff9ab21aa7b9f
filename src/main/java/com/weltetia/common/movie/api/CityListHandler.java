/*
 * Builds the flat city list that getGroupedCities regroups: a cityList start creates the list,
 * each cityInfo start creates the current City, values fill it, and the cityInfo end appends it;
 * the cityList end publishes the list as result.data.
 */
package com.weltetia.common.movie.api;

import com.weltetia.common.movie.parser.xml.XmlCallback;
import com.weltetia.common.movie.models.City;
import com.weltetia.common.movie.models.SerResult;
import com.weltetia.common.movie.utils.StringDateUtils;

import java.util.ArrayList;
import java.util.List;

final class CityListHandler implements XmlCallback {
    List<City> list;
    City currentCity;
    final SerResult result;

    CityListHandler(SerResult result) {
        this.result = result;
    }

    @Override
    public void onValue(String key, String value) {
        if ("errCode".equals(key)) {
            if (value.equals("0")) {
                result.success = true;
            }
            result.code = value;
        } else if ("memo".equals(key)) {
            result.memo = value;
        } else if ("cityId".equals(key)) {
            currentCity.cityId = StringDateUtils.parseInt(value);
        } else if ("cityPy".equals(key)) {
            // Uppercasing here lets getGroupedCities put "a" and "A" in the same group when they
            // are adjacent.
            currentCity.cityPy = value.toUpperCase();
        } else if ("cityName".equals(key)) {
            currentCity.cityName = value;
        }
    }

    @Override
    public void onStartElement(String name) {
        if (name.equals("cityList")) {
            list = new ArrayList<City>();
        } else if (name.equals("cityInfo")) {
            currentCity = new City();
        }
    }

    @Override
    public void endElement(String name) {
        if (name.equals("cityList")) {
            // Without a cityList element data is never set, and a cityList with no cityInfo
            // entries publishes an empty list.
            result.data = list;
        } else if (name.equals("cityInfo")) {
            list.add(currentCity);
        }
    }
}
