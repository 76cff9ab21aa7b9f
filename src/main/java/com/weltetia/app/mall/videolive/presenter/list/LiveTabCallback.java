/*
 * Handles the live list head reply. It parses the list array into tab entities and posts them as a
 * getFXLiveTabs event, or else posts an error load state on the observable. A missing body, a
 * parse failure and a network failure are kept apart from an empty result, so the screen can tell
 * "no tabs" from bad data.
 */
package com.weltetia.app.mall.videolive.presenter.list;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.videolive.model.entity.FaxianLiveTabEntity;
import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.Observable;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import java.util.List;

class LiveTabCallback implements HttpGroup.OnAllListener {
    final FaxianLiveListLoader owner;
    final Observable observable;

    LiveTabCallback(FaxianLiveListLoader owner, Observable observable) {
        this.owner = owner;
        this.observable = observable;
    }

    @Override
    public void onEnd(HttpResponse response) {
        if (response != null && response.getJSONObject() != null) {
            // An absent or empty list, and a parse that gives null or no entries, all end as
            // DATA_EMPTY.
            JSONArrayPoxy array = response.getJSONObject().getJSONArrayOrNull("list");
            if (array != null && array.length() != 0) {
                try {
                    List<FaxianLiveTabEntity> bean = JDJSON.parseArray(array.toString(), FaxianLiveTabEntity.class);
                    if (bean != null) {
                        if (bean.size() != 0) {
                            observable.postMainThread("getFXLiveTabs", bean);
                        } else {
                            observable.postMainThread("error", ListLoadState.DATA_EMPTY);
                        }
                    } else {
                        observable.postMainThread("error", ListLoadState.DATA_EMPTY);
                    }
                } catch (Exception e) {
                    if (Log.E) {
                        e.printStackTrace();
                    }
                    // Any exception while parsing is reported as DATA_ERROR, after the optional
                    // stack trace.
                    observable.postMainThread("error", ListLoadState.DATA_ERROR);
                }
            } else {
                observable.postMainThread("error", ListLoadState.DATA_EMPTY);
            }
        } else {
            // No response or no JSON body counts as a data error, not an empty result.
            observable.postMainThread("error", ListLoadState.DATA_ERROR);
        }
    }

    @Override
    public void onError(HttpError httpError) {
        observable.postMainThread("error", ListLoadState.NET_ERROR);
    }

    @Override
    public void onProgress(int max, int progress) {
    }

    @Override
    public void onStart() {
    }
}
