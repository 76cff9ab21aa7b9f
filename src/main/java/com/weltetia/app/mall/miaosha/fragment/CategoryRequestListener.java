/*
 * Listens for a category request tied to one page index. On a response with a JSON body, it parses
 * the body into category entities and posts a CategoryApplyRunnable through the fragment. Start,
 * progress and error callbacks do nothing, so a failed request leaves the page unchanged.
 */
package com.weltetia.app.mall.miaosha.fragment;

import com.weltetia.common.entity.MiaoshaCategoryEntity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.List;

class CategoryRequestListener implements HttpGroup.OnAllListener {
    final MiaoShaListFragment fragment;
    final int categoryIndex;

    CategoryRequestListener(MiaoShaListFragment listFragment, int index) {
        fragment = listFragment;
        categoryIndex = index;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int current, int total) {

    }

    @Override
    public void onError(HttpError error) {

    }

    @Override
    public void onEnd(HttpResponse response) {
        if (response != null) {
            if (response.getJSONObject() != null) {
                // A parse failure is only printed, and then nothing is posted.
                try {
                    List<MiaoshaCategoryEntity> categoryEntities = MiaoshaCategoryEntity.toList(response.getJSONObject());
                    fragment.post(new CategoryApplyRunnable(this, categoryEntities));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
