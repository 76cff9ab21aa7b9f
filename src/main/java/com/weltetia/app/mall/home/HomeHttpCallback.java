/*
 * Receives the home request's callbacks and hands each one on to the loader's listener. It records
 * the response's firework flag in preferences. When a response arrives while no listener is
 * attached, it keeps that response on the loader as pendingResponse. The loading flag is cleared
 * on end, error and refresh, but not on ready.
 */
package com.weltetia.app.mall.home;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.utils.UseCacheHttpGroupUtil;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class HomeHttpCallback implements UseCacheHttpGroupUtil.OnCacheHttpListener {
    final /* synthetic */ HomeDataLoader loader;

    HomeHttpCallback(HomeDataLoader homeDataLoader) {
        this.loader = homeDataLoader;
    }

    @Override // com.weltetia.common.utils.UseCacheHttpGroupUtil.OnCacheHttpListener
    public void onEnd(HttpResponse httpResponse) {
        // A missing firework field is stored as 0; commit writes the preference synchronously
        // before the response is handed on.
        CommonUtil.getJdSharedPreferences().edit().putInt("start_ad_firework", httpResponse.getJSONObject().optInt("firework", 0)).commit();
        if (this.loader.homeLoadListener != null) {
            this.loader.homeLoadListener.onHomeEnd(httpResponse);
        } else {
            // Kept for a listener that attaches later; a response on error is not kept this way.
            this.loader.pendingResponse = httpResponse;
        }
        this.loader.loading = false;
    }

    @Override // com.weltetia.common.utils.UseCacheHttpGroupUtil.OnCacheHttpListener
    public void onError(HttpError httpError) {
        if (this.loader.homeLoadListener != null) {
            this.loader.homeLoadListener.onHomeError(httpError);
        }
        this.loader.loading = false;
    }

    @Override // com.weltetia.common.utils.UseCacheHttpGroupUtil.OnCacheHttpListener
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
        if (this.loader.homeLoadListener != null) {
            this.loader.homeLoadListener.onHomeReady(httpSettingParams);
        }
    }

    @Override // com.weltetia.common.utils.UseCacheHttpGroupUtil.OnCacheHttpListener
    public void onRefresh() {
        if (this.loader.homeLoadListener != null) {
            this.loader.homeLoadListener.onHomeRefresh();
        }
        this.loader.loading = false;
    }
}
