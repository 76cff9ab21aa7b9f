/*
 * Receives the network result for one category's picture list. It parses the "list" array into
 * PicEntity objects, stores them on that category entity, and hands the display work back through
 * posted runnables: LoadRightGridRunnable on success and InitErrorTipRunnable on every failure.
 * Both runnables read categoryView and entity from this listener.
 */
package com.weltetia.common.babel.view.view;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.babel.model.entity.CategoryEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import java.util.List;

/**
 * 
 * 加载分类图片
 * 
 */
class CategoryPicsLoadListener implements HttpGroup.OnAllListener {
    
    final BabelCategoryLeftRight categoryView;
    final CategoryEntity entity;

    CategoryPicsLoadListener(BabelCategoryLeftRight categoryView, CategoryEntity entity) {
        this.categoryView = categoryView;
        this.entity = entity;
    }

    @Override
    public void onEnd(HttpResponse response) {
        // A response with no "list" array, or one that does not parse to a list, loads no data and
        // shows the error tip, as a failed request does.
        JSONArrayPoxy arrayProxy = response.getJSONObject().getJSONArrayOrNull("list");
        if (arrayProxy != null) {
            List<PicEntity> list = JDJSON.parseArray(arrayProxy.toString(), PicEntity.class);
            if (list != null) {
                // The list is stored on the entity before posting, because LoadRightGridRunnable
                // passes this same entity to loadRightGridData.
                entity.list = list;
                categoryView.context.post(new LoadRightGridRunnable(this));
                // Returning here keeps the success path from also posting the error tip below.
                return;
            }
        }
        categoryView.post(new InitErrorTipRunnable(this));
    }

    @Override
    public void onError(HttpError error) {
        // A network failure takes the same error-tip path as an unusable response body.
        categoryView.post(new InitErrorTipRunnable(this));
    }

    @Override
    public void onProgress(int max, int progress) {
    }

    @Override
    public void onStart() {
    }
}
