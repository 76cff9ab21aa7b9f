/*
 * Logs a click on the first picture of a multi-picture floor and opens the product for its skuId1.
 * ArticleMultiPicSecondClickListener does the same for skuId2.
 */
package com.weltetia.app.mall.faxian.view.viewholder;

import android.view.View;

import com.weltetia.app.mall.faxian.common.ArticleNavigator;
import com.weltetia.app.mall.faxian.model.entity.article.Article6Entity;
import com.weltetia.app.mall.faxian.view.activity.DiscoverArticleActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ArticleMultiPicClickListener implements View.OnClickListener {
    final Article6ItemHolder holder;
    final Article6Entity entity;

    ArticleMultiPicClickListener(Article6ItemHolder article6ItemHolder, Article6Entity article6Entity) {
        this.holder = article6ItemHolder;
        this.entity = article6Entity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Logging happens before navigation. The articleId_testId page parameter requires the item
        // view's context to be a DiscoverArticleActivity; if that cast throws, the product never
        // opens.
        JDMtaUtils.onClick(this.holder.itemView.getContext(), "Discover_ContentMultiPic", DiscoverArticleActivity.class.getName(), this.entity.skuId1, ((DiscoverArticleActivity) this.holder.itemView.getContext()).articleId + "_" + ((DiscoverArticleActivity) this.holder.itemView.getContext()).testId);
        ArticleNavigator.openProduct(this.entity.skuId1);
    }
}
