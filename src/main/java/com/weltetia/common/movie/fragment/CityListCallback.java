/*
 * Parses the cityInfoList array into rows of cities for the picker and posts them to the
 * fragment's handler as message 1, or null if anything throws. Row 0 gathers hot cities. Each
 * later row holds a run of consecutive entries that share the same cityPy, so the grouping relies
 * on the response being ordered by pinyin.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.models.City;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

final class CityListCallback implements HttpGroup.OnCommonListener {
    final CitysFragmentMovie cityFragment;
    CityListCallback(CitysFragmentMovie cityFragment) {
        this.cityFragment = cityFragment;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpsettingparams) {
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        cityFragment.handler.obtainMessage(1, null).sendToTarget();
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        try {
            JSONArrayPoxy dataJson = httpResponse.getJSONObject().getJSONArray("cityInfoList");
            List<List<City>> rows = new ArrayList<List<City>>();
            // Row 0 always exists for hot cities, so a missing array still yields a list holding
            // one empty row rather than null.
            rows.add(new ArrayList<City>());
            String lastPy = "";
            List<City> sin = new ArrayList<City>();
            if (dataJson != null) {
                JSONObjectProxy one = null;
                String pyName = null;
                City city = null;
                for (int i = 0; i < dataJson.length(); i++) {
                    one = dataJson.getJSONObject(i);
                    city = new City(one.getInt("cityId"), one.getString("cityPy"), one.getString("cityName"), one.getInt("hot"));
                    pyName = city.cityPy;
                    // A new group starts whenever cityPy differs from the previous entry. For
                    // example, pinyin a, a, b gives rows [a, a] and [b], but a, b, a gives three
                    // rows.
                    if (!pyName.equals(lastPy)) {
                        lastPy = pyName;
                        if (!StringDateUtils.isListEmpty(sin)) {
                            rows.add(sin);
                        }
                        sin = new ArrayList<City>();
                    }
                    sin.add(city);
                    if (city.hot == 1) {
                        // The hot copy keeps the id and name but takes the hot-city label as its
                        // pinyin, and it goes only into row 0, never into the current group.
                        City hotCity = new City(city.cityId, "热门城市", city.cityName, 1);
                        rows.get(0).add(hotCity);
                    }
                }
                // The loop only flushes a group when the next one begins, so the final group is
                // added here.
                if (sin.size() > 0) {
                    rows.add(sin);
                }
            }
            cityFragment.handler.obtainMessage(1, rows).sendToTarget();
        } catch (Exception localJSONException) {
            cityFragment.handler.obtainMessage(1, null).sendToTarget();
        }
    }
}
