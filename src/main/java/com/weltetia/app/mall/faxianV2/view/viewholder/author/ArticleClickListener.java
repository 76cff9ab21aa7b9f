/*
 * Opens the article detail screen when an article row on the author page is tapped, then records
 * the click. It puts the article id and testId into a Bundle and hands it to
 * JumpControllerRegistry.jump with DiscoverArticleActivity as the target and the author page as
 * the return route.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.author;

import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.faxianV2.common.utils.JumpControllerRegistry;
import com.weltetia.app.mall.faxianV2.common.utils.JumpHistoryController;
import com.weltetia.app.mall.faxianV2.common.utils.RouteParams;
import com.weltetia.app.mall.faxianV2.model.entity.ArticleEntity;
import com.weltetia.app.mall.faxianV2.view.activity.DiscoverArticleActivity;
import com.weltetia.app.mall.faxianV2.view.activity.FaxianAuthorPageActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 作者详情页文章条目点击监听
 */
class  ArticleClickListener implements View.OnClickListener{
    final ArticleItemViewHolder holder;
    final ArticleEntity entity;

    ArticleClickListener(ArticleItemViewHolder h, ArticleEntity e) {
        holder = h;
        entity = e;
    }
    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        // Concatenating with an empty string turns articleId into text whatever its declared type.
        b.putString("id", "" + entity.articleId);
        b.putString("testId", entity.testId);
        JumpHistoryController jumpHistoryController = null;
        Bundle extras = null;
        // In any other context both stay null, so the jump gets no route controller and no return
        // extras.
        if(holder.itemView.getContext() instanceof FaxianAuthorPageActivity){
            extras = ((FaxianAuthorPageActivity) holder.itemView.getContext()).extras;
            jumpHistoryController = ((FaxianAuthorPageActivity) holder.itemView.getContext()).routeHandle;
        }
        JumpControllerRegistry.jump(jumpHistoryController,new RouteParams(FaxianAuthorPageActivity.class,extras),holder.itemView.getContext(), DiscoverArticleActivity.class,b);
        StringBuffer p=new StringBuffer();
        // The tracking label is the id plus a type suffix, e.g. article 42 gives "42___1"; the
        // goods and inventory listeners use ___2 and ___3 under the same event id.
        p.append(entity.articleId).append("___1");
        JDMtaUtils.onClick(holder.itemView.getContext(), "Discover_PublisherArticle", FaxianAuthorPageActivity.class.getSimpleName(),p.toString());
    }
}
