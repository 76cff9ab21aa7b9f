/*
 * Collects one cinema's details from parser callbacks. A body start element creates the Cinema,
 * each named value fills one of its fields or the shared SerResult's status fields, and the body
 * end element stores the Cinema as result.data. Values other than errCode and memo must arrive
 * inside body, because cinema is null until then.
 */
package com.weltetia.common.movie.api;

import com.weltetia.common.movie.parser.xml.XmlCallback;
import com.weltetia.common.movie.models.Cinema;
import com.weltetia.common.movie.models.SerResult;
import com.weltetia.common.movie.utils.StringDateUtils;

final class CinemaDetailHandler implements XmlCallback {
    Cinema cinema;
    final SerResult result;

    CinemaDetailHandler(SerResult result) {
        this.result = result;
    }

    @Override
    public void onValue(String key, String value) {
        if ("errCode".equals(key)) {
            // Only the text "0" marks success; any other code leaves success unchanged but is
            // still kept in code.
            if (value.equals("0")) {
                result.success = true;
            }
            result.code = value;
        } else if ("memo".equals(key)) {
            result.memo = value;
        } else if ("cinemaId".equals(key)) {
            cinema.cinemaId = value;
        } else if ("cinemaName".equals(key)) {
            cinema.cinemaName = value;
        } else if ("address".equals(key)) {
            cinema.address = value;
        } else if ("tempPrice".equals(key)) {
            cinema.tempPrice = StringDateUtils.parseDouble(value);
        } else if ("planPrice".equals(key)) {
            cinema.planPrice = StringDateUtils.parseDouble(value);
        } else if ("cinemaDistance".equals(key)) {
            cinema.distance = StringDateUtils.parseDouble(value);
        } else if ("isFavour".equals(key)) {
            // A parsed 1 gives true; every other number gives false.
            cinema.isFavour = StringDateUtils.parseInt(value) == 1 ? true
                    : false;
        } else if ("lng".equals(key)) {
            cinema.longitude = StringDateUtils.parseDouble(value);
        } else if ("lat".equals(key)) {
            cinema.latitude = StringDateUtils.parseDouble(value);
        }

    }

    @Override
    public void onStartElement(String name) {
        if ("body".equals(name)) {
            cinema = new Cinema();
        }
    }

    @Override
    public void endElement(String name) {
        if ("body".equals(name)) {
            // If body never closes, data stays unset even though fields were parsed.
            result.data = cinema;
        }
    }
}
