/*
 * Handles a tap on one recommended product. It reads the Article5Entity at the stored position of
 * the shared list, reports its skuId with the article context, and opens that product.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.view.View;

import com.weltetia.app.mall.faxianV2.common.utils.DiscoverJumpEvents;
import com.weltetia.app.mall.faxianV2.model.entity.article.Article5Entity;
import com.weltetia.app.mall.faxianV2.view.activity.DiscoverArticleActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

class ArticleRecommendSkuClickListener implements View.OnClickListener {

    final ArticleRecommendSkuItemHolder holder;
    /**
     * This is a raw list of Article5Entity items. It is read at click time, not at construction,
     * so changes made to it after binding decide which entry a tap uses.
     */
    final ArrayList list;
    /**
     * This must still be a valid index when the tap happens, or list.get throws.
     */
    final int position;
    ArticleRecommendSkuClickListener(ArticleRecommendSkuItemHolder holder, ArrayList list, int position){
        this.holder = holder;
        this.list = list;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClick(holder.itemView.getContext(),"Discover_ContentGuessYouLike", "com.weltetia.app.mail.faxian.view.activity.DiscoverArticleActivity", ((Article5Entity) list.get(position)).skuId,
                           ((DiscoverArticleActivity) holder.itemView.getContext()).articleId + "_" + ((DiscoverArticleActivity) holder.itemView.getContext()).testId);
        // The entry is looked up a second time instead of reusing the first read. Both reads
        // return the same element unless the list changed in between.
        DiscoverJumpEvents.goToProduct(((Article5Entity) list.get(position)).skuId);
    }
}
