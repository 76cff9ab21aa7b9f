/*
 * Builds the like request and queues it on the activity's async HTTP pool when run, keeping the
 * entity, article id, activity and views so that LikeResponseListener can reach them later.
 */
package com.weltetia.app.mall.faxian.common;

import com.weltetia.app.mall.faxian.model.entity.article.ArticleFooterEntity;
import com.weltetia.app.mall.faxian.view.activity.DiscoverArticleActivity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;

final class LikeRequestRunnable implements Runnable {
    final ArticleFooterEntity entity;
    final String articleId;
    final IMyActivity myActivity;
    final DiscoverArticleActivity.ArticleHeaderViews viewHolder;

    LikeRequestRunnable(ArticleFooterEntity entity, String articleId, IMyActivity myActivity, DiscoverArticleActivity.ArticleHeaderViews viewHolder) {
        this.entity = entity;
        this.articleId = articleId;
        this.myActivity = myActivity;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void run() {
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setHost(Configuration.getPortalHost());
        setting.setFunctionId("iLikeIt");
        setting.putJsonParam("type", 5);
        // The current hasLiked value is sent as "cancel": 0 asks to like, 1 asks to withdraw the
        // like.
        setting.putJsonParam("cancel", entity.hasLiked);
        // articleId must be numeric; otherwise parseInt throws before anything is queued.
        setting.putJsonParam("id", Integer.parseInt(articleId));

        setting.setEffect(0);
        setting.setNotifyUser(false);
        setting.setListener(new LikeResponseListener(this));
        myActivity.getHttpGroupaAsynPool().add(setting);
    }
}
