/*
 * Logs a click on the second picture of a multi-picture floor, sending skuId2 as the event value
 * under the same event id as the first picture, then opens that product.
 */
package com.weltetia.app.mall.faxian.view.viewholder;

import android.view.View;

import com.weltetia.app.mall.faxian.common.ArticleNavigator;
import com.weltetia.app.mall.faxian.model.entity.article.Article6Entity;
import com.weltetia.app.mall.faxian.view.activity.DiscoverArticleActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ArticleMultiPicSecondClickListener implements View.OnClickListener {
    final Article6ItemHolder holder;
    final Article6Entity entity;

    ArticleMultiPicSecondClickListener(Article6ItemHolder article6ItemHolder, Article6Entity article6Entity) {
        this.holder = article6ItemHolder;
        this.entity = article6Entity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The cast to DiscoverArticleActivity must succeed for both steps, because a
        // ClassCastException here stops openProduct from running.
        JDMtaUtils.onClick(this.holder.itemView.getContext(), "Discover_ContentMultiPic", DiscoverArticleActivity.class.getName(), this.entity.skuId2, ((DiscoverArticleActivity) this.holder.itemView.getContext()).articleId + "_" + ((DiscoverArticleActivity) this.holder.itemView.getContext()).testId);
        ArticleNavigator.openProduct(this.entity.skuId2);
    }
}
