/*
 * Handles the response to the hotKeyword request that SearchEngine.loadHotKeywords sends. It
 * parses the body into a CmsWordEntity and splices the hot words already held in the engine's
 * suggest model into its keyword list at their 1-based positions. It then stores the result in
 * that model and posts GET_HOTWORD_SUCCESS. The merge sees only hot words stored before this
 * response arrives; if there are none, the keywords are stored unmerged. The ready and error
 * callbacks only log, and only when debug logging is on.
 */
package com.weltetia.app.mall.searchRefactor.engine;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.searchRefactor.model.entity.Search.CmsWordEntity;
import com.weltetia.app.mall.searchRefactor.model.entity.Search.HotwordInfo;
import com.weltetia.app.mall.searchRefactor.model.entity.Search.HotwordList;
import com.weltetia.app.mall.searchRefactor.event.SearchFilterEvent;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import de.greenrobot.event.EventBus;

import java.util.Collections;

final class CmsWordsListener implements HttpGroup.OnCommonListener {

    final SearchEngine emgine;

    CmsWordsListener(SearchEngine emgine) {
        this.emgine = emgine;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams settingParams) {
        if (Log.D) {
            Log.d("getCmsWords: ", "request ready");
        }
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        if (Log.D) {
            Log.d("getCmsWords: ", error.toString());
        }
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        if (Log.D) {
            Log.d("getCmsWords: ", response.getJSONObject().toString());
        }
        CmsWordEntity entity = JDJSON.parseObject(response.getJSONObject().toString(), CmsWordEntity.class);
        // A missing or empty keyword list stores nothing and posts no event.
        if (null != entity && entity.keywords != null && !entity.keywords.isEmpty()) {
            HotwordList mHotwordList = emgine.suggestModel.getHotwordList();
            if (mHotwordList != null && mHotwordList.wordList != null && !mHotwordList.wordList.isEmpty() ) {
                // HotwordInfo's own ordering decides which words are inserted first, and so how
                // later positions shift.
                Collections.sort(mHotwordList.wordList);
                for (HotwordInfo word : mHotwordList.wordList) {
                    if (word.position > 0) {
                        // Each insert grows the list before the next word is placed. With keywords
                        // [a, b, c], position 2 inserts at index 1, giving [a, x, b, c], while
                        // position 9 appends.
                        if (word.position >= entity.keywords.size()) {
                            entity.keywords.add(word.value);
                        } else {
                            entity.keywords.add(word.position - 1, word.value);
                        }
                    } else {
                        // The loop stops at the first non-positive position, so no later entry in
                        // the sorted list is merged.
                        break;
                    }
                }
            }
            emgine.suggestModel.setCmsWord(entity);
            EventBus.getDefault().post(new SearchFilterEvent("GET_HOTWORD_SUCCESS"));
        }
    }
}
