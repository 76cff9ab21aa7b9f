/*
 * Handles a city tap from CityListAdapter. A null city does nothing. A city named "未知" shows a
 * toast and stops. Any other city is written to TravelPreferences, passed to the city store, and
 * recorded in the history table. The activity then finishes with RESULT_OK.
 */
package com.weltetia.common.jdtravel.citylist;

import android.app.Activity;

import com.weltetia.common.jdtravel.util.TravelRuntime;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

final class CityPickListener implements CityListAdapter.CityClickListener {
    final CityActivity activity;

    CityPickListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCityClick(City2 city) {
        if (city != null) {
            if ("未知".equals(city.cityName)) {
                ToastUtils.longToast(activity,
                        "无法定位您所在的城市，请手动选择");
                return;
            }
            TravelPreferences.getInstance().set("default_city", "1");
            TravelPreferences.getInstance().set("current_city", city.cityName);
            if (Log.D) {
                Log.d("CityActivity", "city------>" + city.toString());
                Log.d("CityActivity", "onCityClickListener: isInternational: " + activity.isInternational + ", " + city.cityNameEn);
            }
            // International cities store the English name under this pinyin key, domestic ones the
            // full pinyin, so readers of the key get a different spelling per tab.
            TravelPreferences.getInstance().set("current_city_name_pinyin", activity.isInternational ? (city.cityNameEn) : city.cityPinyinAll);
            TravelPreferences.getInstance().set("current_city_id", city.cityCode);
            TravelPreferences.getInstance().setBoolean("flight_tab_is_international", activity.isInternational);// 判断当前是在国内板块还是在国际板块
            // 通知城市监听
            TravelRuntime.getCityStore().notifyCity(city);

            // 插入历史城市
            CityReader reader = (CityReader) TravelRuntime.getCityModel().getService(
                    CityReader.class);
            // custom is set to "#" before the history insert, so the stored history row carries
            // that value.
            city.custom = "#";
            CityHistoryService cityHistoryService = (CityHistoryService) TravelRuntime
                    .getCityModel().getService(CityHistoryService.class);
            // Skips the insert when the reader already reports the city for this tab, so a
            // repeated pick adds no second row.
            if (!reader.containsCity(activity.isInternational, city))
                cityHistoryService.addCity(activity.isInternational, city);
            // Runs after the insert; CityHistoryServiceImpl passes the 3 on to
            // CityWriter.updateCityCount unchanged.
            cityHistoryService.deleteHistory(activity.isInternational, 3);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
