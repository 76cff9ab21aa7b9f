/*
 * Builds a list of cinemas from parser callbacks. A cinemaList start creates the list, each
 * cinemaInfo start creates the current Cinema, named values fill it, and the cinemaInfo end
 * appends it; the cinemaList end publishes the list as result.data. list and currentCinema are
 * state kept between callbacks, so cinemaInfo must sit inside cinemaList and cinema values inside
 * cinemaInfo, or a NullPointerException follows.
 */
package com.weltetia.common.movie.api;

import com.weltetia.common.movie.parser.xml.XmlCallback;
import com.weltetia.common.movie.models.Cinema;
import com.weltetia.common.movie.models.SerResult;
import com.weltetia.common.movie.utils.StringDateUtils;

import java.util.ArrayList;
import java.util.List;

final class CinemaListHandler implements XmlCallback {
    List<Cinema> list;
    Cinema currentCinema;
    final SerResult result;

    CinemaListHandler(SerResult result) {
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
        } else if ("cinemaId".equals(key)) {
            currentCinema.cinemaId = value;
        } else if ("cinemaName".equals(key)) {
            currentCinema.cinemaName = value;
        } else if ("regionId".equals(key)) {
            currentCinema.regionId = value;
        } else if ("regionName".equals(key)) {
            currentCinema.regionName = value;
        } else if ("address".equals(key)) {
            currentCinema.address = value;
        } else if ("temPrice".equals(key)) {
            currentCinema.tempPrice = StringDateUtils.parseDouble(value);
        } else if ("planPrice".equals(key)) {
            currentCinema.planPrice = StringDateUtils.parseDouble(value);
        } else if ("cinemaDistance".equals(key)) {
            currentCinema.distance = StringDateUtils.parseDouble(value);
        } else if ("isFreqCinema".equals(key)) {
            // isFreqCinema feeds isFavour: a parsed 1 gives true, any other number false.
            currentCinema.isFavour = StringDateUtils.parseInt(value) == 1 ? true
                    : false;
        } else if ("showTime".equals(key)) {
            currentCinema.showTime = value;
        } else if ("actMark".equals(key)) {
            currentCinema.actMark = value;
        }
    }

    @Override
    public void onStartElement(String name) {
        if ("cinemaList".equals(name)) {
            list = new ArrayList<Cinema>();
        } else if ("cinemaInfo".equals(name)) {
            currentCinema = new Cinema();
        }
    }

    @Override
    public void endElement(String name) {
        if ("cinemaList".equals(name)) {
            // A cinemaList with no cinemaInfo entries still publishes an empty list; without a
            // cinemaList element data is never set.
            result.data = list;
        } else if ("cinemaInfo".equals(name)) {
            // The Cinema is added only when its element closes, so a partly parsed entry is never
            // in the list.
            list.add(currentCinema);
        }
    }
}
