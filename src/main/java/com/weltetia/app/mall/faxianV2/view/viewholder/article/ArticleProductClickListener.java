/*
 * Handles a tap on a product floor whose product identifier arrives as a plain string. It reports
 * the click with that string and the article context, then opens the product.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.view.View;

import com.weltetia.app.mall.faxianV2.common.utils.DiscoverJumpEvents;
import com.weltetia.app.mall.faxianV2.view.activity.DiscoverArticleActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ArticleProductClickListener implements View.OnClickListener {

    final ArticleProductHolder holder;
    final String text;
    /**
     * text serves as both the reported value and the identifier passed to
     * DiscoverJumpEvents.goToProduct.
     */
    ArticleProductClickListener(ArticleProductHolder holder, String text){
        this.holder = holder;
        this.text = text;
    }

    @Override
    public void onClick(View v) {

        // The context must be a DiscoverArticleActivity. Its articleId and testId are joined as
        // articleId_testId, for example "88_3".
        JDMtaUtils.onClick(holder.itemView.getContext(),"Discover_ContentProduct", "com.weltetia.app.mail.faxian.view.activity.DiscoverArticleActivity", text,
                           ((DiscoverArticleActivity) holder.itemView.getContext()).articleId + "_" + ((DiscoverArticleActivity) holder.itemView.getContext()).testId);
        DiscoverJumpEvents.goToProduct(text);
    }
}
