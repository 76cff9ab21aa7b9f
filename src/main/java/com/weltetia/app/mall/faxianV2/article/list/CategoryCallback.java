/*
 * Parses the category list from a response's "articleType" array into FaxianEntity.ArticleType
 * objects with id and name, and posts them as "getCategorys". It posts an "error" LoadState
 * instead for a network failure, missing JSON or an empty array.
 */
package com.weltetia.app.mall.faxianV2.article.list;

import com.weltetia.app.mall.faxianV2.common.ui.LoadState;
import com.weltetia.app.mall.faxianV2.common.ui.LocalEventBus;
import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntity;
import com.weltetia.common.utils.HttpGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CategoryCallback implements HttpGroup.OnAllListener {

    final FaxianDataManager owner;
    final LocalEventBus viewCallback;

    CategoryCallback(FaxianDataManager dm, LocalEventBus vb) {
        owner = dm;
        viewCallback = vb;
    }

    @Override
    public final void onStart() {}

    @Override
    public final void onProgress(int position, int length) {}

    @Override
    public final void onError(HttpGroup.HttpError error) {
        viewCallback.post("error", LoadState.NET_ERROR);
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response) {
        if (response == null || response.getJSONObject() == null) {
            viewCallback.post("error", LoadState.DATA_ERROR);
            return;
        }
        JSONArray jsonArray = response.getJSONObject().optJSONArray("articleType");
        if (jsonArray == null || jsonArray.length() == 0) {
            viewCallback.post("error", LoadState.NOMORE);
            return;
        }
        int len = jsonArray.length();
        List<FaxianEntity.ArticleType> data = new ArrayList<>();
        // Each element is handled in its own try, so an element that is not an object is logged
        // and skipped while the rest still load; a missing id or name falls back to 0 or an empty
        // string through optInt and optString.
        for (int i = 0; i < len; ++i) {
            try {
                JSONObject json = jsonArray.getJSONObject(i);
                FaxianEntity.ArticleType t = new FaxianEntity.ArticleType();
                t.id = json.optInt("id");
                t.name = json.optString("name");
                data.add(t);
            } catch (JSONException e) { e.printStackTrace(); }
        }
        viewCallback.post("getCategorys", data);
    }
}
