/*
 * Receives the category response for one tab gid and converts its JSON into MiaoshaCategoryEntity
 * items. It then posts a CategoryUpdateRunnable to the fragment, which hands the items to the
 * pager adapter under the same gid. The start, progress and error callbacks do nothing.
 */
package com.weltetia.app.mall.miaosha;

import com.weltetia.common.entity.MiaoshaCategoryEntity;
import com.weltetia.common.utils.HttpGroup;

import java.util.List;

final class CategoryListener implements HttpGroup.OnAllListener {
    final int gid;
    final MiaoShaListFragment fragment;

    CategoryListener(MiaoShaListFragment miaoShaListFragment, int i) {
        this.fragment = miaoShaListFragment;
        this.gid = i;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onProgress(int progress, int totalSize) {
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        // With a null response or body, nothing happens. A parse failure is only printed, so
        // setCategories is not called for this gid.
        if (httpResponse != null && httpResponse.getJSONObject() != null) {
            try {
                List<MiaoshaCategoryEntity> categoryEntities = MiaoshaCategoryEntity.toList(httpResponse.getJSONObject());
                this.fragment.post(new CategoryUpdateRunnable(this, categoryEntities));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
