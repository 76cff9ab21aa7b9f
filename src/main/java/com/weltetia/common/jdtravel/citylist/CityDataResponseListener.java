/*
 * Handles the HTTP response that carries city data for CityActivity. onEnd reads the "result"
 * array. When it is absent, onEnd posts ShowDataEmptyRunnable. Otherwise it parses the cities and
 * shows them. If updateCache is set, it also stores them as displayCities and savedCities, starts
 * a thread that saves them through LoadViewDataRunnable, and posts ShowDataListRunnable. onError
 * posts ShowDataErrorRunnable. View changes go through activity.post, while the save runs on its
 * own thread.
 */
package com.weltetia.common.jdtravel.citylist;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

final class CityDataResponseListener implements HttpGroup.OnCommonListener {
    final CityActivity activity;
    final boolean refresh;
    final boolean updateCache;

    CityDataResponseListener(CityActivity activity, boolean refresh,
                             boolean updateCache) {
        this.activity = activity;
        this.refresh = refresh;
        this.updateCache = updateCache;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response) {
        JSONArrayPoxy array = response.getJSONObject().getJSONArrayOrNull(
                "result");
        // A missing result array returns here without touching any of the activity's city fields.
        if (array == null) {
            Log.d("CityActivity", "data is empty");
            activity.post(new ShowDataEmptyRunnable(this));
            return;
        }
        City2[] cities = CityActivity.parseCities(array);
        activity.showCities(cities, refresh);

        if (updateCache) {
            activity.displayCities = cities;
            // clone gives savedCities its own array, so replacing slots in displayCities later
            // does not change it; the City2 objects are still shared.
            activity.savedCities = activity.displayCities.clone();
            LoadViewDataRunnable loadRunnable = new LoadViewDataRunnable(this);
            Log.d("CityActivity", "onEnd" + activity.displayCities.length);
            /** 获取view数据 */
            activity.init();
            // 将获取view数据的操作放到线程中执行
            new Thread(loadRunnable, "getViewDataFromNet").start();
            activity.post(new ShowDataListRunnable(this));
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
        activity.post(new ShowDataErrorRunnable(this));
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams params) {
    }
}
