/*
 * Reads the article category list from a response and posts it to the output as "getCategorys" on
 * the main thread. Each element of the "articleType" array becomes an ArticleType with an id and a
 * name. A network failure, a missing JSON body or an empty array is posted as an error state
 * instead.
 */
package com.weltetia.app.mall.faxianV2.presenter;

import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntity;
import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.Observable;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FaxianCategoryResponseHandler implements HttpGroup.OnAllListener {

    final FaxianFloorRequester loader;
    final Observable output;


    FaxianCategoryResponseHandler(FaxianFloorRequester loader, Observable output) {
        this.loader = loader;
        this.output = output;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress, int total) {

    }

    @Override
    public void onError(HttpError error) {
        output.postMainThread("error", ListLoadState.NET_ERROR);
    }

    @Override
    public void onEnd(HttpResponse response) {
        if (response == null || response.getJSONObject() == null) {
            output.postMainThread("error", ListLoadState.DATA_ERROR);
            return;
        }
        JSONArray content = response.getJSONObject().optJSONArray("articleType");
        if (content == null || content.length() == 0) {
            // With no categories, no list is posted, not even an empty one.
            output.postMainThread("error", ListLoadState.NOMORE);
            return;
        }
        int length = content.length();
        ArrayList<FaxianEntity.ArticleType> categorys = new ArrayList<FaxianEntity.ArticleType>();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject data = content.getJSONObject(i);
                FaxianEntity.ArticleType dataListEntity = new FaxianEntity.ArticleType();
                // optInt and optString yield 0 and an empty string for missing keys, so a partial
                // entry still becomes a category rather than being dropped.
                dataListEntity.id = data.optInt("id");
                dataListEntity.name = data.optString("name");
                categorys.add(dataListEntity);
            } catch (JSONException e) {
                // Only an element that is not a JSON object lands here, and it is skipped.
                e.printStackTrace();
            }
        }
        // This still posts when every element failed, in which case the list is empty.
        output.postMainThread("getCategorys", categorys);
    }
}
