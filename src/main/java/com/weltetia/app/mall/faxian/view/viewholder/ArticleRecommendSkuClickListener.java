/*
 * Handles a tap on one item of a recommended-products list: it logs the click and opens the
 * product whose skuId sits at the stored position.
 */
package com.weltetia.app.mall.faxian.view.viewholder;

import android.view.View;

import com.weltetia.app.mall.faxian.common.ArticleNavigator;
import com.weltetia.app.mall.faxian.model.entity.article.Article5Entity;
import com.weltetia.app.mall.faxian.view.activity.DiscoverArticleActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

final class ArticleRecommendSkuClickListener implements View.OnClickListener {
    final ArticleRecommendSkuItemHolder holder;
    /**
     * A raw list whose elements are cast to Article5Entity on click. The position must stay a
     * valid index into it, or get throws IndexOutOfBoundsException.
     */
    final ArrayList skuList;
    final int position;

    ArticleRecommendSkuClickListener(ArticleRecommendSkuItemHolder articleRecommendSkuItemHolder, ArrayList arrayList, int position) {
        this.holder = articleRecommendSkuItemHolder;
        this.skuList = arrayList;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The list is read at click time, not at construction, so the sku opened is whatever sits
        // at that position when the item is tapped.
        JDMtaUtils.onClick(this.holder.itemView.getContext(), "Discover_ContentGuessYouLike", DiscoverArticleActivity.class.getName(), ((Article5Entity) this.skuList.get(this.position)).skuId, ((DiscoverArticleActivity) this.holder.itemView.getContext()).articleId + "_" + ((DiscoverArticleActivity) this.holder.itemView.getContext()).testId);
        ArticleNavigator.openProduct(((Article5Entity) this.skuList.get(this.position)).skuId);
    }
}
