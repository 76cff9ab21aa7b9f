/*
 * Holds one hidden flag that drives two things. applyVisibility shows or hides a list view and the
 * article toolbar, and filterFloors strips recommendation, related-article and comment-header
 * floors from a floor list in place. Both read the flag at call time, so set it before calling
 * them.
 */
package com.weltetia.app.mall.faxianV2.common.utils;

import android.view.View;

import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleCommentHeaderEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleRecommendSkuEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.RelatedArticleEntity;
import com.weltetia.app.mall.faxianV2.view.activity.DiscoverArticleActivity;

import java.util.ArrayList;
import java.util.List;

public class ArticleFloorFilter {
    private boolean hidden = false;

    public boolean getHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * Both views get GONE rather than INVISIBLE when hidden, so they give up their layout space;
     * views.toolBar must be non-null.
     */
    public void applyVisibility(View list, DiscoverArticleActivity.ArticleToolbarViews views) {
        list.setVisibility(hidden ? View.GONE : View.VISIBLE);
        views.toolBar.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /**
     * Does nothing while the flag is false. Otherwise it refills the same list object and keeps
     * the surviving floors in their order, e.g. [text, sku, image, related] becomes [text, image],
     * so any holder of this list sees the change.
     */
    public void filterFloors(List<IFloorEntity> floors) {
        if(!hidden) {
            return;
        }

        List<IFloorEntity> copyList = new ArrayList<>();

        for (IFloorEntity entity : floors) {
            if (!(entity instanceof ArticleRecommendSkuEntity)
                    && !(entity instanceof RelatedArticleEntity)
                    && !(entity instanceof ArticleCommentHeaderEntity)) {
                copyList.add(entity);
            }
        }
        floors.clear();

        floors.addAll(copyList);
        copyList.clear();
    }
}
