/*
 * Handles a tap on the second product of an Article6Entity row. It reports the click with
 * entity.skuId1 plus the article context, then opens that product through
 * DiscoverJumpEvents.goToProduct.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.view.View;

import com.weltetia.app.mall.faxianV2.common.utils.DiscoverJumpEvents;
import com.weltetia.app.mall.faxianV2.model.entity.article.Article6Entity;
import com.weltetia.app.mall.faxianV2.view.activity.DiscoverArticleActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class Article6SecondSkuClickListener implements View.OnClickListener  {

    final Article6ItemHolder holder;
    final Article6Entity entity;
    Article6SecondSkuClickListener(Article6ItemHolder holder,Article6Entity entity){
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {

        // The item view's context is cast to DiscoverArticleActivity to read articleId and testId,
        // which are joined as articleId_testId. A context of any other type throws here, and the
        // product page is never opened.
        JDMtaUtils.onClick(holder.itemView.getContext(),"Discover_ContentMultiPic", "com.weltetia.app.mail.faxian.view.activity.DiscoverArticleActivity", entity.skuId1,
                           ((DiscoverArticleActivity)holder.itemView.getContext()).articleId + "_" + ((DiscoverArticleActivity)holder.itemView.getContext()).testId);
        DiscoverJumpEvents.goToProduct(entity.skuId1);
    }
}
