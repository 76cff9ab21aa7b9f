/*
 * Receives the outcome of a cached HTTP request made for AdLoader and relays it to the loader's
 * DataCallback. A successful response is kept on the loader when no callback is registered yet.
 * Each finishing outcome (end, error, empty) ends with AdLoader.updateLoadState(loader, false),
 * while onReady does nothing.
 */
package com.weltetia.app.mall.home;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.UseCacheHttpGroupUtil;

final class AdLoadCallback implements UseCacheHttpGroupUtil.CacheListener {
    final AdLoader loader;

    AdLoadCallback(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams paramsSetting) {
        // no-op
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        int firework = response.getJSONObject().optInt("firework", 0);
        // commit writes the value synchronously, and a missing "firework" key stores 0.
        CommonUtil.getJdSharedPreferences().edit().putInt("start_ad_firework", firework).commit();

        AdLoader loader = this.loader;
        if (loader.callback != null) {
            loader.callback.onDataLoaded(response);
        } else {
            loader.pendingResponse = response;
        }
        AdLoader.updateLoadState(loader, false);
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        AdLoader loader = this.loader;
        if (loader.callback != null) {
            // Unlike onEnd, a failure is not kept for a later callback, so with no callback
            // registered it is dropped.
            loader.callback.onLoadFailed();
        }
        AdLoader.updateLoadState(loader, false);
    }

    @Override
    public void onEmpty() {
        AdLoader loader = this.loader;
        if (loader.callback != null) {
            loader.callback.onLoadEmpty();
        }
        AdLoader.updateLoadState(loader, false);
    }
}
