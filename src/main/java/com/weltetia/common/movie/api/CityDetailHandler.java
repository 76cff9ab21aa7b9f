/*
 * Reads one city from parser callbacks: a cityInfo start creates the City, values set its id,
 * uppercased cityPy and name, and the cityInfo end stores it as result.data, while errCode and
 * memo go straight to result.
 */
package com.weltetia.common.movie.api;

import com.weltetia.common.movie.parser.xml.XmlCallback;
import com.weltetia.common.movie.models.City;
import com.weltetia.common.movie.models.SerResult;
import com.weltetia.common.movie.utils.StringDateUtils;

final class CityDetailHandler implements XmlCallback {
    City city;
    final SerResult result;

    CityDetailHandler(SerResult result) {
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
            // City values arriving outside a cityInfo element hit a null city.
            city.cityId = StringDateUtils.parseInt(value);
        } else if ("cityPy".equals(key)) {
            // Stored uppercase, e.g. "bj" becomes "BJ".
            city.cityPy = value.toUpperCase();
        } else if ("cityName".equals(key)) {
            city.cityName = value;
        }
    }

    @Override
    public void onStartElement(String name) {
        if ("cityInfo".equals(name)) {
            city = new City();
        }
    }

    @Override
    public void endElement(String name) {
        if ("cityInfo".equals(name)) {
            result.data = city;
        }
    }
}
