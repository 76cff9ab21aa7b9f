/*
 * Reacts to the follow button in the author block. When the follow count changes, an ArticleEvent
 * of type "TYPE_UPDATE_FOLLOW" carrying the new state is posted on the default EventBus for
 * subscribers on the article screen. A tap on the button is reported with the follow state and the
 * author id.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.os.Bundle;

import com.weltetia.app.mall.faxianV2.common.event.ArticleEvent;
import com.weltetia.app.mall.faxianV2.model.entity.article.Author2Entity;
import com.weltetia.app.mall.faxianV2.view.activity.DiscoverArticleActivity;
import com.weltetia.app.mall.inventory.view.view.CustomFollowButton;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

class AuthorFollowListener implements CustomFollowButton.FollowStateListener {

    final AuthorHolder2 holder;
    final Author2Entity entity;

    AuthorFollowListener(AuthorHolder2 holder, Author2Entity entity){
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onFollowCountChanged(int type) {
        // The type is stored under the "followState" key, where subscribers read it from the
        // event's bundle.
        Bundle bundle = new Bundle();
        bundle.putInt("followState", type);
        ArticleEvent event = new ArticleEvent("TYPE_UPDATE_FOLLOW");
        event.setBundle(bundle);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onFollowClicked(int followState) {
        // The event value joins followState and authorId, so state 1 and author 42 give "1_42".
        // The context must be a DiscoverArticleActivity.
        JDMtaUtils.onClick(holder.itemView.getContext(),"Discover_ContentBottomFollow","com.weltetia.app.mail.faxian.view.activity.DiscoverArticleActivity",followState + "_" + entity.authorId,
                           ((DiscoverArticleActivity) holder.itemView.getContext()).articleId + "_" + ((DiscoverArticleActivity) holder.itemView.getContext()).testId);
    }
}
