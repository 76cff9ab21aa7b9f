/*
 * Parses the getSkuExtraInfos response: the waresList object becomes a string-keyed map of
 * SkuExtraData. A SkuExtraUpdater carrying that map is then posted through the interactor's
 * activity, so the floor update and view refresh happen in that runnable rather than in this
 * callback. Nothing happens when waresList is missing or when the interactor has no activity or
 * floor.
 */
package com.weltetia.common.babel.interactor;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.babel.model.entity.personal.SkuExtraData;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.HashMap;

class SkuExtraListener implements HttpGroup.OnAllListener {

    final SkuExtraInteractor interactor;

    SkuExtraListener(SkuExtraInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int i, int i1) {

    }

    /**
     * Failed requests are ignored, so the floor keeps whatever extra data it already had.
     */
    @Override
    public void onError(HttpError httpError) {

    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        JSONObjectProxy jsonObject = httpResponse.getJSONObject();
        //进行数据解析
        try {
            JSONObjectProxy child = jsonObject.getJSONObjectOrNull("waresList");
            // Activity and floor are checked here because the post needs the activity and the
            // updater writes to the floor.
            if (child != null && interactor.activity != null && interactor.floor != null) {
                try {
                    final HashMap<String, SkuExtraData> map = JDJSON.parseObject(child.toString(), new SkuExtraTypeToken(this).getType());
                    interactor.activity.post(new SkuExtraUpdater(this, map));
                } catch (Exception e) {
                    if (Log.D) {
                        Log.s("BabelProductInteractor", "parse SkuLousStagings error", e);
                    }
                }
            }
        } catch (Exception e) {
            if (Log.D) {
                Log.s("BabelProductInteractor", "getSkuLousStagings onEnd error", e);
            }
        }
    }

}
