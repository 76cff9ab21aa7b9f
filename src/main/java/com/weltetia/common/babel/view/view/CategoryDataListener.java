/*
 * Receives the response for a category's right-hand grid and parses its "list" array into
 * PicEntity items stored on the entity. It hands rendering, or the error tip, to the left-right
 * view through posted runnables.
 */
package com.weltetia.common.babel.view.view;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.babel.model.entity.CategoryEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import java.util.List;

final class CategoryDataListener implements HttpGroup.OnAllListener {
    final BabelCategoryLeftRight right;
    final CategoryEntity entity;

    CategoryDataListener(BabelCategoryLeftRight impl, CategoryEntity entity) {
        this.right = impl;
        this.entity = entity;
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        // The error tip is posted rather than shown inside the network callback.
        right.post(new ErrorTipRunnable(this));
    }

    @Override
    public void onProgress(int progress, int max) {
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONArrayPoxy grids = httpResponse.getJSONObject().getJSONArrayOrNull("list");
        // A missing "list" or a null parse result stops here silently: no grid is loaded and no
        // error tip is shown.
        if (grids != null) {
            List<PicEntity> picEntities = JDJSON.parseArray(grids.toString(), PicEntity.class);
            if (picEntities != null) {
                // The list is stored before posting so that GridDataRunnable reads the new items.
                entity.list = picEntities;
                right.context.post(new GridDataRunnable(this));
            }
        }
    }

    @Override
    public void onStart() {
    }
}
