/*
 * Records a click on a product floor with the stored skuId and then opens that product page.
 */
package com.weltetia.app.mall.faxian.view.viewholder;

import android.view.View;

import com.weltetia.app.mall.faxian.common.ArticleNavigator;
import com.weltetia.app.mall.faxian.view.activity.DiscoverArticleActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ArticleProductClickListener implements View.OnClickListener {
    final ArticleProductHolder holder;
    /**
     * Fixed at construction, so each listener keeps the sku it was created with.
     */
    final String skuId;

    ArticleProductClickListener(ArticleProductHolder articleProductHolder, String skuId) {
        this.holder = articleProductHolder;
        this.skuId = skuId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Requires the item view's context to be a DiscoverArticleActivity for the
        // articleId_testId page parameter.
        JDMtaUtils.onClick(this.holder.itemView.getContext(), "Discover_ContentProduct", DiscoverArticleActivity.class.getName(), this.skuId, ((DiscoverArticleActivity) this.holder.itemView.getContext()).articleId + "_" + ((DiscoverArticleActivity) this.holder.itemView.getContext()).testId);
        ArticleNavigator.openProduct(this.skuId);
    }
}
