/*
 * Runnable that builds and queues the like or unlike request for one article. It carries the
 * entity, item id, activity and toolbar views through to LikeResponseListener, which reads them
 * back when the reply arrives.
 */
package com.weltetia.app.mall.faxianV2.common.utils;

import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleFooterEntity;
import com.weltetia.app.mall.faxianV2.view.activity.DiscoverArticleActivity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

final class LikeRequestTask implements Runnable {
    final ArticleFooterEntity entity;
    final String itemId;
    final IMyActivity myActivity;
    final DiscoverArticleActivity.ArticleToolbarViews viewHolder;
    LikeRequestTask(ArticleFooterEntity entity, String itemId, IMyActivity myActivity, DiscoverArticleActivity.ArticleToolbarViews viewHolder) {
        this.entity = entity;
        this.itemId = itemId;
        this.myActivity = myActivity;
        this.viewHolder = viewHolder;
    }
    @Override
    public void run() {
        //cancel为0时点亮,1 时撤销like
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setFunctionId("iLikeIt");
        httpSetting.putJsonParam("type", 5);
        // The current hasLiked is sent as cancel, so an entity that is liked (1) asks to remove
        // the like and an unliked one (0) asks to add it.
        httpSetting.putJsonParam("cancel", entity.hasLiked);
        // itemId must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException here.
        httpSetting.putJsonParam("id", Integer.parseInt(itemId));
        httpSetting.setEffect(0);
        httpSetting.setNotifyUser(false);
        httpSetting.setListener(new LikeResponseListener(this));
        // The request is added to the pool returned by getHttpGroupaAsynPool, and its outcome
        // comes back through LikeResponseListener.
        myActivity.getHttpGroupaAsynPool().add(httpSetting);
    }
}
