/*
 * Connects the follow button in the writer area to the article screen. Each state change posts a
 * TYPE_UPDATE_FOLLOW ArticleDataEvent on the default EventBus, and each click is logged.
 */
package com.weltetia.app.mall.faxian.view.viewholder;

import android.os.Bundle;

import com.weltetia.app.mall.faxian.model.entity.article.AuthorEntity;
import com.weltetia.app.mall.faxian.view.activity.DiscoverArticleActivity;
import com.weltetia.app.mall.inventory.view.view.CustomFollowButton;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import com.weltetia.app.mall.faxian.common.event.ArticleDataEvent;

import de.greenrobot.event.EventBus;

final class AuthorFollowListener implements CustomFollowButton.FollowListener {
    final AuthorHolder holder;
    final AuthorEntity entity;

    AuthorFollowListener(AuthorHolder authorHolder, AuthorEntity authorEntity) {
        this.holder = authorHolder;
        this.entity = authorEntity;
    }

    @Override // com.weltetia.app.mall.inventory.view.view.CustomFollowButton.FollowListener
    public final void onFollowChanged(int i) {
        Bundle bundle = new Bundle();
        // Only the new state goes into the bundle, under "followState"; the author id is not sent,
        // so subscribers cannot tell which author changed.
        bundle.putInt("followState", i);
        ArticleDataEvent articleDataEvent = new ArticleDataEvent("TYPE_UPDATE_FOLLOW");
        articleDataEvent.setBundle(bundle);
        EventBus.getDefault().post(articleDataEvent);
    }

    @Override // com.weltetia.app.mall.inventory.view.view.CustomFollowButton.FollowListener
    public final void onFollowClicked(int i) {
        // Uses the same format as the bottom follow button, but under Discover_ContentFollow; for
        // example, state 0 and author 7 give the value "0_7".
        JDMtaUtils.onClick(this.holder.itemView.getContext(), "Discover_ContentFollow", this.holder.itemView.getContext().getClass().getName(), i + "_" + this.entity.authorId, ((DiscoverArticleActivity) this.holder.itemView.getContext()).articleId + "_" + ((DiscoverArticleActivity) this.holder.itemView.getContext()).testId);
    }
}
