/*
 * Stores the parsed hotWords response from SearchEngine.loadHotWords in the engine's suggest
 * model, where CmsWordsListener reads it when a hotKeyword response arrives; the ready and error
 * callbacks only log.
 */
package com.weltetia.app.mall.searchRefactor.engine;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.searchRefactor.model.entity.Search.HotwordList;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

final class HotWordsListener implements HttpGroup.OnCommonListener {
    final SearchEngine emgine;

    HotWordsListener(SearchEngine emgine) {
        this.emgine = emgine;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams settingParams) {
        if (Log.D) {
            Log.d("getHotWords: ", "request ready");
        }
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        if (Log.D) {
            Log.d("getHotWords: ", error.toString());
        }
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        if (Log.D) {
            Log.d("getHotWords: ", response.getJSONObject().toString());
        }
        HotwordList entity = JDJSON.parseObject(response.getJSONObject().toString(), HotwordList.class);
        // Posts no event and overwrites any list stored before, so the new list only takes effect
        // in the next CMS keyword merge.
        emgine.suggestModel.setHotwordList(entity);
    }
}
