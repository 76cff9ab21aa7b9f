/*
 * Receives the result of the category request for MiaoShaWithCommonTitleActivity. Errors and empty
 * category lists both go to the activity's static showCategoryError. A non-empty parsed list goes
 * into a CategoryLoadedRunnable, which is posted to the activity and fills the popup grid.
 */
package com.weltetia.app.mall.miaosha;

import com.weltetia.common.entity.MiaoshaCategoryEntity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import java.util.List;

final class CategoryHttpListener implements HttpGroup.OnAllListener {
    final MiaoShaWithCommonTitleActivity activity;

    CategoryHttpListener(MiaoShaWithCommonTitleActivity miaoShaWithCommonTitleActivity) {
        this.activity = miaoShaWithCommonTitleActivity;
    }

    public final void onStart() {
    }

    public final void onProgress(int max, int progress) {
        Log.d("MiaoShaWithCommonTitleActivity", "onProgress");
    }

    public final void onError(HttpGroup.HttpError httpError) {
        Log.d("MiaoShaWithCommonTitleActivity", "onError : " + httpError.toString());
        MiaoShaWithCommonTitleActivity.showCategoryError(this.activity);
    }

    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        // A null response or a response without a JSON body is ignored, so neither the error view
        // nor the grid is updated in that case.
        if (httpResponse != null && httpResponse.getJSONObject() != null) {
            List<MiaoshaCategoryEntity> list = MiaoshaCategoryEntity.toList(httpResponse.getJSONObject());
            // A list that cannot be parsed or has zero entries counts as a failure.
            if (list == null || list.size() <= 0) {
                MiaoShaWithCommonTitleActivity.showCategoryError(this.activity);
            } else {
                this.activity.post(new CategoryLoadedRunnable(this, httpResponse, list));
            }
        }
    }
}
